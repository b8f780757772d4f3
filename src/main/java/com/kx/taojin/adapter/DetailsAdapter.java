/*
 * Binds a list of DetailsListBean items into rows inflated from item_list_commodity_details, one
 * holder type for every position. createHolder inflates the row and looks up its views once.
 * bindHolder then fills the name, price, count and retail price texts, loads the cover image with
 * Glide and sets a tap handler that opens a web page for the item. The list is kept by reference,
 * so the owner must call the notify methods after changing it.
 */
package com.kx.taojin.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.DetailsListBean;
import com.kx.taojin.util.photopicker.PhotoPickerHelper;
import com.kx.taojin.util.tools.AppUtils;

import java.util.List;

/**
 * 商品详情列表的适配器
 */

public class DetailsAdapter extends RecyclerView.Adapter{

    private final String TAG = "FolderAdapter";

    /**
     * Read directly by getItemCount and bindHolder, so the adapter always reflects the current
     * contents of the caller's list.
     */
    private final List<DetailsListBean> items;
    private final PhotoPickerHelper picker;
    private final Activity activity;

    public DetailsAdapter(List<DetailsListBean> beenList, PhotoPickerHelper picker, Activity activity) {
        this.items = beenList;
        this.picker = picker;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from createHolder.
        bindHolder((DetailsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DetailsViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_commodity_details, parent, false);
        return new DetailsViewHolder(view);
    }

    public void bindHolder(final DetailsViewHolder holder, int position) {
        final DetailsListBean bean = items.get(position);
        // Kept on the holder so toString can report which bean the row shows.
        holder.bean = bean;

        Log.e("holder-------",String.valueOf(holder.bean.getDeliveryProductName()));

        // Each text is set on both branches because holders are recycled, and a skipped field
        // would keep the previous row's text.
        if (!TextUtils.isEmpty(holder.bean.getDeliveryProductName())) {
            holder.nameView.setText(holder.bean.getDeliveryProductName());
        } else {
            holder.nameView.setText("");
        }

        // A price of exactly zero shows nothing, while any other value gets a yuan suffix, for
        // example 12.5 becomes "12.5元".
        if (0d != holder.bean.getPrice()) {
            holder.depositView.setText(holder.bean.getPrice()+"元");
        } else {
            holder.depositView.setText("");
        }

        // A count of zero is blanked in the same way, and 3 becomes "3个".
        if (bean.getDeliveryNum() != 0) {
            holder.numberView.setText(bean.getDeliveryNum()+"个");
        } else {
            holder.numberView.setText("");
        }

        if (0d != bean.getDeliveryRetailPrice()) {
            holder.freightView.setText(bean.getDeliveryRetailPrice()+"元");
        } else {
            holder.freightView.setText("");
        }

        // Shows the ic_loading drawable until the picture arrives, with no fade animation.
        Glide.with(holder.coverView.getContext())
                .load(bean.getDeliveryProductPic())
                .fitCenter()
                .placeholder(R.drawable.ic_loading)
                .dontAnimate()
                .into(holder.coverView);


        // A new listener is set on every bind so that it captures the bean now bound to this
        // recycled row.
        holder.introduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds the target address by appending "?url=" and the bean's detail picture
                // value to WebUrls.editViewUrl.
                AppUtils.openUrl(holder.coverView.getContext(), WebUrls.editViewUrl+"?url="+bean.getDeliveryDetailPic());
            }
        });

    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView coverView;
        TextView nameView;
        TextView depositView;
        TextView numberView;
        TextView freightView;
        TextView introduceView;

        DetailsListBean bean;

        /**
         * Looks every child view up once here so that binding does no view searches.
         */
        public DetailsViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            coverView = (ImageView) itemView.findViewById(R.id.tv_cd_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_cd_name);
            depositView = (TextView) itemView.findViewById(R.id.tv_cd_deposit);
            numberView = (TextView) itemView.findViewById(R.id.tv_cd_number);
            freightView = (TextView) itemView.findViewById(R.id.tv_cd_freight);
            introduceView = (TextView) itemView.findViewById(R.id.tv_cd_introduce);

        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "mItem=" + bean +
                    ", mView=" + itemView +
                    ", folderCover=" + coverView +
                    ", folderName=" + nameView +
                    ", folderPath=" + depositView +
                    ", folderSize=" + numberView +
                    ", folderIndicator=" + freightView +
                    '}';

        }

    }
}
