/*
 * Connects the teacher room screen's layout to the activity's fields and its single click handler.
 * bind looks up each view by id in the source, casts it to the field's declared type and stores it
 * on the target. For every clickable control it installs a listener that forwards the tapped View
 * to target.onViewClicked, which branches on the view id. Every lookup is required, so the layout
 * must contain all of these ids or binding stops with an error before the activity can use any
 * field.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class RtcRoomTeacherActivity$$ViewBinder<T extends RtcRoomTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description names the field, so a missing view or one of the wrong type produces
    // an error that says which field failed; castView is where the type check happens.
    target.textureViewPreview = finder.castView((View) finder.findRequiredView(source, R.id.texture_view_preview, "field 'textureViewPreview'"), R.id.texture_view_preview, "field 'textureViewPreview'");
    View view;
    // This view is both a bound field and a click source, so it is looked up once into the shared
    // local and reused for the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.tb_switch_voice, "field 'tbSwitchVoice' and method 'onViewClicked'");
    target.tbSwitchVoice = finder.castView(view, R.id.tb_switch_voice, "field 'tbSwitchVoice'");
    // ButterKnife's debouncing listener ignores a click that arrives while another bound click is
    // still being dispatched; otherwise it passes the view straight to the activity's one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_switch_frame, "field 'tbSwitchFrame' and method 'onViewClicked'");
    target.tbSwitchFrame = finder.castView(view, R.id.tb_switch_frame, "field 'tbSwitchFrame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_switch_chat, "field 'tbSwitchChat' and method 'onViewClicked'");
    target.tbSwitchChat = finder.castView(view, R.id.tb_switch_chat, "field 'tbSwitchChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener: the two lists, the user control panel, the placeholder pieces
    // and the three content views that the activity shows and hides in turn.
    target.recyclerViewMessage = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_message, "field 'recyclerViewMessage'"), R.id.recycler_view_message, "field 'recyclerViewMessage'");
    target.recyclerViewQuestionUsers = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_question_users, "field 'recyclerViewQuestionUsers'"), R.id.recycler_view_question_users, "field 'recyclerViewQuestionUsers'");
    target.usersControlView = finder.castView((View) finder.findRequiredView(source, R.id.users_control_view, "field 'usersControlView'"), R.id.users_control_view, "field 'usersControlView'");
    target.tvHintPlaceholder = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint_placeholder, "field 'tvHintPlaceholder'"), R.id.tv_hint_placeholder, "field 'tvHintPlaceholder'");
    target.containerPlaceholder = finder.castView((View) finder.findRequiredView(source, R.id.container_placeholder, "field 'containerPlaceholder'"), R.id.container_placeholder, "field 'containerPlaceholder'");
    target.boardView = finder.castView((View) finder.findRequiredView(source, R.id.board_view, "field 'boardView'"), R.id.board_view, "field 'boardView'");
    target.videoView = finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
    target.streamPlayView = finder.castView((View) finder.findRequiredView(source, R.id.stream_play_view, "field 'streamPlayView'"), R.id.stream_play_view, "field 'streamPlayView'");
    // From here on the controls are click-only: no field keeps them, so the activity reaches them
    // only through the View handed to onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.tb_input, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_add_video_frame, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_add_image_frame, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_add_document_frame, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_add_whiteboard_frame, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ib_clear_question_users, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_student, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_sign_in, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_spot_check, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_quit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both quit ids go to the same handler, and the activity's switch treats them as one case.
    view = (View) finder.findRequiredView(source, R.id.tb_quit_placeholder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases only the twelve field references that bind set, so the activity holds no views after
   * teardown; the click listeners placed on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.textureViewPreview = null;
    target.tbSwitchVoice = null;
    target.tbSwitchFrame = null;
    target.tbSwitchChat = null;
    target.recyclerViewMessage = null;
    target.recyclerViewQuestionUsers = null;
    target.usersControlView = null;
    target.tvHintPlaceholder = null;
    target.containerPlaceholder = null;
    target.boardView = null;
    target.videoView = null;
    target.streamPlayView = null;
  }
}
