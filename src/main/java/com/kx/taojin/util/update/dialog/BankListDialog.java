/*
 * Shows the given banks' names as a plain list inside a themed dialog. The bank beans are held
 * until onCreate, which maps each one to its name and hands the names to an ArrayAdapter that
 * fills item_bank_name rows in the dialog_bank_list layout.
 */
package com.kx.taojin.util.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.kx.taojin.R;
import com.kx.taojin.entity.BankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行列表（实名认证页底部弹出）
 */
public class BankListDialog extends Dialog {

    /**
     * Must be non-null by the time onCreate runs. An empty list gives an empty list view.
     */
    private final List<BankListBean> banks;

    public BankListDialog(Activity activity, int theme, List<BankListBean> banks) {
        super(activity, theme);
        this.banks = banks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_list);
        List<String> names = new ArrayList<>();
        for (BankListBean bank : banks) {
            names.add(bank.getBankName());
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_bank_name, R.id.tv_bank_name, names));
    }
}
