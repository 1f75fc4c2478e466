/*
 * Carries a single title string in a public field.
 */
package com.drabevo.airfares.model.events;

public class ChangeTitle
{
    public String title;

    public ChangeTitle(String title)
    {
        this.title = title;
    }
}
