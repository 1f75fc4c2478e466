/*
 * Adapts HxHelper to the chat manager's user lookup interface, so every lookup through it goes to
 * HxHelper's current-user and contact-cache logic.
 */
package com.drabevo.airfares.chat;

import com.drabevo.airfares.hx.controller.HxChatManager;
import com.drabevo.airfares.model.User;

final class ContactUserProvider implements HxChatManager.UserProvider {

    private final HxHelper hxHelper;

    private ContactUserProvider(HxHelper hxHelper) {
        this.hxHelper = hxHelper;
    }

    public static HxChatManager.UserProvider create(HxHelper hxHelper) {
        return new ContactUserProvider(hxHelper);
    }

    @Override
    public User getUser(final String username) {
        return hxHelper.getUser( username );
    }


}
