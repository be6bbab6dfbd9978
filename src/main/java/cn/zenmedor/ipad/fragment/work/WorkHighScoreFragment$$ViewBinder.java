/*
 * Connects the fragment's layout to its view fields and click handlers, and later detaches the
 * fields again. bind looks up each id with findRequiredView, casts the view to the field's type
 * and assigns it. The close icon, go button and download item send clicks to onClick(View), while
 * the search label calls the no-argument onClick. unbind is meant to follow bind and only nulls
 * the fields.
 */
package cn.zenmedor.ipad.fragment.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WorkHighScoreFragment$$ViewBinder<T extends WorkHighScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    // Each lookup is required: a layout that lacks one of these ids makes bind throw instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    target.layoutWorkHelper = finder.castView(view, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener ignores clicks that arrive before it has re-armed after the previous
    // one, so a burst of fast taps does not call onClick once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_tag_two, "field 'recyclerViewTagTwo'");
    target.recyclerViewTagTwo = finder.castView(view, R.id.recyclerView_tag_two, "field 'recyclerViewTagTwo'");
    view = finder.findRequiredView(source, R.id.listview_left, "field 'listViewLeft'");
    target.listViewLeft = finder.castView(view, R.id.listview_left, "field 'listViewLeft'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The search label uses the overload without a parameter, so that handler never learns
          // which view was tapped.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTagOne'");
    target.recyclerViewTagOne = finder.castView(view, R.id.recyclerView_tag, "field 'recyclerViewTagOne'");
    view = finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    target.recyclerViewFiltrateTag = finder.castView(view, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mEmptyView'");
    // The empty view is stored as a plain View, so no cast is made.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.bt_go, "field 'btGo' and method 'onClick'");
    target.btGo = finder.castView(view, R.id.bt_go, "field 'btGo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The download item gets only a handler and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.item_mulite_down, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etNum = null;
    target.layoutWorkHelper = null;
    target.ivClose = null;
    target.drawerLayout = null;
    target.recyclerViewTagTwo = null;
    target.listViewLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerViewTagOne = null;
    target.recyclerViewFiltrateTag = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mEmptyView = null;
    target.btGo = null;
  }
}
