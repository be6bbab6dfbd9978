/*
 * Connects CrashExceptionView's annotated fields and click method to its layout for ButterKnife.
 * bind finds each required view by id, casts it into the matching field, and gives the exit and
 * restart buttons debouncing listeners that call onViewClicked. If any id is missing from the
 * layout, findRequiredView fails with the given description. unbind clears the fields again.
 */
package cn.zenmedor.ipad.app;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CrashExceptionView$$ViewBinder<T extends CrashExceptionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup. The button listeners are attached to the view it
    // holds at that moment.
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.tv_bug_title, "field 'tvBugTitle'");
    target.tvBugTitle = finder.castView(view, R.id.tv_bug_title, "field 'tvBugTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_error_desc, "field 'tvErrorDesc'");
    target.tvErrorDesc = finder.castView(view, R.id.tv_error_desc, "field 'tvErrorDesc'");
    view = (View) finder.findRequiredView(source, R.id.guideline5, "field 'guideline5'");
    target.guideline5 = finder.castView(view, R.id.guideline5, "field 'guideline5'");
    view = (View) finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first has been handled,
    // so a double tap cannot trigger exit or restart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_restart, "field 'btRestart' and method 'onViewClicked'");
    target.btRestart = finder.castView(view, R.id.bt_restart, "field 'btRestart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views.
    target.imageView = null;
    target.tvBugTitle = null;
    target.tvErrorDesc = null;
    target.guideline5 = null;
    target.btExit = null;
    target.btRestart = null;
  }
}
