/*
 * Fills Alone3DView's four @Bind fields from the inflated view by id and routes clicks on iv_lock
 * to onViewClicked, while unbind nulls the fields again. findRequiredView fails when an id is
 * missing, and castView fails when the view's class does not match the field type.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.ui.photoview.MatrixImageView;

public class Alone3DView$$ViewBinder<T extends cn.zenmedor.ipad.ui.oneT2E.Alone3DView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = (MatrixImageView) finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad'");
    target.tvLoad = (TextView) finder.castView(view, R.id.tv_load, "field 'tvLoad'");
    view = finder.findRequiredView(source, R.id.number_progress, "field 'numberProgress'");
    target.numberProgress = (NumberProgressBar) finder.castView(view, R.id.number_progress, "field 'numberProgress'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = (ImageView) finder.castView(view, R.id.iv_lock, "field 'ivLock'");
    // ButterKnife's DebouncingOnClickListener drops further clicks posted while one is being
    // handled, so a fast double tap toggles the lock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.photoView = null;
    target.tvLoad = null;
    target.numberProgress = null;
    target.ivLock = null;
  }
}
