/*
 * Shows one system message. Callers build the launch Intent with createIntent, which stores the
 * message under PARAMS_BEAN, and onCreate reads it back to fill the title, time and content views.
 */
package com.kx.taojin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.MessageBean130;

public class SystemMessageDetailActivity extends BaseActivity {
    @BindView(R.id.message_title)
    TextView titleTv;
    @BindView(R.id.message_time)
    TextView timeTv;
    @BindView(R.id.message_content)
    TextView contentTv;

    public static Intent createIntent(Context context, MessageBean130 bean) {
        Intent intent = new Intent(context, SystemMessageDetailActivity.class);
        // Passed as a Serializable, so MessageBean130 must stay serializable for
        // getSerializableExtra to read it back.
        intent.putExtra("PARAMS_BEAN", bean);
        return intent;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_detail);
        ButterKnife.bind(this);

        MessageBean130 messageBean130 = (MessageBean130) getIntent().getSerializableExtra("PARAMS_BEAN");
        // If the activity is started without the extra, for example by an Intent not built through
        // createIntent, it closes at once rather than showing empty fields.
        if (messageBean130 == null) {
            finish();
            return;
        }
        titleTv.setText(messageBean130.getTitle());
        timeTv.setText(messageBean130.getCreateTime());
        contentTv.setText(messageBean130.getContent());
    }
}
