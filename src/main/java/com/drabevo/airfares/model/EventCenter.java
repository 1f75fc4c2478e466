/*
 * Generic event pairing an integer code with an optional payload of type T; the one-argument
 * constructor leaves the payload null.
 */
package com.drabevo.airfares.model;

public class EventCenter<T> {
	private int eventCode = -1;
	private T data;

	public EventCenter(int eventCode,T data) {
		this.eventCode = eventCode;
		this.data = data;
	}
	
	public EventCenter(int eventCode) {
		this(eventCode, null);
	}

	public int getEventCode() {
		return this.eventCode;
	}

	public T getData() {
		return this.data;
	}
}
