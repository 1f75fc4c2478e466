/*
 * The platform replaces each character found in getOriginal with the one at the same index in
 * getReplacement, so only a to z change.
 */
package com.drabevo.airfares.base.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows a field's letters in upper case; the text itself is left as typed.
 */
public class UpperCaseTransformation extends ReplacementTransformationMethod {

    /**
     * Must match UPPER in length and order.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
