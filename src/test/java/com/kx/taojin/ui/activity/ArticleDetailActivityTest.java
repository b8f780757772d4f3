/*
 * Robolectric tests of the article detail screen against a TradeServer started before each test
 * and stopped after it, with the tap guards reset first. An article is reached from a home-tab
 * row, from an intent that carries only an articleId, and through JsImageBridge image callbacks.
 * Robolectric only records a started activity's intent, so each test takes it from the shadow with
 * getNextStartedActivity and builds the next screen from it by hand. Waits for network answers go
 * through Backend.await, which is given its conditions as Callables.
 */
package com.kx.taojin.ui.activity;

import com.kx.taojin.TapGuards;

import static com.kx.taojin.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.SplashActivityNew;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.util.JsImageBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void anArticleOnTheHomeTabOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view with this id is treated as a LinearLayout whose children are article rows; the
        // wait below holds until at least one row has been added.
        final LinearLayout articles = (LinearLayout) main.findViewById(R.id.tRecyclerView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return articles.getChildCount() > 0;
            }
        });
        // Clicks the child at index 1, the second row in the layout.
        articles.getChildAt(1).performClick();
        // getNextStartedActivity removes the recorded intent, so it can be read only once; its
        // class name must name the detail screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        final TextView visits = (TextView) detail.findViewById(R.id.visit_num);
        // The detail screen is done loading once the visit count reads "1"; the title and page are
        // checked only after that.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return visits.getText().toString().equals("1");
            }
        });
        WebView web = (WebView) detail.findViewById(R.id.web);
        // The title lives in the WebView's parent, so it is looked up from there and not from the
        // activity.
        View header = (View) web.getParent();
        assertEquals("小麦天气炒作", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
        // The HTML handed to loadDataWithBaseURL must hold the article text and image sources that
        // point at this run's server address under /images/.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertEquals(true, page.contains("关注产区降雨") && page.contains("src=\"http://" + server.address() + "/images/"));
    }

    /** A push opens an article by its id alone (through the app:// native route). */
    @Test
    public void anArticleOpenedByItsIdTakesTheOrderButtonToTheMainScreen() throws Exception {
        Robolectric.buildActivity(SplashActivityNew.class).setup(); // the start stores the shell's IS_HIDE
        // An intent with no component; buildActivity fills in ArticleDetailActivity as the target.
        Intent push = new Intent().putExtra("articleId", "7");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, push).setup().get();
        final TextView title = (TextView) ((View) detail.findViewById(R.id.web).getParent()).findViewById(R.id.tv_title);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().toString().equals("小麦天气炒作");
            }
        });
        View order = detail.findViewById(R.id.tv_to_oder);
        // The order button must show on an article opened by id, and tapping it must start
        // MainActivity.
        assertEquals(View.VISIBLE, order.getVisibility());
        order.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnArticleImageShowsTheDistinctImagesFromTheTappedOne() {
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class).setup().get();
        // Four URLs with one repeat give three distinct images, a, b and c; opening c.png puts it
        // at index 2 of that list, which the pager assertions check.
        JsImageBridge bridge = new JsImageBridge(detail);
        for (String url : new String[]{"a.png", "b.png", "a.png", "c.png"}) bridge.readImageUrl(url);
        bridge.openImage("c.png");

        Intent next = shadowOf(detail).getNextStartedActivity();
        FullScreenDisplayActivity full = Robolectric.buildActivity(FullScreenDisplayActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // A tap on the first page view closes the full-screen viewer.
        pager.getChildAt(0).performClick();
        assertEquals(true, full.isFinishing());
    }

}
