/*
 * Binds the comment screen's toolbar, list and input views onto the activity's fields, and routes
 * send-button taps to the activity's onClick through a debouncing listener. The listener collapses
 * rapid repeat taps into one call. Each lookup is required, so a layout missing one of these ids
 * fails at bind time and names the field in its message. Unbind clears only the three view fields.
 */
package cn.zenmedor.ipad.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CircleCommentActivity$$ViewBinder<T extends CircleCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // The send button is only looked up to attach the listener; the activity keeps no field for
    // it.
    view = finder.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.etComment = null;
  }
}
