/*
 * Wraps one ChatFlightInfo under the field name order.
 */
package com.drabevo.airfares.model;

public class ChatFlightMessage {
    public ChatFlightInfo order;

    public ChatFlightMessage(ChatFlightInfo order) {
        this.order = order;
    }
}
