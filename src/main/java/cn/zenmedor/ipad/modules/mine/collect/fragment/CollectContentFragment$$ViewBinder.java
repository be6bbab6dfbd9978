/*
 * Wires CollectContentFragment to its layout. bind looks up five required views by id in the
 * source, casts each one and stores it in the fragment's package-visible fields. It gives the
 * three buttons (selected count, confirm, delete) listeners that all forward to onViewClicked, and
 * that method tells the buttons apart by view id. unbind clears the stored fields so the fragment
 * stops holding the views.
 */
package cn.zenmedor.ipad.modules.mine.collect.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CollectContentFragment$$ViewBinder<T extends CollectContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field and method, and it is used only to describe a view that is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = (RecyclerView) finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum' and method 'onViewClicked'");
    target.tvSelectedNum = (TextView) finder.castView(view, R.id.tv_selected_num, "field 'tvSelectedNum'");
    // Debounced listener, so a quick double tap is handled as one click rather than firing
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
    target.tbSure = (TextView) finder.castView(view, R.id.tb_sure, "field 'tbSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_delete, "field 'tbDelete' and method 'onViewClicked'");
    target.tbDelete = (TextView) finder.castView(view, R.id.tb_delete, "field 'tbDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.recyclerView = null;
    target.recyclerViewTag = null;
    target.tvSelectedNum = null;
    target.tbSure = null;
    target.tbDelete = null;
  }
}
