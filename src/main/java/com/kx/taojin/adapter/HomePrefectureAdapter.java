/*
 * Supplies the home page's prefecture entries, each a labeled icon, and reports taps by position.
 * setItems stores the labels through the base class and then refreshes the view. getView reuses
 * rows through a ViewHolder kept in the view's tag, then calls bind. bind sets the title and icon,
 * shows the hot badge only at index 2, and installs a click listener that forwards the index to
 * the registered OnPrefectureClickListener.
 */
package com.kx.taojin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.LabelBean;

import java.util.List;

/**
 * @描述 天金专区
 */

public class HomePrefectureAdapter extends BaseListAdapter<LabelBean> {

    /**
     * Receives row taps; while it is null, taps are ignored.
     */
    private OnPrefectureClickListener listener;

    @Override
    public void setItems(List<LabelBean> items) {
        super.setItems(items);
        // Called after storing the items so the adapter view redraws with the new labels.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_prefecture, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.bind(getItem(i), i);
        return view;
    }

    class ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;

        @BindView(R.id.image_icon)
        ImageView mIcon;

        @BindView(R.id.iv_actions_hot_live)
        ImageView mImageViewHot;

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener captures index, so the callback receives the position given at bind time. A
         * recycled row gets a new listener carrying its new index.
         */
        public void bind(LabelBean item, final int index) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!ClickUtils.isFastClick() && listener != null) {
                        listener.onItemClick(index);
                    }

                }
            });

            mTitle.setText(item.name);
            // item.icon is used as a drawable resource id.
            mIcon.setImageResource(item.icon);
            // Only index 2, the third entry, shows the hot badge. Every other row explicitly hides
            // it, so a recycled row does not keep a stale badge.
            if (index == 2) {
                mImageViewHot.setVisibility(View.VISIBLE);
            } else {
                mImageViewHot.setVisibility(View.GONE);
            }
        }

    }

    public interface OnPrefectureClickListener {
        /**
         * pos is the list position of the tapped row.
         */
        void onItemClick(int pos);
    }

}
