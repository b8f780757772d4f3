/*
 * Builds a Banner in a Robolectric activity and drives it with a three-title adapter. The
 * indicator count and the title follow the adapter, and a manual page change moves both. Idle time
 * makes the banner page on its own, and an emptied adapter leaves no indicator dots.
 */
package com.app.commonlibrary.views.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * A minimal adapter: one blank View per page, pages matched by identity, and titles read from
     * the items list that the test fills.
     */
    static class TitleAdapter extends AutoFlingPagerAdapter<String> {
        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public String getTitle(int pos) {
            return items.get(pos);
        }
    }

    @Test
    public void pagesOnItsOwnAndTheIndicatorAndTitleFollow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity, null);
        activity.setContentView(banner);
        TitleAdapter adapter = new TitleAdapter();
        banner.setAdapter(adapter);
        // Items are set after setAdapter; the notifyDataSetChanged that follows is what makes the
        // banner pick up the three titles.
        adapter.items = Arrays.asList("黄金", "白银", "原油");
        adapter.notifyDataSetChanged();

        ViewPager pager = (ViewPager) banner.findViewById(R.id.pager_adbanner);
        GalleryIndicator indicator = (GalleryIndicator) banner.findViewById(R.id.indicator);
        TextView title = (TextView) banner.findViewById(R.id.tv_title);
        assertEquals(3, indicator.getCount());
        assertEquals("黄金", title.getText().toString());

        pager.setCurrentItem(2);
        assertEquals(2, indicator.getSeletion());
        assertEquals("原油", title.getText().toString());

        // Three seconds of main-looper time let the banner turn the page itself. From the last
        // page, 2, it wraps to page 0, and the indicator and title follow.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, indicator.getSeletion());
        assertEquals("黄金", title.getText().toString());

        // Emptying the list and notifying again must clear the indicator.
        adapter.items = Arrays.<String>asList();
        adapter.notifyDataSetChanged();
        assertEquals(0, indicator.getCount());
    }
}
