/*
 * Binds the pack screen's views by id into PreLessonActivity fields and routes clicks on the add
 * and share buttons to onViewClicked through debouncing listeners. Every lookup is required, so a
 * layout missing any of these ids fails during binding with the quoted field description. unbind
 * nulls the eight fields so the activity drops its view references.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PreLessonActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.lesson.PreLessonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // ivIcon is cast to the field's declared image view type; a view of another class at this
        // id fails the cast with the field description.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
        target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
        // tv_add and tv_return share one handler, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        // Repeated clicks in quick succession are suppressed before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Clears exactly the fields that bind assigned; the listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.ivIcon = null;
        target.tvAuthorName = null;
        target.tvAdd = null;
        target.tvReturn = null;
        target.refreshLayout = null;
    }
}
