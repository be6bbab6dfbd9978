/*
 * Binds CloudHomeFragment's views and click handlers through ButterKnife. bind looks up four
 * required views and stores them in the fragment's fields. It then attaches one debouncing
 * listener to each of five buttons, and all of them forward to onViewClicked, which tells them
 * apart by view id. unbind clears the four fields so the fragment drops its view references, while
 * the listeners stay on the views.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudHomeFragment$$ViewBinder<T extends CloudHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, naming the field in the
        // description string, so a layout lacking any of these views fails at bind time rather
        // than later.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.container_graduated, "field 'containerGraduated'");
        target.containerGraduated = finder.castView(view, R.id.container_graduated, "field 'containerGraduated'");
        view = finder.findRequiredView(source, R.id.tb_type_all, "method 'onViewClicked'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_type_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_type_video, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_type_document, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt_sort, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are reset; the click listeners live on the views and go away with
        // them.
        target.tabLayout = null;
        target.viewPager = null;
        target.etSearch = null;
        target.containerGraduated = null;
    }
}
