package com.kx.taojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.trade.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchOpensTheGuideThenLaterLaunchesOpenMain() {
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivityNew again = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.main_tabgroup));
    }
}
