/*
 * Eager page built on BaseFragmentMVP: it inflates getLayoutId, binds it, and then runs initView
 * followed straight away by initData once the view exists, with no check for visibility.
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
 * 普通页面：视图建好后立即 initView、initData。
 */
public abstract class BaseFragmentNormal<P extends BasePresenter> extends BaseFragmentMVP<P> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
