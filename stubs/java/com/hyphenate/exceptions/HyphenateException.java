/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.exceptions;

/**
 * Carries only a message here; the SDK's exception also holds an error code, read with
 * getErrorCode.
 */
public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}
