package com.kx.taojin.views.commentlist.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable link in text, drawn in the link colour without an underline. */
public abstract class LinkClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#3573FA"));
        ds.setUnderlineText(false);
    }
}
