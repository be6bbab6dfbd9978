/*
 * Wires PhotoCollectActivity's share button. Once the base list binder has bound its own views,
 * the required fl_share view is found and its debounced clicks go to the target's onViewClicked.
 * Unbinding only calls the base.
 */
package cn.zenmedor.ipad.activity.mime;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseListActivity$$ViewBinder;

public class PhotoCollectActivity$$ViewBinder<T extends PhotoCollectActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl_share, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
