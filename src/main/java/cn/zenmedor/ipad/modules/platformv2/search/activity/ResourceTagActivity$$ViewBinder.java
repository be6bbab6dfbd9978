/*
 * Connects ResourceTagActivity's layout. bind looks up the two level lists and the selected-tag
 * list by id and stores them in fields, and routes debounced clicks on the back and confirm
 * buttons to onViewClicked. unbind nulls the three list fields but leaves the click listeners in
 * place.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ResourceTagActivity$$ViewBinder<T extends ResourceTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id in activity_resource_tag fails with the field
    // description given here.
    view = finder.findRequiredView(source, R.id.recycler_view_level1, "field 'recyclerViewLevel1'");
    target.recyclerViewLevel1 = finder.castView(view, R.id.recycler_view_level1, "field 'recyclerViewLevel1'");
    view = finder.findRequiredView(source, R.id.recycler_view_level2, "field 'recyclerViewLevel2'");
    target.recyclerViewLevel2 = finder.castView(view, R.id.recycler_view_level2, "field 'recyclerViewLevel2'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recycler_view_tag'");
    target.recycler_view_tag = finder.castView(view, R.id.recycler_view_tag, "field 'recycler_view_tag'");
    // The buttons are only wired to clicks and are not stored in fields.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerViewLevel1 = null;
    target.recyclerViewLevel2 = null;
    target.recycler_view_tag = null;
  }
}
