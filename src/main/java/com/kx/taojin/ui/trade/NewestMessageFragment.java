/*
 * Shows the newest profit-square entries in a list layout, with an empty-state layout as the
 * fallback. The view is inflated once. removeLoadingPage binds the two layouts and sets the empty
 * text, and then createLoadingPage starts fetchNewest. A non-empty response replaces messages, is
 * saved to the disk cache under "reservoir_newest" and is rendered by ProfitSquareBinder. A failed
 * request renders the cached copy instead. handleEvent fetches again on event 6.
 */
package com.kx.taojin.ui.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.JsonUtils;
import com.cache.disk.CacheUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewestMessageFragment extends CommonFragment {

    private View rootView;
    private LinearLayout emptyLayout;
    private LinearLayout listLayout;
    /**
     * Holds the last non-empty response and is cleared on an empty one. The failure path renders a
     * separate list read from the cache and leaves this field unchanged.
     */
    List<ProfitSquareBean> messages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* 因为 Fragment 被缓存了，所以只在第一次创建 View*/
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deal_message, null);
            // Must come before createLoadingPage, since the request callbacks use listLayout and
            // emptyLayout, which are bound here.
            removeLoadingPage();
            createLoadingPage();
        }
        return rootView;
    }

    private void removeLoadingPage() {
        listLayout = (LinearLayout) rootView.findViewById(R.id.ll_newest);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_empty);
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyView.setText("暂时没有数据哦~");
    }

    private void createLoadingPage() {
        fetchNewest();
    }

    Type listType = new JsonUtils.TypeToken<List<ProfitSquareBean>>() {
    }.getType();

    private void fetchNewest() {
        Map<String, String> params = new HashMap<>(2);
        try {
            params.put("row", "1");
            // Asks for row 1 with a page size of 5; the response is rendered in full, whatever its
            // length.
            params.put("pageSize", "5");
            RetrofitClient.getInstance().getApiService().getProfitSquareList(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<ProfitSquareBean>>() {
                        @Override
                        public void onSuccess(List<ProfitSquareBean> data) {
                            // A null or empty response clears the list and renders it empty before
                            // showing the empty layout, so rows from an earlier response are
                            // removed.
                            if (data != null && data.size() > 0) {
                                setEmptyVisible(false);
                                messages.clear();
                                messages.addAll(data);
                                try {
                                    // A failed cache write is only printed; the list is still
                                    // rendered.
                                    CacheUtils.put("reservoir_newest", messages);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                ProfitSquareBinder.populateProfitSquare(getActivity(), messages, listLayout);
                            } else {
                                messages.clear();
                                ProfitSquareBinder.populateProfitSquare(getActivity(), messages, listLayout);
                                setEmptyVisible(true);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // 请求失败时使用缓存数据
                            try {
                                // The cache is written only after a non-empty success, so a hit
                                // normally holds rows. An empty or null cached list still falls
                                // back to the empty state.
                                if (CacheUtils.contains("reservoir_newest")) {
                                    List<ProfitSquareBean> messages = (List<ProfitSquareBean>) CacheUtils
                                            .get("reservoir_newest", listType);
                                    if (messages != null && messages.size() > 0) {
                                        setEmptyVisible(false);
                                        ProfitSquareBinder.populateProfitSquare(getActivity(), messages, listLayout);
                                    } else {
                                        setEmptyVisible(true);
                                    }
                                } else {
                                    setEmptyVisible(true);
                                }
                            } catch (IOException e) {
                                // A cache read error is only printed, and both layouts keep their
                                // current visibility.
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps exactly one of the two layouts visible at a time.
     */
    private void setEmptyVisible(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleEvent(int what, Bundle data) {
        super.handleEvent(what, data);
        switch (what) {
            // Event 6 is the number HomeTradeFragmentVivo posts through EventTracker on pull
            // refresh and on resume.
            case 6:
                fetchNewest();
                break;
        }
    }

}
