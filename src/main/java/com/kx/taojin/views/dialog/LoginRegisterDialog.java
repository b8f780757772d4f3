/*
 * A bottom-anchored, screen-wide DialogFragment holding a tab strip and a ViewPager with a
 * register page followed by a login page. It also holds a promotional image fetched from the
 * server. onCreateView inflates the layout, finds the views and sets window gravity and width.
 * onViewCreated then builds the tabs and starts the advertisement request, whose subscriber is
 * kept so onDestroyView can dispose it. onStart reapplies the screen width each time the dialog
 * starts.
 */
package com.kx.taojin.views.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.data.AppState;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.usercenter.LoginFragment;
import com.kx.taojin.ui.usercenter.RegisterFragment;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.tablayout.LoginSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public  class LoginRegisterDialog extends DialogFragment{
    LoginSlidingTabLayout tabLayout;      //选项卡
    ViewPager viewPager;
    ImageView activityIv;
    TextView topCloseTv;
    ImageView closeIv;

    /**
     * Starts at 1, but initTabs overwrites it with AppState.tradeMode, which it has just set to 0.
     */
    private int tabIndex = 1;
    /**
     * Filled by initTabs, which appends on each run; register is added before login, and that
     * order is the tab order.
     */
    private List<PagerBean> pagers = new ArrayList<>();
    private ApiSubscriber<AdvertisementBean> adSubscriber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not applied from a
        // container; the window settings below and in onStart decide the size.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loginregister, null);
        tabLayout = (LoginSlidingTabLayout) root.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) root.findViewById(R.id.ViewPager);
        activityIv = (ImageView) root.findViewById(R.id.img_activity);
        topCloseTv = (TextView) root.findViewById(R.id.top_close);
        closeIv = (ImageView) root.findViewById(R.id.iv_close);


        //点击关闭
        activityIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the promotional image only closes the dialog; nothing is opened.
                dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // getDialog() is non-null here because DialogFragment creates its dialog before calling
        // onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        params.gravity = Gravity.BOTTOM;
        // 设置横向全屏
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        // The width assigned above is the display width in pixels from resources, so the
        // bottom-anchored window spans the screen horizontally.
        window.setAttributes(params);

        // 设置可以取消
        getDialog().setCancelable(true);
        // 点击窗口外部消失，上面设置false此处不起作用
        getDialog().setCanceledOnTouchOutside(true);
        // Cancelable with outside-touch cancel enabled, so back and taps outside both close the
        // dialog.
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 获取屏幕宽、高用
        DisplayMetrics metrics = new DisplayMetrics();
        // Runs after super.onStart() has shown the dialog; only the width is forced to the screen
        // width, and the height is kept from the window's current attributes.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 设置dialog宽度为屏幕的宽度
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Tabs are built before the request starts, so the pager works whether the advertisement
        // request succeeds or fails.
        initTabs();
        loadAdvertisement();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late response from running onSuccess or onFailure against activityIv
        // after the view is gone.
        if (adSubscriber != null) {
            adSubscriber.dispose();
        }
        super.onDestroyView();
    }

    private void initTabs() {
        // Sets the shared AppState.tradeMode to 0 as a side effect every time the tabs are built,
        // then copies it into tabIndex.
        AppState.tradeMode = 0;
        tabIndex = AppState.tradeMode;
        RegisterFragment mRegisterFragment = new RegisterFragment();
        LoginFragment mLoginFragment = new LoginFragment();
        pagers.add(new PagerBean("", mRegisterFragment));
        pagers.add(new PagerBean("", mLoginFragment));

        TabAdapter mTabAdapter = new TabAdapter(getActivity(), getChildFragmentManager(), pagers);
        viewPager.setAdapter(mTabAdapter);

        tabLayout.setViewPager(viewPager);
        // Tab 0 is the register page, since it was added to pagers first.
        tabLayout.setCurrentTab(0);

    }

    private void loadAdvertisement() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is a JSON object carrying the slot id as given; it is encrypted as
            // a string before being sent, and a JSON error skips the request entirely.
            jsonObject.put("seatId", "19");
            String encrypted = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .getAdvertisement(encrypted)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(adSubscriber = new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean advertisementBean) {
                            // Hides the image unless the bean exists, has an image URL and its
                            // status is exactly "0"; for example, status "1" or an empty status
                            // hides it.
                            if (advertisementBean == null
                                    || TextUtils.isEmpty(advertisementBean.images)
                                    || TextUtils.isEmpty(advertisementBean.status)
                                    || !"0".equals(advertisementBean.status)) {
                                // 没有广告图，或不符合条件的广告图，隐藏 view
                                activityIv.setVisibility(View.GONE);
                            } else {
                                // The IS_HIDE preference defaults to true, so the image stays
                                // hidden unless the flag has been stored as false.
                                if (SpUtils.getBoolean(getContext(), "IS_HIDE", true)) {
                                    activityIv.setVisibility(View.GONE);
                                } else {
                                    // 展示广告图
                                    activityIv.setVisibility(View.VISIBLE);
                                    // Glide is not given a destroyed activity; isDestroyed needs
                                    // API 17, which is why onSuccess carries
                                    // @RequiresApi(JELLY_BEAN_MR1).
                                    if (getActivity() != null && !getActivity().isDestroyed()) {
                                        // SOURCE caches the original downloaded data on disk, and
                                        // dontAnimate shows the image without a fade.
                                        Glide.with(getActivity())
                                                .load(advertisementBean.images)
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .dontAnimate()
                                                .into(activityIv);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // Any request failure hides the image and leaves only the tabs.
                            activityIv.setVisibility(View.GONE);
                        }
                    });
        } catch (JSONException e) {
            // On a JSON error no request is sent and the image keeps the visibility from its
            // layout.
            e.printStackTrace();
        }
    }


}
