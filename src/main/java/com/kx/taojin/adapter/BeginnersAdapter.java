/*
 * Binds article beans to item_deal_chance rows, showing the title, the subtitle, and the creation
 * time in a date view and a time view. Tapping a row opens ArticleDetailActivity with the bean as
 * the serializable "bbs_item" extra. Rows are reused through convertView, and the click listener
 * is replaced on every bind so it always points at the row's current bean.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.ui.activity.ArticleDetailActivity;
import com.kx.taojin.util.DateFormatter2;

/**
 * 初级课堂的文章列表，点击打开文章详情
 */
public class BeginnersAdapter extends BaseListAdapter<BBSArticleListBean> {

    private final Context context;

    public BeginnersAdapter(ListView listView, Context context, int type) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deal_chance, parent, false);
        }
        final BBSArticleListBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(bean.title) ? " " : bean.title);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(TextUtils.isEmpty(bean.subtitle) ? " " : bean.subtitle);
        TextView date = (TextView) convertView.findViewById(R.id.tv_date);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        // With no creation time, both views are cleared. A reused row would otherwise keep the
        // previous item's date and time.
        if (TextUtils.isEmpty(bean.createTime)) {
            date.setText("");
            time.setText("");
        } else {
            // Both views get the same timestamp; only the boolean argument differs.
            DateFormatter2.setDateTimeText(bean.createTime, date, true);
            DateFormatter2.setDateTimeText(bean.createTime, time, false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bbs_item", bean);
                intent.putExtras(bundle);
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed to the constructor
                // must be an Activity.
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
