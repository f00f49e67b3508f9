/*
 * A static field, so one count is shared across the whole app for the life of the process.
 */
package com.galvotia.util.view.edt;

/**
 * Shared count of the filled-in input fields of the forget password screen; its button is enabled
 * when all three are filled. The login screen resets it to 0.
 */
public class EdtCheckEntity {
    public static int checkNum;
}
