/*
 * Binds the fragment's expandable list view by its resource id in bind and sets the field back to
 * null in unbind, so the fragment keeps no reference to a destroyed view.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class IMContactsClassFragment$$ViewBinder<T extends IMContactsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'");
    target.expandedListView = finder.castView(view, R.id.expanded_list_view, "field 'expandedListView'");
  }

  @Override public void unbind(T target) {
    target.expandedListView = null;
  }
}
