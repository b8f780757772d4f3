/*
 * Deletes regex matches from one EditText as the user types and enables a submit View only when
 * every listed EditText holds non-blank text. Both jobs run in afterTextChanged on each edit: it
 * filters and trims the watched field, then scans requiredInputs and sets the button state. That
 * method detaches and reattaches this watcher on the first EditText passed in, so the watcher
 * expects to be registered on that field.
 */
package com.kx.taojin.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * 过滤输入框内容，并在所有需要监听的输入框都有内容时启用确认按钮
 */
public class ConfirmTextWatcher implements TextWatcher {

    //需要过滤内容的输入框
    private EditText watchedEdit = null;

    //所有需要监听字符的输入框
    private ArrayList<EditText> requiredInputs;
    //确认按钮的引用
    private View submitButton = null;

    //默认过滤汉字和空格
    private String defaultFilter = "[\u4E00-\u9FA5 ]";
    //当前使用的过滤正则
    private String filterRegex = "";

    /**
     * Leaves filterRegex empty, so afterTextChanged deletes nothing and only trims; one and then
     * every vararg field go into requiredInputs in order.
     */
    public ConfirmTextWatcher(int maxLength, View view, EditText one, EditText... input) {
        this.watchedEdit = one;
        this.filterRegex = "";
        submitButton = view;
        requiredInputs = new ArrayList<>();
        requiredInputs.add(one);
        for (int i = 0; i < input.length; i++) {
            requiredInputs.add(input[i]);
        }
    }

    /**
     * Uses defaultFilter, so characters in the U+4E00 to U+9FA5 range and spaces are deleted from
     * the watched field; e.g. typing "a 中b" leaves "ab".
     */
    public ConfirmTextWatcher(View view, EditText one, EditText... input) {
        this.watchedEdit = one;
        this.filterRegex = defaultFilter;
        submitButton = view;
        requiredInputs = new ArrayList<>();
        requiredInputs.add(one);
        for (int i = 0; i < input.length; i++) {
            requiredInputs.add(input[i]);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isEnableClick = true;
        String editable = s.toString();
        String unicodeString = filterText(filterRegex, editable);
        //防止出现死循环
        watchedEdit.removeTextChangedListener(this);
        // trim() then drops any leading or trailing whitespace the filter kept, such as tabs or
        // newlines, or all edge whitespace when the filter is empty.
        s.replace(0, s.length(), unicodeString.trim());
        watchedEdit.addTextChangedListener(this);
        // isEnableClick starts true and a single blank field turns it false, so the button is
        // enabled only when all fields are filled.
        for (EditText edit : requiredInputs) {
            if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                //任一输入框为空时禁用按钮
                isEnableClick = false;
            }
        }
        submitButton.setEnabled(isEnableClick);
    }

    /**
     * replaceAll treats reg as a regular expression; an empty reg matches only between characters,
     * so it removes nothing.
     */
    private String filterText(String reg, String content) {
        return content.replaceAll(reg, "");
    }
}
