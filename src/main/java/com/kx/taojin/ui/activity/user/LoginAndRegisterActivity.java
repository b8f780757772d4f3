/*
 * Hosts a two-tab pager for registering and logging in, with an optional promotional image.
 * onCreate binds the views and builds the tabs once. onResume requests the advertisement each time
 * the screen comes forward and shows or hides the image according to the reply. The back key opens
 * MainActivity before finishing this screen.
 */
package com.kx.taojin.ui.activity.user;

import com.kx.taojin.ui.activity.LoginRelatedBaseActivity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.usercenter.LoginFragment;
import com.kx.taojin.ui.usercenter.RegisterFragment;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.views.tablayout.LoginSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAndRegisterActivity extends LoginRelatedBaseActivity {

  @BindView(R.id.tab_layout)
  LoginSlidingTabLayout mTabLayout;
  @BindView(R.id.ViewPager)
  ViewPager mViewPager;
  @BindView(R.id.img_activity)
  ImageView mImgActivity;

  /**
   * Tab index follows insertion order in initTabs: 0 is the register fragment and 1 is the login
   * fragment.
   */
  private List<PagerBean> pagers = new ArrayList<>();
  private int initialTab = 1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_and_register);
    // Binding must come before initTabs, which uses mViewPager and mTabLayout.
    ButterKnife.bind(this);
    initTabs();
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadAdvertisement();
  }

  private void initTabs(){
    RegisterFragment register = new RegisterFragment();
    LoginFragment login = new LoginFragment();
    pagers.add(new PagerBean("注册新用户", register));
    pagers.add(new PagerBean("登录", login));
    // Both entries are in pagers before the adapter is created, so the pager sees two pages from
    // the start; index 0 selected below is the register page.
    TabAdapter adapater = new TabAdapter(this, getSupportFragmentManager(), pagers);
    mViewPager.setAdapter(adapater);
    //tablayout转到ViewPager
    mTabLayout.setViewPager(mViewPager);
    //默认首页
    mTabLayout.setCurrentTab(0);
  }

  private void loadAdvertisement() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("seatId", "1");
      // The JSON body with seatId is encrypted before it is handed to the API call.
      String paramsData = RequestEncryptor.encrypt(jsonObject.toString());
      RetrofitClient.getInstance().getApiService().getAdvertisement(paramsData)
          .compose(RxSchedulers.<AdvertisementBean>applySchedulers())
          .subscribe(new ApiSubscriber<AdvertisementBean>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) @Override public void onSuccess(AdvertisementBean advertisementBean) {
              // The image stays hidden for a null reply, an empty image URL, an empty status, or
              // any status other than "0"; only status "0" together with a URL shows it.
              if (advertisementBean == null || TextUtils.isEmpty(advertisementBean.images)
                  || TextUtils.isEmpty(advertisementBean.status) || !"0".equals(advertisementBean.status)) {
                mImgActivity.setVisibility(View.GONE);
              } else {
                mImgActivity.setVisibility(View.VISIBLE);
                // isDestroyed needs API 17, hence the RequiresApi mark. It skips the load when the
                // reply arrives after the activity is gone, because Glide rejects loads for a
                // destroyed activity; the view is still made visible beforehand.
                if (!isDestroyed()) {
                  // With DiskCacheStrategy.NONE the image is never written to disk, so every
                  // resume downloads it again.
                  Glide.with(LoginAndRegisterActivity.this).load(advertisementBean.images)
                      .diskCacheStrategy(DiskCacheStrategy.NONE)
                      .dontAnimate()
                      .into(mImgActivity);
                }
              }
            }

            // A failed request hides the image instead of keeping the one shown on an earlier
            // resume.
            @Override public void onFailure(int code, String msg) {
              mImgActivity.setVisibility(View.GONE);
            }
          });
    } catch (JSONException exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here. Every other key returns false directly, without reaching the
    // superclass handler.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      openActivity(MainActivity.class);
      finish();
      return true;
    }
    return false;
  }
}
