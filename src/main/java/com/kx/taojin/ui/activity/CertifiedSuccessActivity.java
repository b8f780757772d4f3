/*
 * Shows the user's certification record with the ID, bank card and phone masked. On every resume,
 * if the user is logged in, it reads a CertifiedInfoBean from the intent extra
 * to_certified_success_activity, saves its verStatus to preferences, and fills the bound views
 * through showInfo. The replace-bank-card button opens the exemption-service dialog.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.util.InfoMaskUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;

public class CertifiedSuccessActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_sfz)
    TextView txtSfz;
    @BindView(R.id.txt_bankcard_num)
    TextView txtBankcardNum;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    private CertifiedInfoBean certifiedInfo;
    @BindView(R.id.bt_replacement_bank_cards)
    Button mReplacementBank;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_success);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        removeLoadingPage();
    }

    /**
     * Takes the record from the launching intent rather than the network, so it shows what the
     * caller passed; when the user is not logged in, no field is filled.
     */
    private void removeLoadingPage() {

        if (AppUtils.isLoggedIn()) {
            certifiedInfo = (CertifiedInfoBean) getIntent().getSerializableExtra("to_certified_success_activity");
            SpUtils.saveString(CertifiedSuccessActivity.this, "verStatus", certifiedInfo.getVerStatus());
            showInfo(certifiedInfo);
        }
    }

    /**
     * Each view is set only when its value is non-empty, so an empty value keeps the view's
     * earlier text; the ID, bank card and phone go through InfoMaskUtils, while the name is shown
     * as is.
     */
    private void showInfo(CertifiedInfoBean certifiedInfoBean) {

        if (!TextUtils.isEmpty(certifiedInfoBean.getFullname())) {
            txtName.setText(certifiedInfoBean.getFullname());
        }

        if (!TextUtils.isEmpty(certifiedInfoBean.getIdCard())) {
            txtSfz.setText(InfoMaskUtils.maskIdCard(certifiedInfoBean.getIdCard()));
        }

        if (!TextUtils.isEmpty(certifiedInfoBean.getBankCard())) {
            txtBankcardNum.setText(InfoMaskUtils.maskBankCard(certifiedInfoBean.getBankCard()));
        }

        if (!TextUtils.isEmpty(certifiedInfoBean.getMobile())) {
            txtPhone.setText(InfoMaskUtils.maskMobile(certifiedInfoBean.getMobile()));
        }

        //更换银行卡
        mReplacementBank.setOnClickListener(v -> DialogUtils.showExemptionServiceDialog(CertifiedSuccessActivity.this));
    }
}
