/*
 * Pages through a list of image URLs full screen. The "image_urls" extra feeds a PagerAdapter that
 * builds one ImageView per page and removes it when the pager discards that page; the pager opens
 * at the "position" extra, and a tap on any image closes the activity.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章图片全屏查看：左右滑动切换，点击关闭
 */
public class FullScreenDisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_display);
        List<String> urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount returns 0 instead of throwing on
        // null.
        final List<String> images = urls == null ? new ArrayList<String>() : urls;
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(FullScreenDisplayActivity.this).load(images.get(position))
                        .placeholder(R.drawable.default_img).dontAnimate().into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem, so only the pages the pager still
                // holds stay attached.
                container.removeView((View) object);
            }
        });
        // The position defaults to 0 when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
