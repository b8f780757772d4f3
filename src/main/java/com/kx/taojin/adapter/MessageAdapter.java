/*
 * Fills message rows for HeaderFooterAdapter, which supplies the row layout through getLayoutId
 * and provides view lookups through CommonViewHolder.findView. bindView sets the type icon and
 * label, the content, an optional banner image sized from the screen width, and the date and
 * title. A row tap goes to the OnMessageClickListener, if one was set, and rapid repeat taps are
 * filtered out.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.entity.MessageBean130;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.tools.ImageLoader;

public class MessageAdapter extends HeaderFooterAdapter<MessageBean130> {


    /**
     * Optional. While it is null, row taps do nothing.
     */
    private OnMessageClickListener listener;

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(CommonViewHolder holder, int position, final MessageBean130 bean) {
        if (bean == null)
            return;
        TextView dateView = holder.findView(R.id.tv_date);
        TextView titleView = holder.findView(R.id.tv_title);
        final ImageView imageView = holder.findView(R.id.img_activity);
        TextView contentView = holder.findView(R.id.content);
        ImageView iconView = holder.findView(R.id.icon_type);
        TextView typeView = holder.findView(R.id.type);

        // Type "8" sets the system-message icon and label, and "9" sets the activity ones. Any
        // other type leaves whatever the layout or an earlier bind put there.
        if ("8".equals(bean.getMsgType())) {
            iconView.setImageResource(R.drawable.icon_message_system);
            typeView.setText("系统消息");
        }

        if ("9".equals(bean.getMsgType())) {
            iconView.setImageResource(R.drawable.icon_message_activity);
            typeView.setText("活动消息");
        }
        contentView.setText(bean.getContent());
        // A new listener is added on each bind and removes itself after its first layout pass. It
        // sets the image height to the screen width divided by 2.34, for example 1080 px gives 461
        // px.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast requires the image's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                int height = (int) (ClickUtils.getScreenWidth(context) / 2.34f);
                if (params == null) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height);
                } else {
                    params.height = height;
                }
                imageView.setLayoutParams(params);
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The image shows only when a URL is present. Otherwise it is GONE, so it takes up no
        // space.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(bean.getImgUrl(), imageView, R.drawable.default_img);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            DateFormatter2.setDateText(bean.getCreateTime(), dateView, false);
        } else {
            // Empty dates and titles become a single space rather than an empty string.
            dateView.setText(" ");
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            titleView.setText(bean.getTitle());
        } else {
            titleView.setText(" ");
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps inside the fast-click window, or taps made while no listener is set, are
                // ignored.
                if (!ClickUtils.isFastClick() && listener != null)
                    listener.onItemClick(bean);
            }
        });
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_system_message_xgjj;
    }


    public interface OnMessageClickListener {
        void onItemClick(MessageBean130 bean);
    }


}
