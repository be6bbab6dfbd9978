/*
 * Binds the activity's views from its layout and wires up click handling. The recycler view and
 * refresh layout are looked up, cast and stored on the target. The top button is stored and also
 * gets a debounced click listener. The back button only gets a listener. Both listeners forward to
 * the target's onViewClicked, which chooses what to do by view id. unbind clears the three stored
 * fields but leaves the listeners attached.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkCompletionStatusActivity$$ViewBinder<T extends HomeworkCompletionStatusActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        // The description names both the field and the method, so a missing view reports both of
        // its uses in one error.
        view = finder.findRequiredView(source, R.id.tb_button, "field 'tbButton' and method 'onViewClicked'");
        target.tbButton = finder.castView(view, R.id.tb_button, "field 'tbButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ib_back has no field on the target, so the found view is used only to attach the click
        // listener.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the stored references are cleared; listeners attached in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tbButton = null;
    }
}
