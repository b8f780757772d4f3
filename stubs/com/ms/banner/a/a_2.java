// Stand-in for com.ms.banner (not served): BannerViewHolder (obfuscated name a_2), makes and binds
// the view of one page.
package com.ms.banner.a;

import android.content.Context;
import android.view.View;

public interface a_2<T> {

    /** createView */
    View a(Context context);

    /** onBind: shows the page's data on the view made by a(Context). */
    void a(Context context, int position, T data);
}
