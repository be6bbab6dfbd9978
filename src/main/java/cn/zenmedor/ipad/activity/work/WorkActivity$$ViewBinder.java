/*
 * Connects the views in WorkActivity's layout to its fields and click handlers, and clears those
 * fields again. bind must run before any bound field is used. Each lookup goes through
 * findRequiredView, which fails when the id is absent, then through castView to reach the field's
 * type. The confirm button calls onClick, and five other views share onViewClicked, which tells
 * them apart by id. unbind sets every bound field back to null.
 */
package cn.zenmedor.ipad.activity.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WorkActivity$$ViewBinder<T extends WorkActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Plain View fields take the found view as is. Typed fields such as viewPager go through
        // castView, which names the field in its error when the view has some other type.
        target.layoutActivityWork = finder.findRequiredView(source, R.id.layout_activity_work, "field 'layoutActivityWork'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.filtrateView = finder.findRequiredView(source, R.id.layout_filtrate, "field 'filtrateView'");
        target.lvFiltrateLeft = finder.castView(finder.findRequiredView(source, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'"), R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
        target.lvFiltrateRight = finder.castView(finder.findRequiredView(source, R.id.lv_filtrate_right, "field 'lvFiltrateRight'"), R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
        // The local view is reused for each view that also gets a listener, so it is reassigned
        // before each setOnClickListener call.
        View view = finder.findRequiredView(source, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure' and method 'onClick'");
        target.btWorkFiltrateSure = finder.castView(view, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the current one, so a rapid double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View v) {
                target.onClick();
            }
        });
        target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
        // The share bar, back, menu, filter and search views all pass the clicked view along, so
        // onViewClicked can switch on its id.
        view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
        target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onViewClicked'");
        target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    }

    /**
     * Drops every reference that bind set, so the activity holds no views after unbind. The click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.layoutActivityWork = null;
        target.viewPager = null;
        target.filtrateView = null;
        target.lvFiltrateLeft = null;
        target.lvFiltrateRight = null;
        target.btWorkFiltrateSure = null;
        target.tvCount = null;
        target.tvShare = null;
        target.flShare = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.ivFiltrate = null;
        target.ivSearch = null;
        target.tab = null;
    }
}
