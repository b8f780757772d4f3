/*
 * Shows one type of message as a paged list loaded from the server. onCreateView inflates once and
 * reuses that view, reading the type stored by the static factory. createLoadingPage wires the
 * adapter, starts the first load and routes refresh and load-more through loadMessages.
 * loadMessages merges each page into messages, keeps pageNumber in step and switches between the
 * list and the empty view. Clicks open a detail screen or a URL carrying the account id, and
 * onDestroyView reports how long the view was shown.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.adapter.MessageAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.MessageBean130;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageSystemFragment extends CommonFragment implements MessageAdapter.OnMessageClickListener{
    private View rootView;
    private MessageAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyRoot;
    private TextView emptyText;
    private SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter as a whole after each change, and cleared on a clean load.
     */
    private List<MessageBean130> messages=new ArrayList<>();
    /**
     * Page last requested; refresh resets it to 1, load-more raises it and a failed load-more
     * lowers it again.
     */
    private int pageNumber=1;
    private int type;
    private String pageName;
    /**
     * Stores the value under "type", which loadMessages sends as msgType; a fragment created
     * without these arguments gets null from getArguments() in onCreateView.
     */
    static Fragment addLoadingView(int arg) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", arg);
        Fragment fragment = new MessageSystemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment removeLoadingPage() {
       return addLoadingView(9);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup and the first load run once per instance; later view creations get the same cached
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myself_invitation, null);
            pageName= ReportUtils.currentDateTime();
            type= getArguments().getInt("type");
            initViews();
            createLoadingPage();
        }
        return rootView;
    }

    /**
     * The adapter must exist before loadMessages, whose callbacks write to it.
     */
    private void createLoadingPage() {
        adapter = new MessageAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        loadMessages(true, 1);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber=1;
                loadMessages(true,pageNumber);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                loadMessages(false,pageNumber);
            }
        });
    }


    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        emptyRoot = rootView.findViewById(R.id.empty_root);
        emptyText = (TextView) rootView.findViewById(R.id.empty_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        refreshLayout=(SmartRefreshLayout)rootView.findViewById(R.id. refresh_layout);
    }

    /**
     * Without a URL, only msgType "8" opens a screen and other types do nothing. With a URL, the
     * account id is added as token, joined by '&' if the URL already has '?' and by '?' otherwise,
     * so "page?id=1" becomes "page?id=1&token=" plus the id.
     */
    @Override
    public void onItemClick(MessageBean130 bean) {
        if (TextUtils.isEmpty(bean.getUrl())){
            if ("8".equals(bean.getMsgType())){
                startActivity(SystemMessageDetailActivity.createIntent(getContext(), bean));
            }
        }else {
            if (bean.getUrl().contains("?")){
                AppUtils.openUrl(getActivity(),bean.getUrl()+"&token="+UserSession.UserInfoHolder.accountId );
            }else {
                AppUtils.openUrl(getActivity(),bean.getUrl()+"?token="+UserSession.UserInfoHolder.accountId );
            }
        }
    }

    /**
     * Asks for one page of ten messages of this fragment's type, encrypting the JSON body first.
     * isClean replaces the list rather than appending to it. Exceptions while building the request
     * are only printed.
     */
    private void loadMessages(final boolean isClean, int pageIndex) {
        try {
            JSONObject object = new JSONObject();
            object.put("msgType",type);
            object.put("page",pageIndex);
            object.put("pageSize",10);
            String data = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService()
                    . getMyMessages(data)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<MessageBean130>>() {
                        @Override
                        public void onSuccess(List<MessageBean130> list) {
                            // An empty load-more page keeps the current items and leaves
                            // pageNumber raised; the empty view shows only when the adapter holds
                            // nothing.
                            if (null != list && list.size() > 0) {
                                if (isClean) {
                                    pageNumber = 1;
                                    messages.clear();
                                    messages.addAll(list);
                                } else {
                                    messages.addAll(list);
                                }
                                // A non-empty page always brings the list back in place of the
                                // empty view.
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyRoot.setVisibility(View.GONE);
                                adapter.setData( messages);
                            } else {
                                if (isClean) {
                                    messages.clear();
                                    adapter.setData(messages);
                                }
                                if (null != adapter && adapter.getItemCount() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyRoot.setVisibility(View.VISIBLE);
                                }
                            }
                            // Both indicators are closed, since one callback serves refresh and
                            // load-more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            // Undoes the increment from onLoadMore, so after a failed request for
                            // page 3 pageNumber is 2 and the next load-more asks for page 3 again.
                            if (!isClean && pageNumber > 1) {
                                pageNumber--;
                            }
                            if (null != adapter && adapter.getItemCount() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyRoot.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The start time is pageName, set only on first inflation; the end time is now.
        ReportUtils.reportEventBasic(getContext(),
                "home_news",
                "view",
                "home_news_view_time",
                "消息中心页面的停留时长",
                "消息中心的页面浏览事件",
                pageName,
                ReportUtils.currentDateTime()
        );
    }
}
