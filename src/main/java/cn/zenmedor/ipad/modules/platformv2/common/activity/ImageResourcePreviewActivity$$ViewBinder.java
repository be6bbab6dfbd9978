/*
 * Wires the preview activity's layout into its fields and click handling. bind looks up each
 * required view by id in source, casts it into the matching field of target, and attaches a
 * debouncing listener that forwards the tap to target.onViewClicked, where the view id picks the
 * action. Some views get only a field and some only a listener. unbind clears the fields bind set
 * but leaves the listeners on the views. bind must run after the layout is in place, because
 * findRequiredView fails when an id is missing.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * T is bounded by the activity type so the binder can assign its package-private fields and call
 * onViewClicked directly.
 */
public class ImageResourcePreviewActivity$$ViewBinder<T extends ImageResourcePreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before view is
        // reassigned to the next id.
        View view;
        // The description string is used only in the error ButterKnife raises when the id is
        // absent, naming both the field and the method that needed it.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener shares one enabled flag across all instances, so a tap on any
        // bound view ignores further taps until the re-enable posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view through, so onViewClicked must switch on
                // getId to tell the buttons apart.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onViewClicked'");
        target.ibCollect = finder.castView(view, R.id.ib_collect, "field 'ibCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
        target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_download, "field 'ibDownload' and method 'onViewClicked'");
        target.ibDownload = finder.castView(view, R.id.ib_download, "field 'ibDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title container is bound as a field only; no click handling is attached to it.
        target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.tb_high_definition, "field 'tbHighDefinition' and method 'onViewClicked'");
        target.tbHighDefinition = finder.castView(view, R.id.tb_high_definition, "field 'tbHighDefinition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_relationship, "field 'ibRelationship' and method 'onViewClicked'");
        target.ibRelationship = finder.castView(view, R.id.ib_relationship, "field 'ibRelationship'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onViewClicked'");
        target.ibSetting = finder.castView(view, R.id.ib_setting, "field 'ibSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The menu container, page counter and pager are bound as fields only; the activity shows
        // and hides the menu and updates the counter itself.
        target.layoutMenu = finder.castView(finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'"), R.id.layout_menu, "field 'layoutMenu'");
        target.tvPageNum = finder.castView(finder.findRequiredView(source, R.id.tv_page_num, "field 'tvPageNum'"), R.id.tv_page_num, "field 'tvPageNum'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tb_series_number, "field 'tbSeriesNumber' and method 'onViewClicked'");
        target.tbSeriesNumber = finder.castView(view, R.id.tb_series_number, "field 'tbSeriesNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the tool buttons get listeners but no fields, so the activity cannot reach
        // them except through the click callback.
        view = finder.findRequiredView(source, R.id.ib_gridding, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_structure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_black_white, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_rotate, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_original, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_shape, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_draw_board, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_divide_line, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_guidelines, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_blur, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets exactly the twelve fields that bind assigned back to null; the views keep their click
     * listeners, so a late tap could still reach onViewClicked.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.ibCollect = null;
        target.ibShare = null;
        target.ibDownload = null;
        target.layoutTitle = null;
        target.tbHighDefinition = null;
        target.ibRelationship = null;
        target.ibSetting = null;
        target.layoutMenu = null;
        target.tvPageNum = null;
        target.viewPager = null;
        target.tbSeriesNumber = null;
    }
}
