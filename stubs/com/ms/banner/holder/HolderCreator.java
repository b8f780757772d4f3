// Stand-in for com.ms.banner (not served): the holder factory, one holder per page.
package com.ms.banner.holder;

public interface HolderCreator<VH> {

    VH createViewHolder();
}
