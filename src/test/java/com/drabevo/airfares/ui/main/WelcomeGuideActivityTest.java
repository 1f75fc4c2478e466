/*
 * Checks the first-run guide: a pager of six pages whose enter button and version label show only
 * on the last page, and whose enter button opens the welcome screen and closes the guide.
 */
package com.drabevo.airfares.ui.main;

import android.view.View;

import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeGuideActivityTest extends ServerTest {

    @Test
    public void enterAndVersionShowOnTheLastOfSixPagesAndEnterOpensTheWelcomeScreen() {
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        // Six pages means the last index is 5.
        assertEquals(6, guide.mViewPager.getAdapter().getCount());
        // The order 5, 4, 5 checks that the last page shows both views, the page before hides
        // them, and returning shows them again.
        for (int page : new int[]{5, 4, 5}) {
            guide.mViewPager.setCurrentItem(page);
            int shown = page == 5 ? View.VISIBLE : View.GONE;
            assertEquals(shown, guide.mBtnGuide.getVisibility());
            assertEquals(shown, guide.mTvVersion.getVisibility());
        }
        assertEquals("v1.3.1", guide.mTvVersion.getText().toString());
        guide.mBtnGuide.performClick();
        shadowOf(getMainLooper()).idle(); // runs ButterKnife's re-enabling of clicks, which is static
        assertEquals(WelcomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
