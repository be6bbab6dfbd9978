/*
 * Binds MainPlatformFragment's ivIcon and recyclerView fields to views in its layout by resource
 * id. Unbinding clears both fields, so the fragment no longer holds the views.
 */
package cn.zenmedor.ipad.modules.platform.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MainPlatformFragment$$ViewBinder<T extends cn.zenmedor.ipad.modules.platform.fragment.MainPlatformFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    // findRequiredView throws when the id is absent, so the fragment layout must contain both
    // views; castView converts each to its field type.
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.recyclerView = null;
  }
}
