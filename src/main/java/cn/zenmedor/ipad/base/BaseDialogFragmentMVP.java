/*
 * Base for pages shown as a DialogFragment. onAttach keeps the host activity, onCreateView
 * inflates getLayoutId without attaching it to a parent and binds it, and onViewCreated then runs
 * initView and initData in that order. The views are unbound in onDestroyView, and the presenter's
 * requests are cancelled in onDestroy.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 对话框形式的页面：布局 getLayoutId，视图建好后 initView、initData。
 */
public abstract class BaseDialogFragmentMVP<P extends BasePresenter> extends DialogFragment {

    protected P mPresenter;

    /**
     * Stays null when the fragment is attached to a context that is not an Activity.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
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

    @Override
    public void onDestroyView() {
        // Unbinds with the view so the bound fields do not hold views from a destroyed hierarchy.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detached in onDestroy rather than onDestroyView, so requests keep running while only the
        // view is being rebuilt.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
