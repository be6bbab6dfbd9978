/*
 * Binds each view that the group profile screen's layout holds to its matching field on the target
 * activity, and sends clicks on ten of those views to the target's one onClick method. bind runs
 * through 24 views in a fixed pattern: look up by resource id, cast to the field's type, assign,
 * then add a click listener where the field also handles clicks. unbind sets the same 24 fields
 * back to null. Fields that have no listener here, such as the two switches, get their behaviour
 * from the activity itself.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMChatGroupProfileActivity$$ViewBinder<T extends IMChatGroupProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local, view, is reused for every lookup. This matters where a listener follows:
   * setOnClickListener must come right after the matching lookup so it attaches to that view and
   * not the next one. findRequiredView throws when the id is not in the source. The quoted text
   * only names the field, and the method where present, in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view is both a field and a click source. Its description string lists the onClick
    // method too, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.iv_fresco_head, "field 'ivFrescoHead' and method 'onClick'");
    target.ivFrescoHead = finder.castView(view, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // reset has run on the main thread. Rapid double taps therefore reach target.onClick once.
    // Calling setOnClickListener also makes the view clickable, so the activity has to change
    // clickability after this runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Plain display fields such as the name text are only assigned. They get no listener, so taps
    // on them never reach onClick.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'");
    target.tvIdentify = finder.castView(view, R.id.tv_identify, "field 'tvIdentify'");
    view = finder.findRequiredView(source, R.id.tv_group_type, "field 'tvGroupType'");
    target.tvGroupType = finder.castView(view, R.id.tv_group_type, "field 'tvGroupType'");
    view = finder.findRequiredView(source, R.id.tv_edit_group_desc, "field 'tvEditGroupDesc' and method 'onClick'");
    target.tvEditGroupDesc = finder.castView(view, R.id.tv_edit_group_desc, "field 'tvEditGroupDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_group_notice, "field 'tvEditGroupNotice'");
    target.tvEditGroupNotice = finder.castView(view, R.id.tv_edit_group_notice, "field 'tvEditGroupNotice'");
    view = finder.findRequiredView(source, R.id.ll_group_notice, "field 'llGroupNotice' and method 'onClick'");
    target.llGroupNotice = finder.castView(view, R.id.ll_group_notice, "field 'llGroupNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_group_card, "field 'tvMyGroupCard'");
    target.tvMyGroupCard = finder.castView(view, R.id.tv_my_group_card, "field 'tvMyGroupCard'");
    view = finder.findRequiredView(source, R.id.fl_my_group_card, "field 'flMyGroupCard' and method 'onClick'");
    target.flMyGroupCard = finder.castView(view, R.id.fl_my_group_card, "field 'flMyGroupCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_add_member, "field 'ivBtAddMember' and method 'onClick'");
    target.ivBtAddMember = finder.castView(view, R.id.iv_bt_add_member, "field 'ivBtAddMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container_group_member, "field 'llContainerGroupMember' and method 'onClick'");
    target.llContainerGroupMember = finder.castView(view, R.id.ll_container_group_member, "field 'llContainerGroupMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_group_name, "field 'tvEditGroupName'");
    target.tvEditGroupName = finder.castView(view, R.id.tv_edit_group_name, "field 'tvEditGroupName'");
    view = finder.findRequiredView(source, R.id.fl_container_edit_group_name, "field 'flContainerEditGroupName' and method 'onClick'");
    target.flContainerEditGroupName = finder.castView(view, R.id.fl_container_edit_group_name, "field 'flContainerEditGroupName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_group_type, "field 'tvEditGroupType'");
    target.tvEditGroupType = finder.castView(view, R.id.tv_edit_group_type, "field 'tvEditGroupType'");
    view = finder.findRequiredView(source, R.id.fl_container_edit_group_type, "field 'flContainerEditGroupType' and method 'onClick'");
    target.flContainerEditGroupType = finder.castView(view, R.id.fl_container_edit_group_type, "field 'flContainerEditGroupType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_member_list, "field 'recyclerViewMemberList'");
    target.recyclerViewMemberList = finder.castView(view, R.id.recycler_view_member_list, "field 'recyclerViewMemberList'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.fl_show_group_members, "field 'flShowGroupMembers' and method 'onClick'");
    target.flShowGroupMembers = finder.castView(view, R.id.fl_show_group_members, "field 'flShowGroupMembers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The silence-all switch is bound without a listener here. The activity adds its own click
    // listener in initView, which calls the manager presenter directly and does not go through
    // onClick.
    view = finder.findRequiredView(source, R.id.switch_silence_all, "field 'switchSilenceAll'");
    target.switchSilenceAll = finder.castView(view, R.id.switch_silence_all, "field 'switchSilenceAll'");
    // The silence-all row is bound only so its visibility can be changed by role. It has no click
    // handler.
    view = finder.findRequiredView(source, R.id.fl_silence_all, "field 'flSilenceAll'");
    target.flSilenceAll = finder.castView(view, R.id.fl_silence_all, "field 'flSilenceAll'");
    view = finder.findRequiredView(source, R.id.ll_container_group_member_info, "field 'llContainerGroupMemberInfo'");
    target.llContainerGroupMemberInfo = finder.castView(view, R.id.ll_container_group_member_info, "field 'llContainerGroupMemberInfo'");
    // The quick-join switch itself is not clickable through this binder. Toggling goes through its
    // container, bound just below.
    view = finder.findRequiredView(source, R.id.switch_fast_join_group, "field 'switchFastJionGroup'");
    target.switchFastJionGroup = finder.castView(view, R.id.switch_fast_join_group, "field 'switchFastJionGroup'");
    // Tapping the quick-join container is the only click path for that setting. The switch beside
    // it shows state that the activity sets.
    view = finder.findRequiredView(source, R.id.fl_container_fast_join_group, "field 'flContainerFastJoinGroup' and method 'onClick'");
    target.flContainerFastJoinGroup = finder.castView(view, R.id.fl_container_fast_join_group, "field 'flContainerFastJoinGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container_fast_join_group, "field 'llContainerFastJoinGroup'");
    target.llContainerFastJoinGroup = finder.castView(view, R.id.ll_container_fast_join_group, "field 'llContainerFastJoinGroup'");
  }

  /**
   * Clears exactly the 24 fields that bind assigned, in the same order. After this the target must
   * not touch them. The views keep their listeners, and those listeners still hold the target.
   */
  @Override public void unbind(T target) {
    target.ivFrescoHead = null;
    target.tvName = null;
    target.tvIdentify = null;
    target.tvGroupType = null;
    target.tvEditGroupDesc = null;
    target.tvEditGroupNotice = null;
    target.llGroupNotice = null;
    target.tvMyGroupCard = null;
    target.flMyGroupCard = null;
    target.ivBtAddMember = null;
    target.llContainerGroupMember = null;
    target.tvEditGroupName = null;
    target.flContainerEditGroupName = null;
    target.tvEditGroupType = null;
    target.flContainerEditGroupType = null;
    target.recyclerViewMemberList = null;
    target.titleLayout = null;
    target.flShowGroupMembers = null;
    target.switchSilenceAll = null;
    target.flSilenceAll = null;
    target.llContainerGroupMemberInfo = null;
    target.switchFastJionGroup = null;
    target.flContainerFastJoinGroup = null;
    target.llContainerFastJoinGroup = null;
  }
}
