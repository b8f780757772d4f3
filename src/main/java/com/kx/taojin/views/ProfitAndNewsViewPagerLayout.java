/*
 * Hosts two ProfitAndNewsLayout pages, mode 1 and mode 2, in a swipeable pager with a sliding tab
 * strip. Both pages are created up front, so each starts its own request at once; the pager
 * adapter only attaches and detaches these same instances. The pager's height follows the selected
 * page through updateHeightForPage, called for page 0 at start and again on every selection.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProfitAndNewsViewPagerLayout extends LinearLayout {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.vp)
    WrapContentHeightViewPager viewPager;

    /**
     * An index in this list matches the pager position and the titles array, so both must keep two
     * entries in the same order.
     */
    List<ProfitAndNewsLayout> pages = new ArrayList<>();

    private static final String[] titles = {"盈利广场", "最新资讯"};

    public ProfitAndNewsViewPagerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_profit_and_news_view_pager, this);
        ButterKnife.bind(this);

        pages.add(new ProfitAndNewsLayout(context, 1));
        pages.add(new ProfitAndNewsLayout(context, 2));

        // Each page is registered with the same index that onPageSelected later passes to
        // updateHeightForPage.
        viewPager.addPageView(pages.get(0), 0);
        viewPager.addPageView(pages.get(1), 1);

        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Returns the stored view itself as the key, which isViewFromObject compares by
            // identity; destroyItem only detaches it, so a page that comes back keeps its loaded
            // data.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.updateHeightForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the initial page, so the first page's height
        // is applied here.
        viewPager.updateHeightForPage(0);

        mTabLayout.setViewPager(viewPager);
    }
}
