/*
 * Fills the activity's three view fields from its layout and clears them again. bind looks up each
 * id as a required view and casts it to the field's type. unbind nulls the same three fields, so
 * the activity must not use them after unbinding.
 */
package cn.zenmedor.ipad.live.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class LivePlayActivity$$ViewBinder<T extends LivePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the inflated layout, so each
    // id must exist there.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.surfaceLayout, "field 'surfaceLayout'");
    target.surfaceLayout = finder.castView(view, R.id.surfaceLayout, "field 'surfaceLayout'");
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.surfaceLayout = null;
    target.surfaceView = null;
  }
}
