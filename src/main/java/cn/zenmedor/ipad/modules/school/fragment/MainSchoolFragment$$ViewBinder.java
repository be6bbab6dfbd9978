/*
 * Connects MainSchoolFragment's view fields and click handler to the inflated layout. bind looks
 * up each required view by resource id in the given source, casts it to the field's declared type
 * and stores it on the target. It then attaches debounced click listeners to the camera and add
 * buttons, and both forward to the fragment's onViewClicked. unbind clears the same seventeen view
 * fields, so the fragment stops holding views once its layout is gone. The bound fields must be at
 * least package-visible, because the binder assigns them directly.
 */
package cn.zenmedor.ipad.modules.school.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.NestedRecyclerView;
import cn.zenmedor.ipad.widget.banner.BannerIndicator;
import cn.zenmedor.ipad.widget.banner.BannerViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve MainSchoolFragment or any subclass, with every field
 * written through the typed target.
 */
public class MainSchoolFragment$$ViewBinder<T extends MainSchoolFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used by the next cast or listener
        // call before it is overwritten.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure. The Java cast that follows fails if the layout declares a
        // different view class for that id.
        view = finder.findRequiredView(source, R.id.iv_org_icon, "field 'ivOrgIcon'");
        target.ivOrgIcon = (SimpleDraweeView) finder.castView(view, R.id.iv_org_icon, "field 'ivOrgIcon'");
        view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
        target.tvOrgName = (AppTextView) finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
        view = finder.findRequiredView(source, R.id.iv_notice_head_author, "field 'ivNoticeHeadAuthor'");
        target.ivNoticeHeadAuthor = (SimpleDraweeView) finder.castView(view, R.id.iv_notice_head_author, "field 'ivNoticeHeadAuthor'");
        view = finder.findRequiredView(source, R.id.tv_notice_author_name, "field 'tvNoticeAuthorName'");
        target.tvNoticeAuthorName = (AppTextView) finder.castView(view, R.id.tv_notice_author_name, "field 'tvNoticeAuthorName'");
        view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'tvNoticeTime'");
        target.tvNoticeTime = (AppTextView) finder.castView(view, R.id.tv_notice_time, "field 'tvNoticeTime'");
        view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'tvNoticeContent'");
        target.tvNoticeContent = (AppTextView) finder.castView(view, R.id.tv_notice_content, "field 'tvNoticeContent'");
        view = finder.findRequiredView(source, R.id.recycler_view_notice, "field 'recyclerViewNotice'");
        target.recyclerViewNotice = (RecyclerView) finder.castView(view, R.id.recycler_view_notice, "field 'recyclerViewNotice'");
        view = finder.findRequiredView(source, R.id.tv_notice_attach_content, "field 'tvNoticeAttachContent'");
        target.tvNoticeAttachContent = (AppTextView) finder.castView(view, R.id.tv_notice_attach_content, "field 'tvNoticeAttachContent'");
        view = finder.findRequiredView(source, R.id.ib_close_notice, "field 'ibCloseNotice'");
        target.ibCloseNotice = (AppTextView) finder.castView(view, R.id.ib_close_notice, "field 'ibCloseNotice'");
        view = finder.findRequiredView(source, R.id.container_notice, "field 'containerNotice'");
        target.containerNotice = (FrameLayout) finder.castView(view, R.id.container_notice, "field 'containerNotice'");
        view = finder.findRequiredView(source, R.id.view_pager_banner, "field 'viewPagerBanner'");
        target.viewPagerBanner = (BannerViewPager) finder.castView(view, R.id.view_pager_banner, "field 'viewPagerBanner'");
        view = finder.findRequiredView(source, R.id.indicator_banner, "field 'indicatorBanner'");
        target.indicatorBanner = (BannerIndicator) finder.castView(view, R.id.indicator_banner, "field 'indicatorBanner'");
        view = finder.findRequiredView(source, R.id.container_banner, "field 'containerBanner'");
        target.containerBanner = (ConstraintLayout) finder.castView(view, R.id.container_banner, "field 'containerBanner'");
        view = finder.findRequiredView(source, R.id.recycler_view_teacher, "field 'recyclerViewTeacher'");
        target.recyclerViewTeacher = (RecyclerView) finder.castView(view, R.id.recycler_view_teacher, "field 'recyclerViewTeacher'");
        view = finder.findRequiredView(source, R.id.container_teacher, "field 'containerTeacher'");
        target.containerTeacher = (ConstraintLayout) finder.castView(view, R.id.container_teacher, "field 'containerTeacher'");
        view = finder.findRequiredView(source, R.id.recycler_view_modules, "field 'recyclerViewModules'");
        target.recyclerViewModules = (NestedRecyclerView) finder.castView(view, R.id.recycler_view_modules, "field 'recyclerViewModules'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        // ib_camera and ib_add are not kept in fields and only receive listeners. The fragment
        // therefore tells the two buttons apart by view id inside onViewClicked.
        view = finder.findRequiredView(source, R.id.ib_camera, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives before its reset runs on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can capture it; the button keeps a
                // reference to the fragment through this listener.
                target.onViewClicked(clickedView);
            }
        });
        // This button forwards to the same handler as the camera button; only the id switch in
        // onViewClicked decides which menu opens.
        view = finder.findRequiredView(source, R.id.ib_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the field references are cleared here. The two click listeners set in bind stay on
     * their buttons.
     */
    @Override
    public void unbind(T target) {
        target.ivOrgIcon = null;
        target.tvOrgName = null;
        target.ivNoticeHeadAuthor = null;
        target.tvNoticeAuthorName = null;
        target.tvNoticeTime = null;
        target.tvNoticeContent = null;
        target.recyclerViewNotice = null;
        target.tvNoticeAttachContent = null;
        target.ibCloseNotice = null;
        target.containerNotice = null;
        target.viewPagerBanner = null;
        target.indicatorBanner = null;
        target.containerBanner = null;
        target.recyclerViewTeacher = null;
        target.containerTeacher = null;
        target.recyclerViewModules = null;
        target.refreshLayout = null;
    }
}
