/*
 * The message is fixed at construction and returned unchanged by getMessage; the class has no
 * setter.
 */
package com.galvotia.util.event;

/**
 * Posted after login or a membership purchase so the upgrade and gift package screens reload.
 */
public class MechanismUpgradeEvent {
    private String message;

    public MechanismUpgradeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
