/*
 * Keeps a text view disabled until every registered text field matches its regular expression.
 * Each addRule call attaches a watcher to a field; after every text change the watcher rechecks
 * its rule, adjusts a shared count of passing rules, and updateEnabled compares that count with
 * the number of rules.
 */
package com.app.commonlibrary.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToggleEnableButton extends AppCompatTextView {
    private int ruleCount = 0;
    private int validCount = 0;

    private List<Rule> rules;

    public ToggleEnableButton(Context context) {
        super(context);
        setEnabled(false);
    }

    public ToggleEnableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    public ToggleEnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEnabled(false);
    }

    /**
     * Enables only when at least one rule passes and all rules pass: with two rules and one
     * passing, the button stays disabled.
     */
    private void updateEnabled() {
        //如果没有通过的规则或者验证规则的数目不一致则验证不通过,恢复不可用状态即可
        if (!((validCount == 0) || (ruleCount != validCount))) {
            if(!isEnabled())
                setEnabled(true);
        }else {
            if(isEnabled())
                setEnabled(false);
        }
    }

    private void ensureRules() {
        if (rules == null)
            rules = new ArrayList<>();
    }

    /**
     * A new rule starts as not passing and is only checked on the field's next text change, so
     * text already in the field does not count until edited.
     */
    public ToggleEnableButton addRule(TextView editable, String regex) {
        ensureRules();
        rules.add(new Rule(editable, regex));
        ruleCount = rules.size();
        return this;
    }

    private class ValidationWatcher implements TextWatcher {
        private Rule rule;

        public ValidationWatcher(Rule rule) {
            this.rule = rule;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The count moves only when a rule flips between passing and failing, so repeated
            // edits that keep the same result do not count twice.
            if (rule.update(s.toString().trim()))
                if (rule.valid) validCount++;
                else validCount--;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateEnabled();
        }
    }

    private class Rule {
        public String pattern;
        public boolean valid;

        /**
         * Uses find, so a match anywhere in the trimmed text passes unless the expression is
         * anchored; the pattern is compiled again on every check.
         */
        boolean matches(String string) {
            Pattern pt = Pattern.compile(this.pattern);
            Matcher mc = pt.matcher(string.trim());
            return mc.find();
        }

        public Rule(TextView editable, String regex) {
            this.pattern = regex;
            editable.addTextChangedListener(new ValidationWatcher(this));
        }

        public boolean update(String input) {
            boolean old = valid;
            valid = matches(input.trim());
            return valid != old;
        }
    }
}
