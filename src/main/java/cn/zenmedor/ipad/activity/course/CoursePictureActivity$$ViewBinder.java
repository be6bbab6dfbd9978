/*
 * Wires CoursePictureActivity's layout into the activity. bind looks up each required view under
 * source and casts eight of them into the activity's fields. It also attaches a debounced click
 * listener to thirteen views, and all of them forward to the single target.onClick, which tells
 * them apart by view id. unbind clears only the eight fields. bind must run after the layout is in
 * place, since every lookup is required and fails when its id is absent.
 */
package cn.zenmedor.ipad.activity.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.GridSurfaceView;

import uk.co.senab.photoview.PhotoView;

/**
 * The binder is typed on T so that it also serves subclasses of the activity. The fields it writes
 * must stay non-private, because it assigns them directly.
 */
public class CoursePictureActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.course.CoursePictureActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is not found under source. A
    // layout that lacks any of these ids therefore fails at bind time instead of leaving a null
    // field to fail later.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // castView checks the view's class, and the same text names the field in its error when the
    // layout holds a view of another type.
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = (PhotoView) finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = (TextView) finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    // tv_download is both a field and a click target, so its description names both; the listener
    // goes on the same view object that was just cast into tvDownload.
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = (TextView) finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it with a post to the main thread. A second click on any debounced view before that post
    // runs is dropped, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so that onClick can switch on its id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container_bottom, "field 'llContainerBottom'");
    target.llContainerBottom = (LinearLayout) finder.castView(view, R.id.ll_container_bottom, "field 'llContainerBottom'");
    view = finder.findRequiredView(source, R.id.suspension_one, "field 'suspensionOne'");
    target.suspensionOne = (RelativeLayout) finder.castView(view, R.id.suspension_one, "field 'suspensionOne'");
    view = finder.findRequiredView(source, R.id.grid_surface_view, "field 'gridSurfaceView'");
    target.gridSurfaceView = (GridSurfaceView) finder.castView(view, R.id.grid_surface_view, "field 'gridSurfaceView'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = (TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views have no field; they are looked up only to receive the shared click
    // handler. They still must exist in the layout.
    view = finder.findRequiredView(source, R.id.bt_grid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bright, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_primary, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_black_white, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_rotate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_black_sketch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_black_amelio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_black_blur, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_whitebroad, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and keep their reference to
   * target.
   */
  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.photoView = null;
    target.tvPoint = null;
    target.tvDownload = null;
    target.llContainerBottom = null;
    target.suspensionOne = null;
    target.gridSurfaceView = null;
    target.tvShare = null;
  }
}
