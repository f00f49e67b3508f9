/*
 * Mutable holder for two int values, currentPosition and clickCurrent, set by the constructor and
 * exposed through plain getters and setters.
 */
package com.galvotia.util.event;

public class TaskLevelsEvent {
    private int currentPosition;
    private int clickCurrent;

    /**
     * Both parameters are ints, so the compiler will not catch swapped arguments; currentPosition
     * comes first.
     */
    public TaskLevelsEvent(int currentPosition, int clickCurrent) {
        this.currentPosition = currentPosition;
        this.clickCurrent = clickCurrent;
    }

    public int getClickCurrent() {
        return clickCurrent;
    }

    public void setClickCurrent(int clickCurrent) {
        this.clickCurrent = clickCurrent;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
