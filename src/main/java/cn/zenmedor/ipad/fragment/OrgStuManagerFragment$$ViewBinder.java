/*
 * Connects the fragment's six view fields to the views with matching ids inside the given source
 * and sends clicks on the left and right header areas to the fragment's onViewClicked; unbind
 * later clears those same fields. bind has to run before the fragment reads any of the fields, and
 * unbind only nulls the fields, leaving the click listeners set on the views.
 */
package cn.zenmedor.ipad.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class OrgStuManagerFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.OrgStuManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted text names the field
    // in that failure message; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    // Both header areas call the same onViewClicked, which tells them apart by view id; the
    // debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_class, "field 'tvFilterClass'");
    target.tvFilterClass = finder.castView(view, R.id.tv_filter_class, "field 'tvFilterClass'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references keeps the fragment from holding onto views after its view hierarchy
    // is torn down.
    target.tvAll = null;
    target.rlRight = null;
    target.tvFilterClass = null;
    target.rlLeft = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
