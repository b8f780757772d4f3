/*
 * Shows the update dialog for the UpdateEntity passed in the intent. Choosing update starts the
 * package download on a background thread, starts Service_Update and closes the activity;
 * cancelling just closes it. The download reports through a main-thread handler that writes the
 * progress into UpdateState.progress.
 */
package com.kx.taojin.util.update.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.update.download.ApkDownloader;
import com.kx.taojin.util.update.entity.UpdateEntity;
import com.kx.taojin.util.update.service.Service_Update;
import com.kx.taojin.util.update.state.UpdateState;

/**
 * 版本更新提示：显示新版本说明，更新时开始下载并显示下载进度通知
 */
public class Activity_Auto_Update extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UpdateEntity entity = (UpdateEntity) getIntent().getSerializableExtra(UpdateEntity.class.getName());
        // Without an entity there is nothing to show, so the activity closes at once.
        if (entity == null) {
            finish();
            return;
        }
        Dialog dialog = DialogUtils.showUpdateDialog(this, entity, new DialogUtils.UpdateCallback() {
            @Override
            public void onUpdate(Dialog dialog) {
                // The application context is handed to the download, since this activity finishes
                // right after and the download thread may outlive it.
                download(getApplicationContext(), entity.url);
                startService(new Intent(Activity_Auto_Update.this, Service_Update.class));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        // When is_force is "1", the back key cannot dismiss the dialog; any other value, null
        // included, leaves it cancelable.
        dialog.setCancelable(!"1".equals(entity.is_force));
        dialog.show();
    }

    /**
     * 后台下载安装包，进度记在 UpdateState 中，由下载通知显示
     */
    private static void download(final Context context, final String url) {
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 carries a percentage in arg1; any other message sets the progress to
                // 100.
                if (msg.what == 1) {
                    UpdateState.progress = msg.arg1;
                } else {
                    UpdateState.progress = 100;
                }
            }
        };
        // The download runs off the main thread; the handler moves its updates back onto the main
        // looper.
        new Thread() {
            @Override
            public void run() {
                ApkDownloader.download(context, url, handler);
            }
        }.start();
    }
}
