/*
 * Looks up each view the image-content screen uses in the given source, casts it to its field's
 * type and stores it on the target activity. The back button gets a debouncing click listener that
 * forwards to the activity's onViewClicked, and unbind drops the stored view references.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SchoolImageContentActivity$$ViewBinder<T extends SchoolImageContentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field in the description string when the
        // id is absent from the layout, so every listed view must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'");
        target.ivHeadAuthor = finder.castView(view, R.id.iv_head_author, "field 'ivHeadAuthor'");
        view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
        target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        // The back button is only looked up to attach its listener and is never stored in a field,
        // which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        // The debouncing listener turns rapid repeated taps into a single onViewClicked call, so
        // onBackPressed is not fired twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are nulled here; the back button's click listener stays attached
        // to the view.
        target.layoutTitle = null;
        target.viewPager = null;
        target.tvContent = null;
        target.ivHeadAuthor = null;
        target.tvAuthorName = null;
        target.tvTime = null;
        target.layoutBottom = null;
    }
}
