/*
 * Connects a WorkFragment to its inflated layout by looking up each required view by id, casting
 * it to the field's type and storing it on the fragment. It also routes clicks on three views to
 * the fragment's two onClick overloads. bind must run before the fragment touches any of these
 * fields, and unbind releases them when the view goes away.
 */
package cn.zenmedor.ipad.fragment.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the described field or method if the id
   * is absent from source. For typed fields, castView then checks the view against the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    target.recyclerViewFiltrateTag = (RecyclerView) finder.castView(view, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = (EditText) finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    target.layoutWorkHelper = (LinearLayout) finder.castView(view, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    view = finder.findRequiredView(source, R.id.ll_work, "field 'llWork'");
    target.llWork = (LinearLayout) finder.castView(view, R.id.ll_work, "field 'llWork'");
    view = finder.findRequiredView(source, R.id.listview_left, "field 'listViewLeft'");
    target.listViewLeft = (ListView) finder.castView(view, R.id.listview_left, "field 'listViewLeft'");
    view = finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = (RecyclerView) finder.castView(view, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The empty and search layouts are stored as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'searchView'");
    target.searchView = view;
    // The Go button is both stored in a field and given a click handler, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.bt_go, "field 'btGo' and method 'onClick'");
    target.btGo = (Button) finder.castView(view, R.id.bt_go, "field 'btGo'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The search text view calls the no-argument onClick overload. The close icon and Go
        // button use onClick(View), which branches on the view id.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.recyclerViewFiltrateTag = null;
    target.etSearch = null;
    target.etNum = null;
    target.layoutWorkHelper = null;
    target.llWork = null;
    target.listViewLeft = null;
    target.recyclerViewTag = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mEmptyView = null;
    target.searchView = null;
    target.btGo = null;
  }
}
