/*
 * Bottom-anchored dialog that shows a four-column grid of secondary chat menu items. The "extraId"
 * argument chooses which menu is shown, and "extraName" sets the title. Both must be set before
 * the dialog is shown. When an item is tapped, the optional OnMenuItemClickListener is notified
 * first. Then the matching activity is launched, or a class-selection dialog is opened, and this
 * dialog always dismisses. Launches that set a request code go through startActivityForResult on
 * the host, so that path requires the host context to be an IMChatActivity.
 */
package cn.zenmedor.ipad.modules.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.course.CourseListActivity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.video.VideoDrawerListActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.ExtraMenuFactory;
import cn.zenmedor.ipad.im.entity.ExtraMenuItem;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatExtraMenuAdapter;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkClassActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListStudentActivity;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.platformv2.news.activity.NewsActivity;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.ui.ClassSelectionDialog;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 输入框附加 Dialog
 */
public class IMChatExtraDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

  @Bind(R.id.tv_title)
  AppTextView tvTitle;
  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them. All inputs
   * therefore arrive through the arguments bundle rather than through constructor parameters.
   */
  public IMChatExtraDialog() {

  }

  /**
   * The view is inflated and bound before the adapter is created with no data. The adapter only
   * gets its data in the argument switch, so a missing or unrecognised extraId leaves the grid
   * empty.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_im_extra, container);
    ButterKnife.bind(this, view);
    recyclerView.addItemDecoration(new SpacingItemDecoration(25));
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
    IMChatExtraMenuAdapter adapter = new IMChatExtraMenuAdapter(getContext(), null);
    adapter.setOnItemClickListener(this);
    adapter.bindToRecyclerView(recyclerView);
    // Without arguments, the title stays as set in the layout and no menu is loaded.
    Bundle bundle = getArguments();
    if (bundle != null) {
      tvTitle.setText(bundle.getString("extraName"));
      // The default of 0 matches none of the cases, so a missing extraId produces an empty grid.
      int extraId = bundle.getInt("extraId", 0);
      switch (extraId) {
        case 115: //OA
          // Users whose role id is 2 get the student variant of the OA menu. Every other role gets
          // the standard administration menu.
          if (MemberInfo.getInstance().getRoleId() == 2) {
            adapter.setNewData(ExtraMenuFactory.createAdministrationStudentExtraMenu());
          } else {
            adapter.setNewData(ExtraMenuFactory.createAdministrationExtraMenu());
          }
          break;
        case 116:  //平台
          adapter.setNewData(ExtraMenuFactory.createPlatformExtraMenu());
          break;
        case 117: //内部资源
          adapter.setNewData(ExtraMenuFactory.createInternalExtraMenu());
          break;
        case 118: //我的收藏
          adapter.setNewData(ExtraMenuFactory.createCollectExtraMenu());
          break;
      }
    }
    return view;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
      window.setWindowAnimations(R.style.AppAnim_DialogBottom);
    }
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @OnClick(R.id.ib_close)
  public void onViewClicked() {
    this.dismiss();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    IMChatExtraMenuAdapter contactsExtendAdapter = (IMChatExtraMenuAdapter) adapter;
    ExtraMenuItem menuItem = contactsExtendAdapter.getItem(position);
    // The listener receives every tapped id before the switch runs, including ids the switch does
    // not handle. For example, id 207 falls to default here, but IMChatInputExtraView reacts to it
    // through this callback.
    if (onMenuItemClickListener != null) {
      onMenuItemClickListener.onMenuItemClick(menuItem.id);
    }
    Intent intent = null;
    // non-zero: started for result through the chat activity
    int requestCode = 0;
    switch (menuItem.id) {
      case 103:
        // If no "workModel" object is stored in preferences, intent stays null. Nothing is
        // launched even though a request code is set, and the dialog still dismisses.
        if (checkSystemWorkModel()) {
          intent = new Intent(getContext(), WorkActivity.class);
        }
        requestCode = 500;
        break;
      case 104:
        intent = new Intent(getContext(), PictureNetWorkActivity.class);
        intent.putExtra("itemId", 104);
        requestCode = 500;
        break;
      case 105:
        intent = new Intent(getContext(), VideoDrawerListActivity.class);
        requestCode = 500;
        break;
      case 107:
        intent = new Intent(getContext(), BookActivity.class);
        requestCode = 500;
        break;
      case 108:
        intent = new Intent(getContext(), PictureNetWorkActivity.class);
        intent.putExtra("itemId", 108);
        requestCode = 500;
        break;
      case 109:
        intent = new Intent(getContext(), NewsActivity.class);
        requestCode = 500;
        break;
      case 120:
        intent = new Intent(getContext(), CourseListActivity.class);
        requestCode = 500;
        break;
      case 201:
        // Homework list: role 2 opens the student homework list, and every other role opens the
        // class homework screen. No request code is set, so this is a plain launch.
        if (MemberInfo.getInstance().getRoleId() == 2) {
          intent = new Intent(getContext(), HomeworkListStudentActivity.class);
        } else {
          intent = new Intent(getContext(), HomeworkClassActivity.class);
        }
        break;
      case 202:
        intent = new Intent(getContext(), HomeworkClassActivity.class);
        requestCode = 500;
        break;
      case 203:
        // The selection dialog starts the timetable itself with the chosen class. Because intent
        // stays null, no SHARE_MESSAGE flag is added and nothing is started for result.
        new ClassSelectionDialog(getContext()).setOnClassSelectionListener(new ClassSelectionDialog.OnClassSelectionListener() {
          @Override
          public void onClassSelection(Context context, OrgClasses classes) {
            if (context != null) {
              context.startActivity(new Intent(context, MuliteTimeTableFragmentActivity.class).putExtra("orgClass", classes));
            }
          }
        }).show();
        break;
      case 204:
        // The two notice entries differ only in their "type" and "root" extras, and both launch
        // without a request code.
        intent = new Intent(getContext(), NoticeListActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("root", 0);
        break;
      case 205:
        intent = new Intent(getContext(), NoticeListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("root", 1);
        break;
      case 206:
        // Role 2 builds the leave URL from the user's own class id. Other roles pick a class
        // first, and that selection dialog opens SchoolURLActivity directly without the share
        // flag.
        if (MemberInfo.getInstance().getRoleId() == 2) {
          intent = new Intent(getContext(), SchoolURLActivity.class);
          CharSequence url = assembleLeaveUrl(MemberInfo.getInstance().getStudentClassId());
          intent.putExtra("url", url);
        } else {
          new ClassSelectionDialog(getContext()).setOnClassSelectionListener(new ClassSelectionDialog.OnClassSelectionListener() {
            @Override
            public void onClassSelection(Context context, OrgClasses classes) {
              if (context != null) {
                context.startActivity(new Intent(context, SchoolURLActivity.class).putExtra("url", assembleLeaveUrl(classes.getId())));
              }
            }
          }).show();
        }
        break;
      case 301:
        intent = new Intent(getContext(), InternalDataActivity.class);
        intent.putExtra("itemId", 301);
        requestCode = 500;
        break;
      case 302:
        intent = new Intent(getContext(), InternalDataActivity.class);
        intent.putExtra("itemId", 302);
        requestCode = 500;
        break;
      case 303:
        intent = new Intent(getContext(), InternalDataActivity.class);
        intent.putExtra("itemId", 303);
        requestCode = 500;
        break;
      case 304:
        intent = new Intent(getContext(), InternalDataActivity.class);
        intent.putExtra("itemId", 304);
        requestCode = 500;
        break;
      case 305:
        intent = new Intent(getContext(), InternalDataActivity.class);
        intent.putExtra("itemId", 305);
        requestCode = 500;
        break;
      case 401:
      // Ids 401, 402 and 407 open the same collection picker with selectType 1. Each of 403, 404
      // and 405 uses its own selectType.
      case 402:
      case 407:
        intent = new Intent(getContext(), CollectActivity.class);
        intent.putExtra("selectType", 1);
        intent.putExtra("mode", 1);
        requestCode = 500;
        break;
      case 403:
        intent = new Intent(getContext(), CollectActivity.class);
        intent.putExtra("selectType", 2);
        intent.putExtra("mode", 1);
        requestCode = 500;
        break;
      case 404:
        intent = new Intent(getContext(), CollectActivity.class);
        intent.putExtra("selectType", 3);
        intent.putExtra("mode", 1);
        requestCode = 500;
        break;
      case 405:
        intent = new Intent(getContext(), CollectActivity.class);
        intent.putExtra("selectType", 4);
        intent.putExtra("mode", 1);
        requestCode = 500;
        break;
      default:
        break;
    }
    // Every intent built in the switch is tagged with SHARE_MESSAGE. Intents started from the
    // class-selection dialogs are not tagged.
    if (intent != null) {
      intent.putExtra("SHARE_MESSAGE", true);
      // A non-zero request code sends the launch through the host IMChatActivity, so the result
      // returns to that activity. The cast fails if the host is any other context.
      if (requestCode != 0) {
        ((IMChatActivity) getContext()).startActivityForResult(intent, requestCode);
      } else {
        getContext().startActivity(intent);
      }
    }
    // The dialog closes after every tap, even when no branch launched anything.
    IMChatExtraDialog.this.dismiss();
  }

  /**
   * Returns true when PrefUtils yields a non-null object for the "workModel" key.
   */
  private boolean checkSystemWorkModel() {
    MainHomePicModle homePicModle = PrefUtils.getObject(BasicApplication.getContext(), "workModel", MainHomePicModle.class);
    return homePicModle != null;
  }

  /**
   * Builds a relative leave-application URL. For example, member id 12, null orgId, role id 3 and
   * class 7 give
   * "/SchoolManage/housemaster/Application_leave.html?memberId=12&orgId=1&roleid=3&classId=7".
   */
  private CharSequence assembleLeaveUrl(int classId) {
    Member member = MemberInfo.getInstance().getMember();
    // With no member, only the base path with its trailing "?" is returned, and the class id is
    // dropped.
    if (member == null) {
      return "/SchoolManage/housemaster/Application_leave.html?";
    }
    // A null member id, org id or role id is each replaced by the value 1 instead of omitting the
    // parameter.
    String memberIdStr = member.getId() == null ? "memberId=1" : "memberId=" + member.getId();
    StringBuilder builder = new StringBuilder("/SchoolManage/housemaster/Application_leave.html?");
    builder.append(memberIdStr);
    String orgIdStr = member.getOrgId() == null ? "&orgId=1" : "&orgId=" + member.getOrgId();
    builder.append(orgIdStr);
    String roleIdStr = member.getRoleId() == null ? "&roleid=1" : "&roleid=" + member.getRoleId();
    builder.append(roleIdStr);
    String classIdStr = "&classId=" + classId;
    builder.append(classIdStr);
    return builder;
  }

  /**
   * This listener is optional. When it is unset, item taps still launch and dismiss as usual.
   */
  private OnMenuItemClickListener onMenuItemClickListener;

  public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
    this.onMenuItemClickListener = onMenuItemClickListener;
  }

  /**
   * Receives the raw menu item id of each tapped entry.
   */
  public interface OnMenuItemClickListener {
    void onMenuItemClick(int id);
  }
}
