/*
 * Wires BlurImageActivity's layout to its fields and click handler. bind finds each view by id in
 * source, stores the PhotoView, the SeekBar and the five percentage TextViews in the target, and
 * gives each TextView and the confirm and cancel buttons its own debouncing listener that forwards
 * to onClickView. unbind nulls the seven view fields and leaves the listeners attached.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.github.chrisbanes.photoview.PhotoView;

public class BlurImageActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.common.activity.BlurImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string when the id is missing from source, so the
    // layout must provide all nine views looked up here.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.blurSeekBar, "field 'blurSeekBar'");
    target.blurSeekBar = finder.castView(view, R.id.blurSeekBar, "field 'blurSeekBar'");
    // For each percentage TextView a single lookup both fills the field and receives a listener,
    // which passes the clicked view on so that onClickView can branch on its id.
    view = finder.findRequiredView(source, R.id.tv15Percent, "field 'tv15Percent' and method 'onClickView'");
    target.tv15Percent = finder.castView(view, R.id.tv15Percent, "field 'tv15Percent'");
    // The debouncing listener ignores a click until it has been re-enabled on the main thread
    // after the previous one, so a quick double tap triggers onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv30Percent, "field 'tv30Percent' and method 'onClickView'");
    target.tv30Percent = finder.castView(view, R.id.tv30Percent, "field 'tv30Percent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv50Percent, "field 'tv50Percent' and method 'onClickView'");
    target.tv50Percent = finder.castView(view, R.id.tv50Percent, "field 'tv50Percent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv75Percent, "field 'tv75Percent' and method 'onClickView'");
    target.tv75Percent = finder.castView(view, R.id.tv75Percent, "field 'tv75Percent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomerPercent, "field 'tvCustomerPercent' and method 'onClickView'");
    target.tvCustomerPercent = finder.castView(view, R.id.tvCustomerPercent, "field 'tvCustomerPercent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Confirm and cancel are only click sources with no field to fill, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_confirm, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the listeners from bind
    // stay on the views.
    target.imageView = null;
    target.blurSeekBar = null;
    target.tv15Percent = null;
    target.tv30Percent = null;
    target.tv50Percent = null;
    target.tv75Percent = null;
    target.tvCustomerPercent = null;
  }
}
