/*
 * Shared base for the app's activities. onCreate logs the class name and applies the enter
 * transition and status bar setup, finish applies the back transition, and onResume records the
 * activity with ApplicationEntrance. showLoading attaches a LoadingPage overlay into a container
 * view and hideLoading detaches it, with the overlay's retry button forwarded to onRetry. Bundles
 * arriving at onEventMainThread are passed to handleEvent, and a tap outside a focused EditText
 * closes the keyboard.
 */
package com.kx.taojin.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.statusbar.StatusBarUtils;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
  /**
   * loading and loadingId remember an active overlay request so that onCreate can attach it again;
   * a loadingId of -1 means no container.
   */
  private boolean loading;
  private LoadingPage loadingPage;
  private int loadingId = -1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.logInfoChunked("base", "current activity is " + getClass().getSimpleName());
    overridePendingTransition(R.anim.a_to_b_of_in, R.anim.a_to_b_of_out);
    if (loading) {
      addLoadingView(loadingId);
    }
    StatusBarUtils.initStatusBar(this, false, true);
    StatusBarUtils.setStatusBarDarkText(true, this);
    EventBus.getDefault().register(this);
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  protected void onResume() {
    super.onResume();
    ApplicationEntrance.getInstance().setCurrentActivity(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    ClickUtils.onPause(this);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.a_back_b_of_in, R.anim.a_back_b_of_out);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    removeLoadingPage();
    EventBus.getDefault().unregister(this);
  }

  protected void onRetry(Context context) {

  }

  /**
   * Calls made while an overlay is already active are ignored, even with a different container id,
   * until hideLoading resets the flag. The LoadingPage is built once and reused on later calls.
   */
  public void showLoading(int containerViewId) {
    if (!loading) {
      loading = true;
      if (loadingPage == null) {
        loadingPage = createLoadingPage();
      }
      loadingId = containerViewId;
      loadingPage.showLoading();
      addLoadingView(containerViewId);
    }
  }

  /**
   * Only detaches the overlay from its parent; the page instance is kept for the next showLoading.
   */
  public void hideLoading() {
    loading = false;
    removeLoadingPage();
  }

  private void removeLoadingPage() {
    if (loadingPage != null) {
      ViewGroup viewGroup = (ViewGroup) loadingPage.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(loadingPage);
      }
    }
  }

  private boolean addLoadingView(int containerViewId) {
    return attachView(loadingPage, containerViewId);
  }

  private LoadingPage createLoadingPage() {
    return new LoadingPage(this) {
      @Override
      protected void onRetry(Context context) {
        BaseActivity.this.onRetry(context);
      }
    };
  }

  /**
   * Looks up containerViewId in this activity's layout and adds the view so it fills that
   * container, since -1, -1 are MATCH_PARENT. Index -1 appends the view over the existing
   * children, while inside a LinearLayout index 0 puts it first. Returns true only when a
   * container was found, so an id of -1 or an id missing from the content view returns false and
   * attaches nothing.
   */
  private boolean attachView(View view, int containerViewId) {
    ViewGroup parent = null;
    if (view != null) {
      int index = -1;
      if (containerViewId != -1) {
        parent = (ViewGroup) findViewById(containerViewId);
        if (parent instanceof LinearLayout) {
          index = 0;
        }
      }

      if (parent != null) {
        //noinspection WrongConstant
        parent.addView(view, index, new ViewGroup.LayoutParams(-1, -1));
      }
    }
    if (parent != null) {
      return true;
    } else {
      return false;
    }
  }

  public void openActivity(Class<?> activityClass) {
    openActivity(this, activityClass);
  }

  public void openActivity(Class<?> activityClass, Bundle bundle) {
    openActivity(this, activityClass, bundle);
  }

  public void openActivity(Context context, Class<?> activityClass) {
    openActivity(context, activityClass, null);
  }

  public void openActivity(Context context, Class<?> activityClass, Bundle bundle) {
    Intent intent = new Intent(context, activityClass);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    context.startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(Object object) {
    if (object instanceof Bundle) {
      Bundle bundle = (Bundle) object;
      // A Bundle without event_bus_code yields 0 from getInt, so handleEvent still runs, with code
      // 0.
      int eventCode = bundle.getInt("event_bus_code");
      handleEvent(eventCode, bundle);
    }
  }

  public void handleEvent(int eventCode, Bundle bundle) {

  }

  @Override
  public Resources getResources() {// 禁止app字体大小跟随系统字体大小调节
    Resources resources = super.getResources();
    Configuration configuration = new Configuration();
    // Every call sets a fixed fontScale of 1.1, so text size stays at that value whatever the
    // system font setting is.
    configuration.fontScale = 1.1f;
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Checked only on ACTION_DOWN, and the event is always passed on to super, so the touch still
    // reaches its target after the keyboard closes.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isTouchOutsideEditText(v, ev)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  private boolean isTouchOutsideEditText(View view, MotionEvent event) {
    if (view != null && (view instanceof EditText)) {
      int[] location = {0, 0};
      view.getLocationInWindow(location);
      // Compares the touch point against the focused EditText's bounds in window coordinates.
      // Example: an EditText at (100, 200) sized 300x50 spans x 100..400 and y 200..250, so a
      // touch at (50, 220) is outside and returns true. The strict comparisons count a touch
      // exactly on an edge as outside.
      int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
      return !(event.getX() > left && event.getX() < right
          && event.getY() > top && event.getY() < bottom);
    }
    return false;
  }


  // 隐藏键盘
  private void hideKeyboard(IBinder token) {
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      assert im != null;
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
