/*
 * Puts the fragment's layout views into its fields and sends clicks on the cancel, select-all and
 * delete controls to the fragment's single onViewClicked handler. unbind clears the stored view
 * references again.
 */
package cn.zenmedor.ipad.fragment.offline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NewDownLoadOverFragment$$ViewBinder<T extends NewDownLoadOverFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // findRequiredView fails with the given description when the id is not in source, so every
        // bound id must exist in the fragment's layout.
        target.rvTab = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tab, "field 'rvTab'"), R.id.rv_tab, "field 'rvTab'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");

        // The cancel view both fills a field and gets a listener, so one lookup serves both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // DebouncingOnClickListener is the ButterKnife listener that folds rapid repeated taps
        // into one doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view1 = (View) finder.findRequiredView(source, R.id.tv_choice_all, "field 'tvChoiceAll' and method 'onViewClicked'");
        target.tvChoiceAll = (TextView) finder.castView(view1, R.id.tv_choice_all, "field 'tvChoiceAll'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rlDelete = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'"), R.id.rl_delete, "field 'rlDelete'");

        // The delete text gets a listener but no field; onViewClicked tells the three views apart
        // by id.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the five fields are cleared here; the listeners stay attached to the views
        // themselves.
        target.rvTab = null;
        target.recyclerView = null;
        target.tvCancel = null;
        target.tvChoiceAll = null;
        target.rlDelete = null;
    }
}
