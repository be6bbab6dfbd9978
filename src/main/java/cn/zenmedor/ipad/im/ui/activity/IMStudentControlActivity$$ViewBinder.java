/*
 * Butter Knife view binder that looks up the title layout and recycler view by id in the given
 * source and assigns them to the activity's fields. The required-view lookup fails if either view
 * is absent, and unbind clears both references.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class IMStudentControlActivity$$ViewBinder<T extends IMStudentControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.<IMChatSummaryTitleLayout>castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.titleLayout = null;
        target.recyclerView = null;
    }
}
