/*
 * Checked exception with no message or fields; its type alone names the failure.
 */
package com.drabevo.airfares.dao.exception;

public class NoNetworkException extends Exception {
}
