/*
 * Menu row that inflates layout_mine_menu into itself and binds its icon, title, version tip and
 * version name views. The icon and title are filled once from the MineMenuLayout attributes in the
 * constructor. Setters change the version name text and the visibility of the version tip later.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;

public class MineMenuLayout extends LinearLayout {

    @BindView(R.id.mine_menu_icon) ImageView iconIv;
    @BindView(R.id.mine_menu_title) TextView titleTv;
    @BindView(R.id.mine_menu_version_tip) TextView versionTipTv;
    @BindView(R.id.mine_menu_version_name) TextView versionNameTv;

    public MineMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mine_menu, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineMenuLayout);
        // Falls back to icon_mine_menu_message when no icon is given; a missing title reads as
        // null and shows as empty text.
        int iconId = typedArray.getResourceId(0,
                R.mipmap.icon_mine_menu_message);
        String title = typedArray.getString(1);
        typedArray.recycle();

        iconIv.setImageResource(iconId);
        titleTv.setText(title);
    }

    public void setVersionName(String name) {
        versionNameTv.setText(name);
    }

    public void setVersionTipVisible(boolean visible) {
        // Hiding uses GONE, so the tip takes no space in the row.
        versionTipTv.setVisibility(visible ? VISIBLE : GONE);
    }
}
