/*
 * Binds NewOfflineBookActivity's views to its fields through ButterKnife and sends clicks on the
 * cancel, select-all and delete texts to its onViewClicked. bind must run before the activity
 * touches those fields, and unbind clears them again.
 */
package cn.zenmedor.ipad.activity.offline;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NewOfflineBookActivity$$ViewBinder<T extends NewOfflineBookActivity> implements ButterKnife.ViewBinder<T> {
    public NewOfflineBookActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, with the quoted description in its message, if the id is absent
        // from the layout, and castView then checks the view's type.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        View view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // The three text views share onViewClicked, which tells them apart by view id.
        // DebouncingOnClickListener drops a click that arrives while a click from any such
        // listener is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_choice_all, "field 'tvChoiceAll' and method 'onViewClicked'");
        target.tvChoiceAll = (TextView) finder.castView(view, R.id.tv_choice_all, "field 'tvChoiceAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // rlDelete is bound without a click handler; the activity only toggles its visibility.
        target.rlDelete = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'"), R.id.rl_delete, "field 'rlDelete'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field after unbind stops the activity from holding on to views of a
        // layout that is gone.
        target.recyclerView = null;
        target.tvCancel = null;
        target.tvChoiceAll = null;
        target.tvDelete = null;
        target.rlDelete = null;
        target.toolbar = null;
    }
}
