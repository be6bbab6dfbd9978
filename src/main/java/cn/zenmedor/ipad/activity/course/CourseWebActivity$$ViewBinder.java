/*
 * Connects a CourseWebActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching field, and attaches a debouncing click listener to the seven
 * clickable views; every listener calls the single target.onClick, which then branches on the view
 * id. unbind clears only the ten fields and leaves the listeners on the views. The field names and
 * listener set must stay in step with the @Bind and @OnClick annotations on the activity.
 */
package cn.zenmedor.ipad.activity.course;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CourseWebActivity$$ViewBinder<T extends CourseWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the description string
   * names the field or method in that error. The views are therefore looked up in a fixed order,
   * and every one must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_course_web, "field 'activityCourseWeb'");
    target.activityCourseWeb = finder.castView(view, R.id.activity_course_web, "field 'activityCourseWeb'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.rl_update_image, "field 'rlUpdateImage'");
    target.rlUpdateImage = finder.castView(view, R.id.rl_update_image, "field 'rlUpdateImage'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_draw_code, "field 'tvDrawCode'");
    target.tvDrawCode = finder.castView(view, R.id.tv_draw_code, "field 'tvDrawCode'");
    // bt_collect is both stored in tvCollect and given a click listener, so its description names
    // both the field and onClick. bt_share and tv_edit follow the same pattern.
    view = finder.findRequiredView(source, R.id.bt_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = finder.castView(view, R.id.bt_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.bt_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views (bt_update, tv_cancel, tv_sure, bt_edit) get no field and are only
    // wired to onClick. They stay reachable solely through the view passed to doClick.
    view = finder.findRequiredView(source, R.id.bt_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten bound fields are nulled, the same set bind assigns. The click listeners set in
   * bind stay attached to their views and still hold a reference to target.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.toolbar = null;
    target.activityCourseWeb = null;
    target.iv = null;
    target.rlUpdateImage = null;
    target.toolbarTitle = null;
    target.tvDrawCode = null;
    target.tvCollect = null;
    target.tvShare = null;
    target.tvEdit = null;
  }
}
