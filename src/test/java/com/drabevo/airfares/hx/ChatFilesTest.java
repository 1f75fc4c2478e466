/*
 * Covers files and pictures that kefu sends. A message is built from a file written under the
 * cache directory and received into the open chat. Tapping its bubble opens a screen that
 * downloads the file from the message's remote URL to its local URL. Each test checks where the
 * bytes end up and how the screen ends on success or failure.
 */
package com.drabevo.airfares.hx;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.ui.EaseShowBigImageActivity;
import com.drabevo.airfares.hx.ui.EaseShowNormalFileActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Files and pictures customer service sends: downloaded from the chat server when opened. */
public class ChatFilesTest extends ChatTest {

    /** A file on customer service's side. */
    private static String outbox(String name) throws Exception {
        // Writes CONTENT to cache/kefu/name. The path becomes the message's remote URL, so
        // deleting this file later makes the download fail.
        return write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "kefu/" + name)).getPath();
    }

    private static EMFileMessageBody lastBody() {
        // Conversations are keyed by peer id, and the last message's body holds both the remote
        // and the local URL.
        EMConversation kefu = EMClient.getInstance().chatManager().getAllConversations().get("kefu");
        return (EMFileMessageBody) kefu.getLastMessage().getBody();
    }

    /** Taps the last row's bubble and starts the screen it asks for. */
    private <T extends android.app.Activity> T tapLast(Class<T> screen) {
        // Requires that the bubble starts the expected screen, then sets that screen up with the
        // same intent.
        lastRow().findViewById(R.id.bubble).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aReceivedFileIsDownloadedAndOpened() throws Exception {
        openKefu();
        receive("kefu", EMMessage.createFileSendMessage(outbox("plan.pdf"), ME));
        assertEquals("plan.pdf", ((TextView) lastRow().findViewById(R.id.tv_file_name)).getText().toString());
        EaseShowNormalFileActivity screen = tapLast(EaseShowNormalFileActivity.class);
        idle();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The downloaded bytes equal CONTENT, and the file opened with ACTION_VIEW is the
        // message's local URL; the screen then finishes.
        assertArrayEquals(CONTENT, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
        assertEquals(lastBody().getLocalUrl(), view.getData().getPath());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFileThatCannotBeDownloadedSaysSoAndLeavesNothing() throws Exception {
        openKefu();
        receive("kefu", EMMessage.createFileSendMessage(outbox("plan.pdf"), ME));
        // Deleting the source file makes the download fail.
        new File(lastBody().getRemoteUrl()).delete();
        EaseShowNormalFileActivity screen = tapLast(EaseShowNormalFileActivity.class);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载文件失败："));
        assertTrue(screen.isFinishing());
        // A failed download toasts its reason, finishes the screen and leaves no file at the local
        // URL.
        assertFalse(new File(lastBody().getLocalUrl()).exists());
    }

    @Test
    public void aReceivedPictureIsDownloadedBeforeItShowsBig() throws Exception {
        openKefu();
        receive("kefu", EMMessage.createImageSendMessage(outbox("seat.jpg"), false, ME));
        String local = lastBody().getLocalUrl();
        // A received picture is not stored locally yet; it is downloaded only when the big view
        // opens.
        assertFalse(new File(local).exists());
        EaseShowBigImageActivity screen = tapLast(EaseShowBigImageActivity.class);
        idle();
        assertArrayEquals(CONTENT, Files.readAllBytes(new File(local).toPath()));
        ImageView image = (ImageView) screen.findViewById(R.id.image);
        assertEquals(local, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());
    }
}
