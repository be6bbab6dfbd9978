/*
 * Connects UploadImageFragment's three view fields to views in a layout: bind finds each id in the
 * source and casts it to the field's type, and unbind clears them.
 */
package cn.zenmedor.ipad.modules.mine.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class UploadImageFragment$$ViewBinder<T extends cn.zenmedor.ipad.modules.mine.collect.fragment.UploadImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // at bind; the quoted text names the field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.etInput = null;
    target.recyclerViewTag = null;
  }
}
