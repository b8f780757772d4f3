/*
 * Collects image URLs that a web page's JavaScript reports and, when one is tapped, opens
 * FullScreenDisplayActivity with the de-duplicated list and the index of the tapped image.
 * readImageUrl only appends to imageUrls. openImage rebuilds its list from that shared list on
 * every tap, so URLs must be reported before the tap for the index to match.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.kx.taojin.ui.activity.FullScreenDisplayActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * js监听中间介绍类
 */
public class JsImageBridge {
    private Context context;
    /**
     * Kept in arrival order with duplicates; this order decides the positions the viewer receives.
     */
    private List<String> imageUrls = new ArrayList<>();

    public JsImageBridge(Context context) {
        this.context = context;
    }

    /**
     * 读取js中的URL
     */
    @JavascriptInterface
    public void readImageUrl(String url) {
        imageUrls.add(url);
    }

    @JavascriptInterface
    public void openImage(String url) {
        // 查找点击的位置
        ArrayList<String> imgUrlList = uniqueImageUrls();
        // Stays 0 when the tapped URL was never reported, so the viewer then opens at the first
        // image.
        int currentPosition = 0;
        for (String imgUrl : imgUrlList) {
             if (imgUrl.equals(url)) {
                 currentPosition = imgUrlList.indexOf(url);
             }
        }

        Intent intent = new Intent(context, FullScreenDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_urls", imgUrlList);
        bundle.putInt("position",currentPosition);
        intent.putExtras(bundle);
        // 传值图片的位置
        int[] location = new int[2];
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        context.startActivity(intent);
    }

    /**
     * 不允许出现重复项
     */
    private ArrayList<String> uniqueImageUrls() {
        // The HashSet detects repeats while the list keeps first-seen order, e.g. [a, b, a, c]
        // gives [a, b, c].
        ArrayList<String> uniqueImageUrls = new ArrayList<>();
        Set<String> imageUrlSet = new HashSet<String>();
        for (String imageUrl : imageUrls) {
            // 将每一个元素添加到set中时不允许重复
            // 能够添加进去，bl值会有true 和 false值返回
            boolean bl = imageUrlSet.add(imageUrl);
            if (bl) {
                uniqueImageUrls.add(imageUrl);
            }
        }
        return uniqueImageUrls;
    }
}
