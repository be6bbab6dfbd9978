/*
 * Wires a VideoActivity to its layout: it finds the grid, the folder-name text and the selection
 * counter by id and stores them in the activity's fields. It sends clicks on the folder name, back
 * and complete views to onViewClicked. unbind clears the three view fields afterwards.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class VideoActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.common.album.activity.VideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single variable is reused for each lookup. findRequiredView fails with the given
        // description when an id is absent from the layout, so all five ids must exist in the
        // activity's layout.
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tb_choose_folder, "field 'tbChooseFolder' and method 'onViewClicked'");
        target.tbChooseFolder = finder.castView(view, R.id.tb_choose_folder, "field 'tbChooseFolder'");
        // The debouncing listener drops a rapid second tap, so a double tap on the folder name
        // does not open the chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_check_num, "field 'tbCheckNum'");
        target.tbCheckNum = finder.castView(view, R.id.tb_check_num, "field 'tbCheckNum'");
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_complete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The back and complete views were never stored, so they have
        // nothing to reset.
        target.recyclerView = null;
        target.tbChooseFolder = null;
        target.tbCheckNum = null;
    }
}
