/*
 * Binds BookReadActivity's layout views to its fields and sends clicks on eight of them to
 * onViewClicked. bind looks up each view by id, casts it to the field's type and, for clickable
 * views, attaches a debouncing listener. unbind sets all fourteen bound fields back to null. bind
 * must run after the layout has been inflated; the activity does this by calling ButterKnife.bind
 * right after setContentView.
 */
package cn.zenmedor.ipad.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * The type parameter lets the same binder fill in fields of BookReadActivity or any subclass of
 * it.
 */
public class BookReadActivity$$ViewBinder<T extends BookReadActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout. The description string
        // names the field and method in that error message, so a renamed id is reported instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
        target.ivAction = finder.castView(view, R.id.iv_action, "field 'ivAction'");
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
        // onViewClicked twice. Every clickable view shares the one onViewClicked, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // sdw_head and tv_share_page both route to onViewClicked, but that method's switch has no
        // case for either id.
        view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead' and method 'onViewClicked'");
        target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get a field, with no click handler, so they use the shorter one-call
        // form.
        target.pbProgress = finder.castView(finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.tvIndicator = finder.castView(finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'"), R.id.tv_indicator, "field 'tvIndicator'");
        target.pb = finder.castView(finder.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.tv_my_down, "field 'tvMyDown' and method 'onViewClicked'");
        target.tvMyDown = finder.castView(view, R.id.tv_my_down, "field 'tvMyDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_re_down, "field 'tvReDown' and method 'onViewClicked'");
        target.tvReDown = finder.castView(view, R.id.tv_re_down, "field 'tvReDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flDown = finder.castView(finder.findRequiredView(source, R.id.fl_down, "field 'flDown'"), R.id.fl_down, "field 'flDown'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContainerBottom = finder.castView(finder.findRequiredView(source, R.id.ll_container_bottom, "field 'llContainerBottom'"), R.id.ll_container_bottom, "field 'llContainerBottom'");
        view = finder.findRequiredView(source, R.id.tv_share_page, "field 'tvSharePage' and method 'onViewClicked'");
        target.tvSharePage = finder.castView(view, R.id.tv_share_page, "field 'tvSharePage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share_book, "field 'tvShareBook' and method 'onViewClicked'");
        target.tvShareBook = finder.castView(view, R.id.tv_share_book, "field 'tvShareBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay on the views, and each one
     * keeps its reference to target.
     */
    @Override
    public void unbind(T target) {
        target.ivAction = null;
        target.sdwHead = null;
        target.pbProgress = null;
        target.viewPager = null;
        target.tvIndicator = null;
        target.pb = null;
        target.tvMyDown = null;
        target.tvReDown = null;
        target.flDown = null;
        target.ivShare = null;
        target.tvClear = null;
        target.llContainerBottom = null;
        target.tvSharePage = null;
        target.tvShareBook = null;
    }
}
