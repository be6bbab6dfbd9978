/*
 * Connects TeacherClassListActivity to its layout. bind looks up recyclerView and refreshLayout by
 * id, casts them into the activity's fields, and routes clicks on ib_back to onViewClicked through
 * a debouncing listener. findRequiredView rejects a missing id, and the quoted text names the
 * field or method involved. unbind clears only the two fields and leaves the click listener on the
 * view.
 */
package cn.zenmedor.ipad.modules.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherClassListActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.teacher.activity.TeacherClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
