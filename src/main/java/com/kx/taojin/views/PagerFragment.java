/*
 * Base fragment that merges lifecycle callbacks, setUserVisibleHint and onHiddenChanged into one
 * pair of events, onVisible and onInvisible. Before the first visible event after each view
 * creation, it runs loadData. Subclasses supply the layout id and initView, and the
 * inflated view is reused. The flags record what has already been dispatched, so each path sends
 * only real changes, and dispatchVisible passes events on to nested PagerFragment children.
 */
package com.kx.taojin.views;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.util.Logger;

import java.util.List;

public abstract class PagerFragment extends CommonFragment {

    /**
     * Kept across onDestroyView, so onCreateView returns the same view instead of inflating again.
     */
    protected View contentView;
    private boolean visible;
    /**
     * When true, dispatchVisible forwards to children. Lifecycle paths set it false first, because
     * child fragments receive those lifecycle calls themselves; dispatchVisible then resets it to
     * true.
     */
    private boolean skipDispatch = true;
    /**
     * True until the first visible dispatch and again after onDestroyView, so loadData
     * runs once per view.
     */
    private boolean needsFirstLoad = true;
    private boolean paused;
    /**
     * Records a visible hint that arrived before resume, so onActivityCreated counts it as
     * visible.
     */
    private boolean hintVisible;

    protected void onCreatedInit() {
        Logger.logError   (toString());

    }

    protected void loadData() {
        Logger.logError   (toString());

    }

    protected void onVisible() {
        Logger.logError   (toString());

    }

    protected void onInvisible() {
        Logger.logError   (toString());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logError   (toString());

        // A resumed fragment dispatches only on a real change; for example, a true hint while
        // visible is already true sends nothing.
        if (isResumed()) {
            if (!visible && isVisibleToUser) {
                dispatchVisible(true);
            } else if (visible && !isVisibleToUser) {
                dispatchVisible(false);
            }
        } else {
            if (isVisibleToUser) {
                paused = false;
                hintVisible = true;
            } else {
                hintVisible = false;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.logError   (toString());

        // While not resumed nothing is sent; onResume later reads isHidden itself.
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError   (toString());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.logError   (toString());

        // initView runs only for the first inflation of contentView.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), null);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logError   (toString());

        // Subclass setup runs before any visibility event.
        onCreatedInit();
        // First show requires: not paused, not hidden, a visible hint (current or recorded), and a
        // parent fragment that is absent or not hidden.
        if (!paused && !isHidden() && (getUserVisibleHint() || hintVisible)
                && (getParentFragment() != null && !getParentFragment().isHidden() || getParentFragment() == null)) {
            skipDispatch = false;
            dispatchVisible(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logError   (toString());

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logError   (toString());

        // Skipped while needsFirstLoad is set, which leaves the first show to onActivityCreated or
        // setUserVisibleHint; later resumes re-send visible after an onPause hide.
        if (!needsFirstLoad && !visible && !paused && !isHidden() && getUserVisibleHint()) {
            skipDispatch = false;
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logError   (toString());

        // A fragment that was showing sends the hide event; otherwise paused records that nothing
        // was shown at pause time.
        if (visible && !isHidden() && getUserVisibleHint()) {
            skipDispatch = false;
            paused = false;
            dispatchVisible(false);
        } else {
            paused = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logError   (toString());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logError   (toString());

        // Resetting these flags sends the next view through the first-load path again, including
        // loadData.
        needsFirstLoad = true;
        hintVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError   (toString());

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logError   (toString());

    }

    protected abstract void initView(View contentView);

    /**
     * Supplies the layout id that onCreateView inflates into contentView.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    public View getContentView() {
        return contentView;
    }

    private void dispatchVisible(boolean visible) {
        // The flag is stored before any forwarding, so later visible/invisible comparisons see the
        // new state.
        this.visible = visible;
        if (!skipDispatch) {
            skipDispatch = true;
        } else {
            FragmentManager manager = getChildFragmentManager();
            if (manager != null) {
                List<Fragment> fragments = manager.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        // Only visible, non-hidden PagerFragment children are forwarded the event.
                        if (fragment instanceof PagerFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                            ((PagerFragment) fragment).dispatchVisible(visible);
                        }
                    }
                }
            }
        }
        if (visible) {
            // On the first visible event for a view, loadData runs before onVisible.
            if (needsFirstLoad) {
                needsFirstLoad = false;
                loadData();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }
}
