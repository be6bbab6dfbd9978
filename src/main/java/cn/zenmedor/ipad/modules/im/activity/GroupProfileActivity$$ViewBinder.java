/*
 * Connects the views of the group profile layout to the fields of GroupProfileActivity. bind looks
 * up each view by id in the given source, casts it into its field, and gives the clickable ones
 * listeners that all call the activity's single onViewClicked method. unbind clears those fields
 * so the target stops holding the views. bind needs the layout to be in place already, because
 * findRequiredView throws for any id it cannot find.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

/**
 * Typed on the concrete activity so that bind can assign its package-visible fields and call
 * onViewClicked directly.
 */
public class GroupProfileActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.im.activity.GroupProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every id in a fixed order. The first missing id stops the whole bind with an
   * exception, so later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each listener is attached right after its own
    // lookup, before the next findRequiredView call overwrites view.
    View view;
    // The quoted text only names the field or method for the error message if the id is not found.
    // It does not change which view is bound.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // tb_more is needed both as a field and as a click target, so its lookup text names both.
    view = finder.findRequiredView(source, R.id.tb_more, "field 'tbMore' and method 'onViewClicked'");
    target.tbMore = finder.castView(view, R.id.tb_more, "field 'tbMore'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick. The
    // handler then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tv_group_id, "field 'tvGroupId'");
    target.tvGroupId = finder.castView(view, R.id.tv_group_id, "field 'tvGroupId'");
    // Bound twice in effect: as the tbLookMoreMember field and as a click target routed to the
    // same onViewClicked.
    view = finder.findRequiredView(source, R.id.tb_look_more_member, "field 'tbLookMoreMember' and method 'onViewClicked'");
    target.tbLookMoreMember = finder.castView(view, R.id.tb_look_more_member, "field 'tbLookMoreMember'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four Switch fields get no listener here. Clicks arrive through the view_* row ids bound
    // further down, and the activity reads or sets the switches itself.
    view = finder.findRequiredView(source, R.id.switch_add_group_manage, "field 'switchAddGroupManage'");
    target.switchAddGroupManage = finder.castView(view, R.id.switch_add_group_manage, "field 'switchAddGroupManage'");
    view = finder.findRequiredView(source, R.id.switch_no_disturbing, "field 'switchNoDisturbing'");
    target.switchNoDisturbing = finder.castView(view, R.id.switch_no_disturbing, "field 'switchNoDisturbing'");
    view = finder.findRequiredView(source, R.id.switch_student_message_manage, "field 'switchStudentMessageManage'");
    target.switchStudentMessageManage = finder.castView(view, R.id.switch_student_message_manage, "field 'switchStudentMessageManage'");
    view = finder.findRequiredView(source, R.id.switch_total_silence, "field 'switchTotalSilence'");
    target.switchTotalSilence = finder.castView(view, R.id.switch_total_silence, "field 'switchTotalSilence'");
    // These are the constraint-layout Group widgets. The activity toggles their visibility to show
    // or hide whole settings rows.
    view = finder.findRequiredView(source, R.id.group_add_group_manage, "field 'groupAddGroupManage'");
    target.groupAddGroupManage = finder.castView(view, R.id.group_add_group_manage, "field 'groupAddGroupManage'");
    view = finder.findRequiredView(source, R.id.group_student_message_manage, "field 'groupStudentMessageManage'");
    target.groupStudentMessageManage = finder.castView(view, R.id.group_student_message_manage, "field 'groupStudentMessageManage'");
    view = finder.findRequiredView(source, R.id.group_total_silence, "field 'groupTotalSilence'");
    target.groupTotalSilence = finder.castView(view, R.id.group_total_silence, "field 'groupTotalSilence'");
    view = finder.findRequiredView(source, R.id.group_no_disturbing, "field 'groupNoDisturbing'");
    target.groupNoDisturbing = finder.castView(view, R.id.group_no_disturbing, "field 'groupNoDisturbing'");
    // The id tb_apply_join is stored in the field named tvApplyJoin, and it is also clickable.
    view = finder.findRequiredView(source, R.id.tb_apply_join, "field 'tvApplyJoin' and method 'onViewClicked'");
    target.tvApplyJoin = finder.castView(view, R.id.tb_apply_join, "field 'tvApplyJoin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the ids are bound only for clicks and have no field. That is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_group_name, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_group_qr_code, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_add_group_manage, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_no_disturbing, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_student_message_manage, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_total_silence, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id uses camelCase, unlike the other ids. It must match the activity's @OnClick list and
    // its switch cases exactly.
    view = finder.findRequiredView(source, R.id.tvReportFeedback, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fifteen fields set in bind. The click listeners stay on the views, since unbind does
   * not remove them.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.tbMore = null;
    target.tvGroupName = null;
    target.tvGroupId = null;
    target.tbLookMoreMember = null;
    target.switchAddGroupManage = null;
    target.switchNoDisturbing = null;
    target.switchStudentMessageManage = null;
    target.switchTotalSilence = null;
    target.groupAddGroupManage = null;
    target.groupStudentMessageManage = null;
    target.groupTotalSilence = null;
    target.groupNoDisturbing = null;
    target.tvApplyJoin = null;
  }
}
