/*
 * Binds the student fragment's list and refresh-layout fields by id, failing through
 * findRequiredView if either view is missing, and nulls both on unbind. No click handlers are
 * attached.
 */
package cn.zenmedor.ipad.modules.managev2.homework.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkListStudentFragment$$ViewBinder<T extends HomeworkListStudentFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
