// Stand-in for com.ms.banner (not served): the page holder, makes and binds
// the view of one page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context);

    /** Shows the page's data on the view made by createView(Context). */
    void onBind(Context context, int position, T data);
}
