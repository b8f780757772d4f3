/*
 * Order message row for a multi-item list adapter. The item type it reports starts as CLOSE_ODER
 * and changes only through setItemType.
 */
package com.kx.taojin.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeOderMessageBean implements MultiItemEntity {
    public final static int CLOSE_ODER = 1;
    public final static int BUY_ODER = 2;

    public String headImg;
    public String nickname;
    public String flag;
    /**
     * Separate from itemType, so setting type does not change what getItemType returns.
     */
    public int type;

    public String openTime;
    public String closeTime;

    public String openPrice;
    public String closePrice;
    public int point;
    public String progress;
    public String memberId;
    public String productName;

    private int itemType = CLOSE_ODER;

    public HomeOderMessageBean() {
        // Repeats the field's default, so a new instance reports CLOSE_ODER.
        setItemType(CLOSE_ODER);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
