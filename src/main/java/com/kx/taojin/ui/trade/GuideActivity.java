/*
 * Shows three full-screen guide images in a ViewPager and reports the install to the server when
 * created. Tapping a page moves to the next one, and tapping the last page opens the
 * login/register screen. currentPage, updated by the pager's page-change callback, is what the tap
 * handler reads to decide. The device report is sent on each onCreate. The IMEI is included only
 * when the phone-state permission is already granted.
 */
package com.kx.taojin.ui.trade;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.StatusBarHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.GuideAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * describe：引导
 */
public class GuideActivity extends BaseActivity implements GuideAdapter.OnGuideClickListener {

  private ViewPager viewPager;
  /**
   * The array order is the page order; onGuideClick handles exactly three pages, 0 to 2.
   */
  private int[] guideImageIds =
      new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
  /**
   * Starts at 0, matching the pager's first page before any swipe.
   */
  private int currentPage;
  String[] permissions = {Manifest.permission.READ_PHONE_STATE};

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    createLoadingPage();
    initGuidePages();
    uploadDeviceInfo();
  }

  private void createLoadingPage() {
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    StatusBarHelper.setStatusBarColor(this, 0, null);
  }

  private void initGuidePages() {
    List<ImageView> guideImageViews = new ArrayList<>();
    for (int guideImageId : guideImageIds) {
      // Each image gets its own ImageView; GuideAdapter receives the list and reports taps through
      // onGuideClick.
      ImageView imageView = new ImageView(this);
      imageView.setImageResource(guideImageId);

      guideImageViews.add(imageView);
    }

    GuideAdapter adapter = new GuideAdapter(guideImageViews);
    adapter.setListener(this);
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  @Override
  public void onGuideClick() {
    // For example, a tap on page 1 moves to page 2. A tap on page 2 opens LoginAndRegisterActivity
    // with position 0 and leaves this activity in the back stack.
    switch (currentPage) {
      case 0:
        viewPager.setCurrentItem(1);
        break;
      case 1:
        viewPager.setCurrentItem(2);
        break;
      case 2:
        //注册，登录界面
        Intent intent = new Intent();
        intent.putExtra("login_register_position", 0);
        intent.setClass(this, LoginAndRegisterActivity.class);
        startActivity(intent);
        break;
    }
  }

  private boolean hasPhonePermission() {
    // Only checks the permission; nothing here requests it.
    boolean permissionAccepted = EasyPermissions.hasPermissions(this, permissions);
    return permissionAccepted;
  }

  /**
   * 上传设备信息
   */
  private void uploadDeviceInfo() {
    JSONObject object = new JSONObject();
    object.put("device", AppUtils.getUniqueDeviceId(this));
    // Without the permission, the "imei" key is left out entirely.
    if (hasPhonePermission()) {
      object.put("imei", AppUtils.getDeviceId(this));
    }
    object.put("channel", AppUtils.getChannel(this));

    // The JSON text passes through RequestEncryptor before sending. Both success and failure are
    // ignored, so a failed report is not retried.
    RetrofitClient.getInstance().getApiService()
        .addInstall(RequestEncryptor.encrypt(object.toString()))
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ApiSubscriber<String>() {
                 @Override
                 public void onSuccess(String result) {

                 }

                 @Override
                 public void onFailure(int code, String message) {

                 }
               }
        );
  }

}
