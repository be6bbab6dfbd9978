/*
 * Binds the picture activity's layout views to its fields and sends their clicks to one onClick
 * method. bind looks up each required view in source by id, casts it into the matching field on
 * target, and attaches a debouncing listener that forwards to target.onClick. It must run after
 * the layout is in place, or the required lookups fail. unbind only nulls the seven view fields,
 * and the activity must not touch them afterwards.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.GridSurfaceView;
import cn.zenmedor.ipad.ui.photoview.RealPhotoView;

public class PictureHighDefinitionActivity$$ViewBinder<T extends PictureHighDefinitionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a missing id in the layout produces a
    // readable error rather than a null field.
    view = (View) finder.findRequiredView(source, R.id.photo_view, "field 'photoView' and method 'onClick'");
    // castView checks the found view against the field type (RealPhotoView here), so a layout
    // using a different widget class fails at bind time.
    target.photoView = (RealPhotoView) finder.castView(view, R.id.photo_view, "field 'photoView'");
    // The debouncing listener drops a repeat click that arrives before the current one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_bright, "field 'btBright' and method 'onClick'");
    target.btBright = (Button) finder.castView(view, R.id.bt_bright, "field 'btBright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound as fields only; they get no click listener, and the activity
    // changes their visibility directly.
    target.suspensionOne = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.suspension_one, "field 'suspensionOne'"), R.id.suspension_one, "field 'suspensionOne'");
    target.suspensionTwo = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.suspension_two, "field 'suspensionTwo'"), R.id.suspension_two, "field 'suspensionTwo'");
    target.loading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    target.gridSurfaceView = (GridSurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.grid_surface_view, "field 'gridSurfaceView'"), R.id.grid_surface_view, "field 'gridSurfaceView'");
    view = (View) finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = (TextView) finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the ids have no field, only a listener, so unbind has nothing to clear for them
    // and their listeners stay attached.
    view = (View) finder.findRequiredView(source, R.id.bt_rotate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_black_white, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_primary, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_grid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_black_sketch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_black_amelio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_structure_blur, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_whitebroad, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind remain on the views, which
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.photoView = null;
    target.btBright = null;
    target.suspensionOne = null;
    target.suspensionTwo = null;
    target.loading = null;
    target.gridSurfaceView = null;
    target.tvGo = null;
  }
}
