/*
 * Base for the chat tests. Before each test it logs the seeded user in to the app and then in to
 * the chat with that user's chat id. chat and controller always point at the one ChatActivity
 * currently open, and open stops the previous one before building the next. Its helpers inject
 * messages as other peers, advance the main looper, build openers' intents through a WebView,
 * fetch laid-out list rows, write test files and confirm dialogs.
 */
package com.drabevo.airfares.hx;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.base.utils.js.HostJsScope;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** The seeded user logged in to the app and, as UserPresenter.hxLogin does, to the chat. */
public abstract class ChatTest extends ServerTest {

    /**
     * ME is the chat id every text, file and picture message is addressed to. CONTENT is the bytes
     * written into every file the tests create.
     */
    protected static final String ME = "u10001";
    protected static final byte[] CONTENT = {1, 2, 3, 4};
    protected ChatActivity chat;
    protected ActivityController<ChatActivity> controller;

    @Before
    public void logInToChat() throws Throwable {
        // login returns the app user whose easemobId is the chat account to log in with.
        chatLogin(login(PHONE).easemobId);
    }

    /** Another user (e.g. "kefu") sends this to the logged-in user. */
    protected static void receive(String from, EMMessage message) {
        // The message is delivered as if sent by from, and idle then lets the chat's listeners and
        // UI updates run.
        EMClient.getInstance().chatManager().sendMessageAs(from, message);
        idle();
    }

    protected static EMMessage text(String text) {
        return EMMessage.createTxtSendMessage(text, ME);
    }

    protected static void idle() {
        // Runs main-looper tasks due within the next 700 ms of simulated time, so short delayed
        // posts run as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The intent a page's chat opener starts. */
    protected static Intent fromPage(Consumer<WebView> opener) {
        // A plain activity hosts the WebView, and the opener starts its chat intent from it, where
        // the shadow captures it.
        Activity host = Robolectric.setupActivity(Activity.class);
        opener.accept(new WebView(host));
        return shadowOf(host).getNextStartedActivity();
    }

    protected void open(Intent intent) {
        // Only one chat runs at a time; the earlier one is paused and stopped so it is no longer
        // in the foreground when messages arrive.
        if (controller != null) {
            controller.pause().stop();
        }
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chat = controller.get();
        // Lets loading and any first message sent on opening finish before the test reads rows.
        idle();
    }

    /** The customer-service chat with no first message. */
    protected void openKefu() {
        open(fromPage(HostJsScope::contactCustomerService));
    }

    protected ListView list() {
        return (ListView) chat.findViewById(R.id.list);
    }

    /** The row of a message, scrolled to and laid out as the next frame would. */
    protected View row(int position) {
        ListView list = list();
        // setSelection scrolls the position into view, and layout applies it at once. The child
        // index is then the position minus the first visible position.
        list.setSelection(position);
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected View lastRow() {
        return row(list().getCount() - 1);
    }

    protected static void layout(View view) {
        // Measures at the view's current size with EXACTLY, so the new layout keeps its bounds and
        // only rebinds the visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Writes a few bytes: a picture or file as far as the chat is concerned. */
    protected static File write(File file) throws IOException {
        // Creates parent folders such as cache/kefu, since FileOutputStream does not.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CONTENT);
        }
        return file;
    }

    /** Presses OK on the dialog now shown. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog must be a support AlertDialog, or the cast fails. Idling lets the work
        // the OK button posts finish before the caller checks results.
        idle();
    }
}
