/*
 * Binds the title, list and refresh layout into the class-list activity's fields and sends clicks
 * on the back icon and confirm text to onViewClicked. Those two clickable views are not stored, so
 * unbind clears only the three stored views.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableClassListActivity$$ViewBinder<T extends TimeTableClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'"), R.id.refresh_layout, "field 'smartRefreshLayout'");
    // The description names only the method because iv_back is not kept in a field; a missing id
    // still fails here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm gets the same handler as back; onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
