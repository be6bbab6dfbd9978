/*
 * Connects the activity's layout views to its fields and click handler when bind runs, and drops
 * those field references when unbind runs. bind looks up each view by id, casts it into the
 * matching field of the target, and gives the four clickable buttons a DebouncingOnClickListener
 * that passes the tapped view to onViewClicked. onViewClicked then tells the buttons apart by view
 * id. unbind nulls only the six fields and leaves the click listeners on the views.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class RtcRoomStudentActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.rtc.activity.RtcRoomStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field or method, so a missing or wrongly typed
    // view is reported with that name when findRequiredView or castView fails.
    view = finder.findRequiredView(source, R.id.texture_view_preview, "field 'textureViewPreview'");
    target.textureViewPreview = finder.castView(view, R.id.texture_view_preview, "field 'textureViewPreview'");
    view = finder.findRequiredView(source, R.id.recycler_view_message, "field 'recyclerViewMessage'");
    target.recyclerViewMessage = finder.castView(view, R.id.recycler_view_message, "field 'recyclerViewMessage'");
    // tb_input is both a bound field and a click target, so the same looked-up view gets a cast
    // and a listener.
    view = finder.findRequiredView(source, R.id.tb_input, "field 'tbInput' and method 'onViewClicked'");
    target.tbInput = finder.castView(view, R.id.tb_input, "field 'tbInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint_placeholder, "field 'tvHintPlaceholder'");
    target.tvHintPlaceholder = finder.castView(view, R.id.tv_hint_placeholder, "field 'tvHintPlaceholder'");
    view = finder.findRequiredView(source, R.id.container_placeholder, "field 'containerPlaceholder'");
    target.containerPlaceholder = finder.castView(view, R.id.container_placeholder, "field 'containerPlaceholder'");
    view = finder.findRequiredView(source, R.id.play_view, "field 'playView'");
    target.playView = finder.castView(view, R.id.play_view, "field 'playView'");
    // The raise-hand button and both quit buttons have no field, only a listener, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tb_raise_hand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_quit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_quit_placeholder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textureViewPreview = null;
    target.recyclerViewMessage = null;
    target.tbInput = null;
    target.tvHintPlaceholder = null;
    target.containerPlaceholder = null;
    target.playView = null;
  }
}
