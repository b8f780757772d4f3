/*
 * Base fragment with a simple lazy-load state machine that decides when the abstract loadData
 * runs. A new fragment goes from INITIAL to FIRST_COME_BACK in onActivityCreated, which forces the
 * visible hint, and then loads once on its first onResume, moving to COMEBACK. Later resumes do
 * not load again unless loadState is NEED_REFRESH_AND_BACK, which reloads on every resume.
 * requestLazyLoad instead makes onActivityCreated load, and the following onResume then skips
 * loading. The inflated view is kept and reused when the fragment's view is recreated.
 */
package com.kx.taojin.zmbb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	protected View contentView;

	protected Activity activity;

	/**
	 * 初始
	 */
	protected static final int STATE_INITIAL = 0;

	/**
	 * 第一次返回
	 */
	protected static final int STATE_FIRST_COME_BACK = 1;

	/**
	 * 继续返回
	 */
	protected static final int STATE_COMEBACK = 2;

	/**
	 * 新请求数据
	 */
	protected static final int STATE_REQUEST_NEW_DATA = 6;

	/**
	 * 退出其他页面后返回，需要刷新
	 */
	protected static final int STATE_NEED_REFRESH_AND_BACK = 7;

	protected int loadState = STATE_INITIAL;
	protected int layoutId;

	/**
	 * 第一次加载数据
	 */
	public void requestLazyLoad() {
		// Must be called before onActivityCreated to take effect there. STATE_REQUEST_NEW_DATA is
		// not changed by setUserVisibleHint, so onResume will not load a second time.
		loadState = STATE_REQUEST_NEW_DATA;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached view is detached from its old parent so that the caller can attach it again.
		// layoutId must be set before the first call.
		if (contentView != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		} else {
			contentView = inflater.inflate(layoutId, container, false);
			activity = getActivity();

			if (activity == null) {
				activity = (Activity) inflater.getContext();
			}
		}

		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onPageShown() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The hint is forced to true before super, so an INITIAL fragment is already
		// FIRST_COME_BACK when it first resumes.
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
		if (loadState == STATE_REQUEST_NEW_DATA) {
			loadData();
		}
	}

	/**
	 * 加载数据
	 */
	public abstract void loadData();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			if (loadState == STATE_INITIAL) {
				loadState = STATE_FIRST_COME_BACK;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (loadState == STATE_FIRST_COME_BACK) {
			loadState = STATE_COMEBACK;
			loadData();
		} else if (loadState == STATE_NEED_REFRESH_AND_BACK) {
			loadData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
