/*
 * Wires the lesson detail screen's views to the activity. bind looks up each required view in the
 * source by resource id, casts it to the field's type and stores it on the target; unbind clears
 * the same eleven fields. ButterKnife.bind on the activity runs bind, so the fields are usable
 * only after that call. The tv_add and tv_return views also get click listeners that forward to
 * the target's onViewClicked, which then tells them apart by view id.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.ScrollRecyclerView;

@SuppressWarnings("unchecked")
public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the layout has no view with this
        // id, and castView throws the same way when the view has the wrong type. A layout change
        // therefore fails at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView_work, "field 'recyclerViewWork'");
        target.recyclerViewWork = finder.castView(view, R.id.recyclerView_work, "field 'recyclerViewWork'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.recyclerView_course, "field 'recyclerViewCourse'");
        target.recyclerViewCourse = finder.castView(view, R.id.recyclerView_course, "field 'recyclerViewCourse'");
        view = finder.findRequiredView(source, R.id.reclerView_pic, "field 'reclerViewPic'");
        target.reclerViewPic = finder.castView(view, R.id.reclerView_pic, "field 'reclerViewPic'");
        view = finder.findRequiredView(source, R.id.recyclerView_video, "field 'recyclerViewVideo'");
        target.recyclerViewVideo = finder.castView(view, R.id.recyclerView_video, "field 'recyclerViewVideo'");
        view = finder.findRequiredView(source, R.id.tv_use_count, "field 'tvUseCount'");
        target.tvUseCount = finder.castView(view, R.id.tv_use_count, "field 'tvUseCount'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        // The listener goes on view, which still holds the tv_add view found just above.
        // DebouncingOnClickListener ignores a second tap that arrives before the first one has
        // been handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This follows the same pattern as tv_add. Both views share onViewClicked, so the target
        // must dispatch on the clicked view's id.
        view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
        target.tvWorkContent = finder.castView(view, R.id.tv_work_content, "field 'tvWorkContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field set in bind drops the activity's references to the views. Any field
        // read after this is null.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerViewWork = null;
        target.tvContent = null;
        target.recyclerViewCourse = null;
        target.reclerViewPic = null;
        target.recyclerViewVideo = null;
        target.tvUseCount = null;
        target.tvAdd = null;
        target.tvReturn = null;
        target.tvWorkContent = null;
    }
}
