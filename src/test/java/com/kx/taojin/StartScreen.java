/*
 * Starts the app from its launcher with a TradeServer running, opens whichever screen the launcher
 * starts, and lets it settle. It then prints each visible text in that screen's view tree and
 * saves a PNG of it to target/screen.png. Native graphics mode lets drawing into the Bitmap
 * produce real pixels. The server is stopped in finally, so it stops even when a step throws.
 */
package com.kx.taojin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.TradeServer;

/**
 * The README's start command, not a test: runs the app from its launcher against the backend stand-in,
 * follows the screen the launcher opens, prints its texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void run() throws Exception {
        TradeServer server = TradeServer.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The launcher's next intent names the class to open; the class is loaded by that name
            // and built with the same intent, so the screen gets the extras the launcher gave it.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Twenty rounds of idling the main looper with 100 ms of real sleep, about two seconds
            // in all, let answers from background threads post back so the screen can fill in.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root);
            // The bitmap takes the decor view's laid-out width and height, so the whole window is
            // drawn.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, and a TextView prints only when its text is non-empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
