/*
 * Full-screen guide of three images that overlays its parent and removes itself when the last
 * page's button is pressed. A HackyViewPager shows the drawables in imageIds through
 * GuidePagerAdapter. An inflated step bar pinned near the bottom moves pages through onClick. On
 * each page change, the listener hides the previous button on the first and last pages. On the
 * last page it also shifts the bar down and replaces the next button's listener with one that
 * saves completion through SpUtils and detaches the view.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.hackyviewpager.HackyViewPager;
import com.kx.taojin.R;
import com.kx.taojin.util.tools.SpUtils;

import java.util.Arrays;
import java.util.List;

public class NewbieView extends RelativeLayout implements View.OnClickListener {

    private HackyViewPager viewPager;
    private View stepLayout;
    private View previousButton;
    private View nextButton;

    /**
     * Page order and page count both come from this list; getCount and the last-page test read its
     * size.
     */
    private List<Integer> imageIds = Arrays
            .asList(R.drawable.img_newbie_1, R.drawable.img_newbie_2, R.drawable.img_newbie_3);

    public NewbieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NewbieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        // Inflated without a parent, so its layout comes only from the RelativeLayout params given
        // when it is added at the end of this method.
        stepLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.newbie_step_layout, null);
        previousButton = stepLayout.findViewById(R.id.btn_previous_step);
        previousButton.setOnClickListener(this);
        nextButton = stepLayout.findViewById(R.id.btn_next_step);
        nextButton.setOnClickListener(this);

        viewPager = new HackyViewPager(getContext());
        // Pages change through the setCurrentItem calls in onClick, one step per button press.
        viewPager.setLocked(true);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images, position 0 is first and 2 is last, so only position 1 shows
                // the previous button.
                boolean isFirst = position == 0;
                boolean isLast = position == imageIds.size() - 1;
                previousButton.setVisibility(isFirst || isLast ? GONE : VISIBLE);
                // A zero-duration animation drops the bar 30dp at once; with the previous button
                // hidden here, the user stays on this page.
                if (isLast) {
                    //最后一个
                    stepLayout.animate()
                            .translationY(ClickUtils.dp2px(getContext(),30))
                            .setDuration(0)
                            .start();
                    // Replaces this view as nextButton's listener, so onClick no longer sees the
                    // next button and the press finishes the guide instead of advancing.
                    nextButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            guideFinished = false;
                            guideFinished = false;

                            //用户新手引导完成
                            SpUtils.saveString(getContext(),"is_user_need_guide","0");

                            // The parent is read before removal, because getParent returns null
                            // once the view is detached; the cast expects a ViewGroup parent.
                            ViewGroup parent = (ViewGroup) getParent();
                            NewbieView.this.removeAllViews();
                            parent.removeView(NewbieView.this);


                            if(SpUtils.getString(view.getContext(),"is_hg_new","1").equals("0")){

                            }else if(SpUtils.getString(view.getContext(),"is_gg_new","1").equals("0")){

                            }else if(SpUtils.getString(view.getContext(),"is_jn_new","1").equals("0")){

                            }else {

                            }
                        }
                    });
                }
            }
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the pager fills this view and the bar takes
        // its own height.
        addView(viewPager, new LayoutParams(-1, -1));
        LayoutParams stepLayoutParams = new LayoutParams(-1, -2);
        stepLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        // The bar sits 60dp above the bottom; the 30dp shift on the last page leaves it 30dp
        // above.
        stepLayoutParams.setMargins(0, 0, 0, ClickUtils.dp2px(getContext(),60));
        addView(stepLayout, stepLayoutParams);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_previous_step) {
            // Moves one page without animation; ViewPager clamps an index outside the adapter
            // range.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
        } else if (id == R.id.btn_next_step) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        }
    }

    /**
     * Static, so one value is shared by all instances; inside this class it is written only by the
     * finish handler.
     */
    private static transient boolean guideFinished;

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is added to the container for each page and returned as the key
            // that isViewFromObject compares by identity.
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(imageIds.get(position));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view itself, so removing it undoes instantiateItem.
            container.removeView((View) object);
        }
    }
}
