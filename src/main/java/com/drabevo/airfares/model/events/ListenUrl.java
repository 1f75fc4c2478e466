/*
 * Carries a single URL string in a public field.
 */
package com.drabevo.airfares.model.events;

public class ListenUrl
{
    public String url;

    public ListenUrl(String url)
    {
        this.url = url;
    }
}
