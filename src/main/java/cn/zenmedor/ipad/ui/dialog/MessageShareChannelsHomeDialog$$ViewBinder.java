/*
 * Binds a MessageShareChannelsHomeDialog by finding its radio group and recycler view by id in the
 * given source and storing them in the target's fields. Unbind clears both fields again.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class MessageShareChannelsHomeDialog$$ViewBinder<T extends MessageShareChannelsHomeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // appears in that failure, so both views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rg_book, "field 'rgBook'");
        target.rgBook = finder.castView(view, R.id.rg_book, "field 'rgBook'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.rgBook = null;
        target.recyclerView = null;
    }
}
