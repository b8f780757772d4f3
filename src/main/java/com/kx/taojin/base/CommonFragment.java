/*
 * Base fragment with the same loading overlay, activity launching and Bundle event routing as
 * BaseActivity, plus one Serializable parameter kept across instance-state saves. The overlay goes
 * into the fragment's own view, so it can appear only once that view exists. onViewCreated
 * attaches a pending request and onPause removes the overlay. addDisposable collects objects into
 * a holder that is created when first needed.
 */
package com.kx.taojin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kx.taojin.util.Logger;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonFragment extends Fragment {
  private boolean loading;
  private LoadingPage loadingPage;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private int loadingId = -1;
  /**
   * Stored under the SerializableParams key in onSaveInstanceState and read back in onCreate, so
   * the value survives the fragment being recreated from saved state.
   */
  private Serializable serializableParams;

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (serializableParams != null) {
      outState.putSerializable("SerializableParams", serializableParams);
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.logInfoChunked("base", "current fragment is " + getClass().getSimpleName());
    if (savedInstanceState != null) {
      serializableParams = savedInstanceState.getSerializable("SerializableParams");
    }
    EventBus.getDefault().register(this);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A showLoading call made before the view existed left loading true without attaching
    // anything, so the overlay is attached here once the view is ready.
    if (loading) {
      addLoadingView(loadingId);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen clears the flag and removes the overlay, so it is not shown again on
    // return unless showLoading is called.
    if (loading) {
      hideLoading();
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  protected void onRetry(Context context) {

  }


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
   * Does nothing before the first showLoading creates the page. Otherwise it switches the page to
   * its failed state without attaching it, so the message is seen only while the page is still
   * attached.
   */
  public void showError(String message) {
    if (loadingPage != null) {
      loadingPage.showFailed(message);
    }
  }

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
    // The page uses the host activity as its Context, so the first showLoading needs the fragment
    // attached to an activity.
    FragmentActivity activity = getActivity();
    return new LoadingPage(activity) {
      @Override
      protected void onRetry(Context context) {
        CommonFragment.this.onRetry(context);
      }
    };
  }

  /**
   * With id -1 the overlay is added to the fragment's root view, which must be a ViewGroup.
   * Otherwise it goes into the container found under that id. Either way it is first removed from
   * any earlier parent. Before the view exists nothing is attached and false is returned.
   */
  private boolean attachView(View view, int containerViewId) {
    View rootView = getView();
    ViewGroup parent = null;
    if (rootView != null && view != null) {
      int index = -1;
      if (containerViewId != -1) {
        parent = (ViewGroup) rootView.findViewById(containerViewId);
        if (parent instanceof LinearLayout) {
          index = 0;
        }
        if (view.getParent() != null) {
          ((ViewGroup) (view.getParent())).removeView(view);
        }
      } else {
        parent = (ViewGroup) rootView;
        if (view.getParent() != null) {
          ((ViewGroup) (view.getParent())).removeView(view);
        }
      }
      if (parent != null) {
        //noinspection ResourceType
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
    openActivity(getActivity(), activityClass);
  }

  public void openActivity(Class<?> activityClass, Bundle bundle) {
    openActivity(getActivity(), activityClass, bundle);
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

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (disposables != null) {
      disposables.clear();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(Object object) {
    if (object instanceof Bundle) {
      Bundle bundle = (Bundle) object;
      int eventCode = bundle.getInt("event_bus_code");
      handleEvent(eventCode, bundle);
    }
  }

  public void handleEvent(int eventCode, Bundle bundle) {

  }

  protected void addDisposable(Disposable disposable) {
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }
}
