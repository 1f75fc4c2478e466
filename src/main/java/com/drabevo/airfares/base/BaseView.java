package com.drabevo.airfares.base;

/**
 * Marker for the view side of a contract.
 */
public interface BaseView {
}
