/*
 * Runs the app's update check against a local TradeServer. With a newer version published, the
 * check starts the update activity, whose button starts the download service that writes the file
 * to external storage. With nothing published, a check that asks for tips only shows the
 * already-latest toast. Robolectric only records started services and activities, so the test
 * creates each one itself from the recorded intent.
 */
package com.kx.taojin.util.update;

import com.kx.taojin.TapGuards;

import static com.kx.taojin.Backend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.util.update.activity.Activity_Auto_Update;
import com.kx.taojin.util.update.service.Service_CheckUpdate;
import com.kx.taojin.util.update.service.Service_Update;
import com.kx.taojin.util.update.state.UpdateChecker;
import com.kx.taojin.util.update.state.UpdateState;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TradeServer;

/** The update check (UpdateChecker, Service_CheckUpdate, Activity_Auto_Update, ApkDownloader). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    private TradeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown, so a version published in one test
        // is not seen by the other.
        server = TradeServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedAndItsFileDownloaded() throws Exception {
        // Bytes 0, 1, … 255, 0, 1, … fill the file, so a truncated, shifted or reordered download
        // fails the comparison at the end.
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server.me.publishVersion(7, "2.0.0", "新版本说明", false, apk);
        // progress is static and the wait below runs until it reaches 100. A 100 left over from an
        // earlier download would end that wait before any byte arrives.
        UpdateState.progress = 0;

        check(true);
        // Polls until the update activity has been started, since the check may finish after
        // startCommand returns.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_Auto_Update.class.getName(), started.getComponent().getClassName());

        // Creates the activity from the recorded intent so it sees what the check put in it; the
        // activity shows its content in a dialog.
        Robolectric.buildActivity(Activity_Auto_Update.class, started).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(Service_Update.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        await(() -> UpdateState.progress == 100);
        // The download must be saved as taojin.apk at the top of external storage, byte for byte
        // the same as the published file.
        File file = new File(Environment.getExternalStorageDirectory(), "taojin.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void withoutANewerVersionAskedChecksSayItIsTheLatest() {
        check(true);
        // The toast uses its own layout, so its text is read from the toast_text view inside it.
        await(() -> ShadowToast.getLatestToast() != null && "已经是最新版本".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the check as the Me tab does and runs the IntentService it starts. */
    private void check(boolean needTips) {
        // Asks UpdateChecker to start the check, confirms that it queued Service_CheckUpdate, then
        // creates that IntentService and delivers the intent through startCommand, which runs the
        // check.
        UpdateChecker.startCheckUpdate(app, needTips);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Service_CheckUpdate.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(Service_CheckUpdate.class, service).create().startCommand(0, 1);
    }
}
