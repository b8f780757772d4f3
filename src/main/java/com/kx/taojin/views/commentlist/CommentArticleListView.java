/*
 * Each call to setDatas rebuilds the list from scratch. It makes one TextView per reply, and
 * replyText builds that line's text as a styled CharSequence, with appendName colouring each name.
 * The click listener field is read when a line is tapped, not when the line is built, so it may be
 * set before or after setDatas.
 */
package com.kx.taojin.views.commentlist;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.taojin.entity.ArticleDetailBean;

import java.util.List;

/**
 * The replies under a comment, one line each: the replier's name, "回复" and the name replied to
 * when there is one, then the reply. A tap on a line reports its index. With no replies the view
 * is hidden.
 */
public class CommentArticleListView extends LinearLayout {

    /**
     * Colour for the names only; the reply body keeps the line's #333333 text colour.
     */
    private static final int NAME_COLOR = Color.parseColor("#3573FA");

    private OnItemClickListener onItemClickListener;

    public CommentArticleListView(Context context) {
        this(context, null);
    }

    public CommentArticleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<ArticleDetailBean.ReplyResultVosBean> replies) {
        // Old lines are removed first, so a second call replaces the list instead of appending to
        // it. A null list and an empty list both hide the view.
        removeAllViews();
        if (replies == null || replies.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < replies.size(); i++) {
            TextView line = new TextView(getContext());
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            line.setTextColor(Color.parseColor("#333333"));
            line.setText(replyText(replies.get(i)));
            // The loop counter is copied into a final local so each listener reports its own line;
            // a tap on the third line reports 2.
            final int index = i;
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            addView(line);
        }
    }

    /**
     * Replier A answering B with content "hi" gives "A回复B: hi", with A and B in NAME_COLOR. With
     * no replied-to name it gives "A: hi". A null name or null content leaves that part out, but
     * ": " is always there.
     */
    private static CharSequence replyText(ArticleDetailBean.ReplyResultVosBean reply) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, reply.replyMemberNickName);
        if (!TextUtils.isEmpty(reply.replyToMemberNickName)) {
            text.append("回复");
            appendName(text, reply.replyToMemberNickName);
        }
        text.append(": ");
        if (reply.replyContent != null) {
            text.append(reply.replyContent);
        }
        return text;
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        if (name != null) {
            // The span covers exactly the characters just appended, from the old length to the new
            // one. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "回复" or ": ", from
            // taking on the colour.
            int start = text.length();
            text.append(name);
            text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
