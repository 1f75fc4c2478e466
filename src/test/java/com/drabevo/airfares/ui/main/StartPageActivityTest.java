/*
 * Tests the launch screen. It stores global parameters from the server in AppSession and loads the
 * start picture. It then opens the guide on a first launch and the welcome screen on later ones,
 * and it moves on with an error message when the server cannot be reached.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartPageActivityTest extends ServerTest {

    @Test
    public void launcherStoresTheGlobalParamsThenOpensTheGuideFirstAndTheWelcomeScreenWithThePartnerAppsAfter() throws Exception {
        // AppSession fields are static and outlive a test, so they are cleared here to make the
        // values checked below come from this launch.
        AppSession.servicePhone = null;
        AppSession.activityUrl = AppSession.activityImg = "";
        StartPageActivity start = launcher();
        ImageView picture = start.findViewById(R.id.ivStart);
        // Waiting for the picture gives the launch time to finish before the stored values are
        // read.
        idleUntil(() -> loaded(picture));
        assertEquals("400-800-1234", AppSession.servicePhone);
        // Relative paths from the server are stored with the server's base URL in front.
        assertEquals(server.baseUrl() + "page/activity", AppSession.activityUrl);
        assertEquals(server.baseUrl() + "img/activity.png", AppSession.activityImg);
        assertEquals(WelcomeGuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The second launch finishes at once and goes to the welcome screen instead of the guide.
        start = launcher();
        assertTrue(start.isFinishing());
        Intent second = shadowOf(start).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), second.getComponent().getClassName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, second).setup();
        RecyclerView bottom = welcome.get().findViewById(R.id.rv_bottom);
        // Three laid-out children are waited for before their labels are read, since the list
        // fills only after loading.
        idleUntil(() -> bottom.getChildCount() == 3);
        String[] names = {"酒店预订", "专车接送", "火车票"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) bottom.getChildAt(i).findViewById(R.id.tv_botText)).getText().toString());
        }
        // The welcome controller is taken through its remaining lifecycle steps.
        welcome.pause().stop().destroy();
    }

    @Test
    public void unreachableServerStillGoesOnWithTheErrorMessage() throws Exception {
        String url = System.getProperty("airfares.server");
        int closed;
        // Port 0 asks the system for a free port, and closing the socket leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("airfares.server", "http://127.0.0.1:" + closed + "/");
        try {
            StartPageActivity start = launcher();
            assertTrue(start.isFinishing());
            assertEquals(WelcomeGuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            // The error toast names the address, so it contains the closed port number.
            assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(closed)));
        } finally {
            // The old address is restored even when an assertion fails, so later tests still reach
            // the server.
            System.setProperty("airfares.server", url);
        }
    }
}
