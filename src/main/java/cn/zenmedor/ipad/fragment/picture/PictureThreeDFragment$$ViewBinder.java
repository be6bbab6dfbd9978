/*
 * Connects the fragment's layout views to its fields, sends three view clicks to the fragment's
 * onClick, and later clears those fields. bind looks up each required view by resource id inside
 * the given source, casts it to the field's type and stores it on the target. A missing view makes
 * bind fail, with the description string naming the field or method. unbind nulls the same nine
 * fields, so bind must run before the fragment touches any of them.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.SearchView;

public class PictureThreeDFragment$$ViewBinder<T extends PictureThreeDFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Fills the fields in declaration order, then attaches click listeners. By the end, every bound
   * field is non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerViewTag = (RecyclerView) finder
        .castView((View) finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTag'"), R.id.recyclerView_tag, "field 'recyclerViewTag'");
    target.etNum = (EditText) finder
        .castView((View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    target.layoutWorkHelper = (LinearLayout) finder
        .castView((View) finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'"), R.id.layout_work_helper, "field 'layoutWorkHelper'");
    target.recyclerViewFiltrateTag = (RecyclerView) finder
        .castView((View) finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'"), R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    target.drawerLayout = (DrawerLayout) finder
        .castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.searchView = (SearchView) finder
        .castView((View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
    target.recyclerView = (RecyclerView) finder
        .castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = (SwipeRefreshLayout) finder
        .castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // One local view is reused for the three click targets. bt_go is both stored in a field and
    // given a listener. iv_close and item_mulite_down only get listeners, so unbind has no field
    // to clear for them.
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_go, "field 'btGo' and method 'onClick'");
    target.btGo = (Button) finder.castView(view, R.id.bt_go, "field 'btGo'");
    // The debouncing listener drops a second click posted before the first one is handled, so one
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.item_mulite_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.recyclerViewTag = null;
    target.etNum = null;
    target.layoutWorkHelper = null;
    target.recyclerViewFiltrateTag = null;
    target.drawerLayout = null;
    target.searchView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btGo = null;
  }
}
