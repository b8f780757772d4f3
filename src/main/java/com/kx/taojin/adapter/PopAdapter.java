/*
 * Shows product types as selectable chips. A chip is highlighted when its typeName matches
 * selectedTypeName. Each bind also hooks a one-shot pre-draw listener that records the row's
 * measured height. On the adapter's first measurement, the listener triggers a single full
 * refresh.
 */
package com.kx.taojin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.entity.ProductBean;

public class PopAdapter  extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * Matched by text against each item's typeName. A null or empty value highlights no chip.
     */
    private String selectedTypeName;
    /**
     * Goes from 0 to 1 only, so the pre-draw refresh happens at most once per adapter instance.
     */
    private int redrawCount;
    /**
     * Overwritten by every row's pre-draw, so it holds the height of whichever row was measured
     * last.
     */
    private int itemHeight;


    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, ProductBean item) {
        // An empty typeName leaves the recycled chip's old label. Such an item also never matches
        // the selection, because the match needs a non-empty selectedTypeName.
        if (!TextUtils.isEmpty(item.typeName)) {
            helper.setText(R.id.tv_identity, item.typeName);
        }
        TextView mTxtName = helper.getView(R.id.tv_identity);
        if (!TextUtils.isEmpty(selectedTypeName)&&TextUtils.equals(selectedTypeName,item.typeName)){
            helper.getView(R.id.root).setBackgroundResource(R.drawable.shape_3dp_ff7900);
            mTxtName.setTextColor(Color.parseColor("#3573FA"));
        }else {
            helper.getView(R.id.root).setBackgroundResource(R.drawable.shape_222222_3dp);
            mTxtName.setTextColor(Color.parseColor("#6b6967"));
        }

        // A new listener is added on every bind and removes itself on its first call, so each one
        // lasts one pre-draw. Returning true lets that frame draw.
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                itemHeight = helper.itemView.getMeasuredHeight();
                //首次测量后刷新一次
                if(redrawCount == 0) {
                    redrawCount++;
                    notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * Passes layout id 0 to BaseQuickAdapter. The constructor is protected, so only subclasses or
     * classes in the same package can create the adapter.
     */
    protected PopAdapter() {
        super(0);
    }

}
