/*
 * Format checks for phone and ID numbers. isIdCard runs the cheapest test first: the pattern, then
 * a strict date parse of the birthday, then the weighted checksum.
 */
package com.drabevo.airfares.base.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidateUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_DIGITS = "10X98765432";

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobile(Context context, String mobile) {
        // matches needs the whole text to fit, so spaces or any prefix fail; a null mobile throws.
        return mobile.matches("1\\d{10}");
    }

    /**
     * A mainland resident ID number: 17 digits, a real birthday (yyyyMMdd at 6..14, 18xx to 20xx,
     * not in the future) and the ISO 7064 MOD 11-2 check character (X allowed in either case).
     */
    public static boolean isIdCard(String id) {
        if (!id.matches("\\d{6}(18|19|20)\\d{9}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and summed; the remainder mod 11
        // indexes the check string, so remainder 0 needs '1' and remainder 2 needs 'X'.
        return ID_CHECK_DIGITS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
