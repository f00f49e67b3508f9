/*
 * Holds the float exactly as passed; zero or a negative speed is not rejected here.
 */
package com.galvotia.util.event;

/**
 * Carries the playback speed picked in the player.
 */
public class SpeedEvent {
    private float speed;

    public SpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
