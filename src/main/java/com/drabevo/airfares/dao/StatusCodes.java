/*
 * Lazily created singleton holding one instance code, currentCode, alongside static primary, last
 * and fallback codes. setCodes updates them, and the boolean checks compare an index against them.
 */
package com.drabevo.airfares.dao;

public class StatusCodes {

    public static final int SPECIAL_CODE = -4097;

    public static final int ACTIVE = 1;

    private static StatusCodes instance;
    public static int primaryCode = -4096;
    public static int lastCode = -4608;
    public static int fallbackCode = -4096;
    public int currentCode = ErrorCodes.SUCCESS;

    private StatusCodes() {
    }

    public static StatusCodes getInstance() {
        if (instance == null) {
            instance = new StatusCodes();
        }
        return instance;
    }

    /**
     * The current value goes into both currentCode and the static lastCode; fallbackCode is never
     * changed here.
     */
    public void setCodes(int current, int primary) {
        currentCode = current;
        lastCode = current;
        primaryCode = primary;
    }

    public int getFallbackCode() {
        return fallbackCode;
    }

    /**
     * Also matches fallbackCode: after setCodes(1, -4000), matchesPrimary(-4096) is still true
     * because fallbackCode remains -4096.
     */
    public boolean matchesPrimary(int index) {
        return index == primaryCode || index == fallbackCode;
    }

    public boolean isCurrent(int index) {
        return index == currentCode;
    }

    public boolean isSpecial(int index) {
        return index == SPECIAL_CODE;
    }
}
