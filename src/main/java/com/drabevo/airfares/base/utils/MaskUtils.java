/*
 * Builds the result from the kept head, one asterisk per hidden character and the kept tail, so
 * the length never changes.
 */
package com.drabevo.airfares.base.utils;

/**
 * Hides the middle of a number: mask("13812345678", 3, 4) is "138****5678". Text too short to
 * keep both ends (or null) comes back as it is.
 */
public class MaskUtils {

    public static String mask(String s, int keepHead, int keepTail) {
        // Equal length also comes back unchanged: "1234567" with 3 and 4 has nothing to hide.
        if (s == null || s.length() <= keepHead + keepTail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepHead));
        for (int i = keepHead; i < s.length() - keepTail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepTail)).toString();
    }
}
