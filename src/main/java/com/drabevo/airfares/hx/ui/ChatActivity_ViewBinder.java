/*
 * Connects ButterKnife to ChatActivity: bind delegates straight to createBinding, which wraps the
 * target, finder and source in a new ChatActivity_ViewBinding returned as the Unbinder.
 */
package com.drabevo.airfares.hx.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
    @Override
    public Unbinder bind(Finder finder, ChatActivity target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, ChatActivity target, Object source) {
        return new ChatActivity_ViewBinding<>(target, finder, source);
    }
}
