/*
 * Binds CloudHomeFragmentV2 through ButterKnife: the tab layout and pager go into the fragment's
 * fields, and the guide button gets a debounced listener calling onClickView. findRequiredView
 * throws when an id is missing from source.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudHomeFragmentV2$$ViewBinder<T extends CloudHomeFragmentV2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tvUserGuide, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the two fields only; the guide button keeps its listener until its view is
        // gone.
        target.tabLayout = null;
        target.viewPager = null;
    }
}
