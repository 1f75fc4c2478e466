/*
 * Drives the app's first start end to end. Each launch runs the launcher until it asks for another
 * activity, then builds that activity from the recorded intent and lets it load for 1.5 s of real
 * time. startServer resets state per test, not per launch, so both runs share stored preferences
 * and the first run decides what the second reaches. The last screen is laid out at 720x1280,
 * drawn into a bitmap and written as a PNG, and its visible texts are printed depth-first.
 */
package com.drabevo.airfares;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): runs the launcher under Robolectric against the server stand-in,
 * follows it to the screen it opens, prints that screen's class and texts and saves it as
 * target/start-screen.png. Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {

    /** The first run opens the guide, the second the welcome screen, which is printed and saved. */
    @Test
    public void start() throws Exception {
        Activity screen = null;
        for (int run = 1; run <= 2; run++) {
            screen = launch();
            System.out.println("Run " + run + " reached " + screen.getClass().getName());
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // Measured and laid out at exactly the bitmap's size, so the drawing fills the image
        // regardless of the default display.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // The pixels are actually rendered because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // Relative path: the file lands in the target folder under the working directory, which
        // must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Starts the launcher and the screen it opens, and lets that screen load from the server. */
    static Activity launch() throws Exception {
        Intent next = shadowOf(launcher()).getNextStartedActivity();
        // The class named by the intent is loaded by reflection and the same intent is passed in,
        // so the screen sees any extras the launcher set.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idleFor(1500);
        return screen;
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends its whole subtree, so only texts a user could see are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
