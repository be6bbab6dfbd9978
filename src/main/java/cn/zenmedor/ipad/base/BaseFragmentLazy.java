/*
 * Lazy-loading page built on BaseFragmentMVP. initView runs as soon as the view exists, while
 * initData waits until the view exists, the page is visible and data has not yet been loaded for
 * this view. Both onViewCreated and setUserVisibleHint call lazyLoad, so the data loads on
 * whichever of the two comes last. onDestroyView clears both flags, so a rebuilt view loads its
 * data once more.
 */
package cn.zenmedor.ipad.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载页面：视图建好后 initView，第一次对用户可见时才 initData（视图重建后再来一次）。
 */
public abstract class BaseFragmentLazy<P extends BasePresenter> extends BaseFragmentMVP<P> {

    /**
     * 视图已建好（initView 已执行）
     */
    protected boolean viewCreated;
    /**
     * Guards initData so it runs at most once for each created view.
     */
    private boolean dataLoaded;
    /**
     * 最近一次 setUserVisibleHint 给的可见状态
     */
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Set after initView, so initData can never run before the views have been prepared.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only kept for subclasses. lazyLoad reads getUserVisibleHint() instead.
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a pager calls the hint with true before the view exists, so nothing loads; then
        // onViewCreated finds all three conditions true and loads. A page outside a pager keeps
        // the default hint of true and loads straight from onViewCreated.
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Cleared together, so a view rebuilt from the back stack or by the pager runs initView
        // and initData again.
        dataLoaded = false;
        super.onDestroyView();
    }
}
