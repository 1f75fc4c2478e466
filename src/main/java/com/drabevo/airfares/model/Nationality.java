/*
 * Plain serializable value pairing a country code with its display name; both fields are public
 * and mutable.
 */
package com.drabevo.airfares.model;

import java.io.Serializable;

/**
 * A country chosen for a passenger: its code and its display name.
 */
public class Nationality implements Serializable {

    public String countryCode;
    public String name;

    public Nationality(String countryCode, String name) {
        this.countryCode = countryCode;
        this.name = name;
    }
}
