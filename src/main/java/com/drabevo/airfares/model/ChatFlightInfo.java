/*
 * Serializable record of one flight, all as strings: departure and arrival cities and codes,
 * airline name and logo, times, date, stopover city and time, flight number, an image url, title
 * and description.
 */
package com.drabevo.airfares.model;

import java.io.Serializable;

public class ChatFlightInfo implements Serializable {
    public String img_url;
    public String depCityName;
    public String depCityCode;
    public String arrCityCode;
    public String arrCityName;
    public String airName;
    public String airLogo;
    public String depTime;
    public String arrTime;
    public String stopCityName;
    public String stopCityTime;
    public String depDate;
    public String flightNo;
    public String title;
    public String desc;
}
