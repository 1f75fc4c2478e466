package com.drabevo.airfares.base;

/**
 * Marker for the model side of a contract.
 */
public interface BaseModel {
}
