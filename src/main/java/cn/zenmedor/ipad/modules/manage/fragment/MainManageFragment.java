/*
 * Drives a school-management home screen: a grid of function tiles, an optional notice header,
 * placeholders for members without a class, and two popup menus. initView sets up the grid,
 * adapter, pull-to-refresh and EventBus registration. initData then loads the member, creates the
 * presenter and calls onRefresh. From then on, presenter callbacks such as showFunctionListData,
 * showLastNoticeData, showClassList, showJoinClasses and finishRefresh update the views. Tile taps
 * pass through switchJump to jumpIntent or allScreen, which pick an activity from the module's
 * type string and numeric id. A JoinClassEvent posted after joining a class is received back in
 * onMainEventBus.
 */
package cn.zenmedor.ipad.modules.manage.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.RecordVideoCameraActivity;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.activity.lesson.MylessonActivity;
import cn.zenmedor.ipad.activity.map.GeoFence_Round_Activity;
import cn.zenmedor.ipad.activity.mime.MyCollectActivity;
import cn.zenmedor.ipad.activity.news.WebURLActivity;
import cn.zenmedor.ipad.activity.school.JoinClassActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.school.ShareRecodActivity;
import cn.zenmedor.ipad.activity.school.StudentManualPunchCardActivity;
import cn.zenmedor.ipad.activity.school.TeaStartPunchCardActivity;
import cn.zenmedor.ipad.activity.school.homework.StuHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgClassManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgStuManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgTeaManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaClassManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaStuManagerActivityV2;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.cloud.ui.PersonCloudActivity;
import cn.zenmedor.ipad.im.ui.activity.ImFastJoinGroupActivity;
import cn.zenmedor.ipad.modules.common.activity.TemporaryEntranceActivity;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.im.activity.CreateGroupWithClassActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.modules.manage.adapter.SchoolFunctionAdapter;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionModules;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionMultipleItem;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.manage.presenter.ManageHomePresenter;
import cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireListActivity;
import cn.zenmedor.ipad.modules.manage.viewfeatures.ManageHomeView;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.school.activity.ScanQrCodeActivity;
import cn.zenmedor.ipad.modules.school.activity.SignInQrCodeActivity;
import cn.zenmedor.ipad.modules.school.edit.activity.SchoolHomeModulesEditActivity;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolLiveListActivity;
import cn.zenmedor.ipad.modules.violation.activity.ViolationHandingActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view, adapter child-click and long-click listener, popup menu listener
 * and refresh listener, so every callback in this class is routed here.
 */
@Deprecated
public class MainManageFragment extends BaseFragmentLazy<ManageHomePresenter> implements ManageHomeView, BaseQuickAdapter.OnItemChildClickListener, PopupMenu.OnMenuItemClickListener, OnRefreshListener, BaseQuickAdapter.OnItemLongClickListener {

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ib_camera)
    ImageView ibCamera;
    @Bind(R.id.ib_add)
    ImageView ibAdd;
    @Bind(R.id.iv_org_icon)
    ImageView ivOrgIcon;
    @Bind(R.id.tv_org_name)
    AppTextView tvOrgName;
    @Bind(R.id.v_code_white)
    View vCodeWhite;
    @Bind(R.id.v_code)
    View vCode;
    @Bind(R.id.tv_invite)
    AppTextView tvInvite;
    @Bind(R.id.et_invite)
    EditText etInvite;
    @Bind(R.id.iv_tea_bg)
    ImageView ivTeaBg;
    @Bind(R.id.tv_tip)
    AppTextView tvTip;
    @Bind(R.id.rv_function)
    RecyclerView rvFunction;

    /**
     * Created in initView and filled by showFunctionListData; the notice header is added to it as
     * a header view.
     */
    SchoolFunctionAdapter mSchoolFunctionAdapter;
    /**
     * Set to the first entry of the list in showClassList; it stays null until a non-empty list
     * arrives, and allScreen passes it as the orgClass extra in that state too.
     */
    private OrgClasses orgClasses;
    /**
     * Both menus are built lazily on their first tap and then reused, so the role checks that
     * decide which items they contain run only once per fragment instance.
     */
    PopupMenu cameraPopupMenu, addPopupMenu;
    @Bind(R.id.include_student_no_class)
    View studentNoClass;
    @Bind(R.id.include_teacher_no_class)
    View teacherNoClass;
    /**
     * Read once in initData and used afterwards without a null check by the refresh, notice,
     * class-list and jump code.
     */
    private Member member;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_manage;
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_manage;
    }


    @Override
    protected void initView() {
        // EventBus throws when a subscriber registers twice, so the guard lets initView run again
        // without failing. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Three columns; the span lookup below decides how many of them each item takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rvFunction.setLayoutManager(gridLayoutManager);
        // Starts with no data. bindToRecyclerView attaches the adapter to rvFunction, which
        // addHeaderView in showLastNoticeData relies on.
        mSchoolFunctionAdapter = new SchoolFunctionAdapter(null, getContext());
        mSchoolFunctionAdapter.bindToRecyclerView(rvFunction);
        // With a span count of 3, a type-2 item gets 3 / 3 = 1 column, so three fit in a row,
        // while a header or any other type gets all 3. Positions here include the header view.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 2 is a single grid cell, everything else spans the full row
                return (mSchoolFunctionAdapter.getItemViewType(position) != 2) ? gridLayoutManager.getSpanCount() : gridLayoutManager.getSpanCount() / 3;
            }
        });
        mSchoolFunctionAdapter.setOnItemChildClickListener(this);
        mSchoolFunctionAdapter.setOnItemLongClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Must run before onRefresh, because onRefresh passes this member to the presenter.
        member = MemberInfo.getInstance().getMember();
        mPresenter = new ManageHomePresenter(this);
        // Falls back to the app name when the member has no organisation name.
        tvOrgName.setText(member.getOrgName() != null ? member.getOrgName() : getResources().getString(R.string.app_name));
        // Calls the listener method directly for the first load, so the refresh header animation
        // is not triggered; the presenter is created on the line above so it exists for this call.
        onRefresh(refreshLayout);
    }

    @OnClick({R.id.ib_add, R.id.ib_camera, R.id.tv_scan_student, R.id.tv_scan_teacher, R.id.btn_join_class_student, R.id.btn_join_class_teacher})
    public void onViewClicked(View view) {

        // Both scan ids call the same scan method. The join ids differ: the student button submits
        // the typed invite code, while the teacher button opens a separate activity with request
        // code 301.
        switch (view.getId()) {
            case R.id.tv_scan_student:
                scan();
                break;
            case R.id.tv_scan_teacher:
                scan();
                break;
            case R.id.btn_join_class_student:
                // Trims the code first, so input of only spaces counts as empty and shows the
                // toast instead of calling the presenter.
                String invite = etInvite.getText().toString().trim();
                if (!TextUtils.isEmpty(invite)) {
                    mPresenter.getJoinClasses(invite);
                } else {
                    ToastUtil.showToast(getContext(), "请输入正确的邀请码");
                }
                break;
            case R.id.btn_join_class_teacher:
                startActivityForResult(new Intent(getContext(), JoinClassActivity.class), 301);
                break;
            case R.id.ib_camera:
                // An expired account gets a toast and returns before the menu is built or shown,
                // so neither menu opens while the account is expired.
                if (MemberInfo.getInstance().isExpired()) {
                    showToast("账号已过期");
                    return;
                }
                if (cameraPopupMenu == null) {
                    cameraPopupMenu = new PopupMenu(view.getContext(), view);
                    Menu cameramenu = cameraPopupMenu.getMenu();
                    cameramenu.add("拍照");
                    cameramenu.add("录制");
                    cameramenu.add("直播");
                    cameraPopupMenu.setOnMenuItemClickListener(this);
                }
                cameraPopupMenu.show();
                break;
            case R.id.ib_add:
                if (MemberInfo.getInstance().isExpired()) {
                    showToast("账号已过期");
                    return;
                }
                if (addPopupMenu == null) {
                    addPopupMenu = new PopupMenu(view.getContext(), view);
                    Menu menu = addPopupMenu.getMenu();
                    // Item sets by role: role 1 gets seven entries, role 4 gets five (adds the
                    // notice and home-edit items), and every other role gets three (add-post,
                    // quick-join and scan). onMenuItemClick matches these exact titles, so
                    // renaming one here needs the same change there.
                    menu.add("添加动态");
                    if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {

                        menu.add("发布通告");
                    }

                    menu.add("快速进群");
                    if (MemberInfo.getInstance().getRoleId() == 1) {
                        menu.add("创建群组");
                        menu.add("二维码签到");
                    }

                    menu.add("扫一扫");
                    if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                        //首页板块编辑
                        menu.add("首页板块编辑");
                    }
                    addPopupMenu.setOnMenuItemClickListener(this);
                }
                addPopupMenu.show();
                break;

        }
    }

    @Override
    public void showFunctionListData(List<SchoolFunctionMultipleItem> listData) {
        // Replaces the adapter's whole item list; the header view, if present, is kept.
        mSchoolFunctionAdapter.setNewData(listData);
    }

    /**
     * The notice header and its child views are inflated and looked up once, on the first
     * showLastNoticeData call that gets past the early return, and reused on later calls.
     */
    private View headerNotice;
    SimpleDraweeView ivNotice, ivAuthorHead;
    AppTextView tvAuthorName, tvKnowMore, tvTime, tvNoticeTitle, tvNoticeContent, tvNoNotice;
    AppCompatTextView tvLink;

    @Override
    public void showLastNoticeData(NoticeBean data) {
        // For role 2 a missing notice means no header at all. For other roles a null notice still
        // creates the header so the empty-state label can show.
        if (data == null && member.getRoleId() != null && member.getRoleId() == 2) {
            return;
        }
        // Adding the header only while headerNotice is null keeps repeated refreshes from stacking
        // duplicate headers in the adapter.
        if (headerNotice == null) {
            headerNotice = View.inflate(getContext(), R.layout.layout_manage_head_notice, null);
            mSchoolFunctionAdapter.addHeaderView(headerNotice);
            ivNotice = (SimpleDraweeView) headerNotice.findViewById(R.id.iv_notice);
            ivAuthorHead = (SimpleDraweeView) headerNotice.findViewById(R.id.iv_head_author);
            tvAuthorName = (AppTextView) headerNotice.findViewById(R.id.tv_author_name);
            tvKnowMore = (AppTextView) headerNotice.findViewById(R.id.tv_know_more);
            tvTime = (AppTextView) headerNotice.findViewById(R.id.tv_time);
            tvNoticeTitle = (AppTextView) headerNotice.findViewById(R.id.tv_notice_title);
            tvNoticeContent = (AppTextView) headerNotice.findViewById(R.id.tv_content);
            tvNoNotice = (AppTextView) headerNotice.findViewById(R.id.tv_no_notice);
            tvLink = (AppCompatTextView) headerNotice.findViewById(R.id.tv_link);
        }
        // Only the fields set below change on each call. When data is null, the title, content and
        // image keep whatever an earlier call set.
        if (data != null) {
            tvNoNotice.setVisibility(View.GONE);
            tvNoticeContent.setText(data.content);
            tvNoticeTitle.setText(data.title);
            tvTime.setText(DateUtil.fromatDate(data.createTime));
            if (data.member != null && data.member.getName() != null) {
                tvAuthorName.setText(data.member.getName());
            } else {
                tvAuthorName.setText("发送人");
            }
            // Requests the author avatar at width 200 through ImageUrlUtils; without a headPic,
            // the image view keeps its previous or default image.
            if (data.member != null && data.member.headPic != null) {
                ivAuthorHead.setImageURI(ImageUrlUtils.getImageUrlWithWidth(data.member.headPic, 200));
            }
            tvKnowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), NoticeListActivity.class));
                }
            });
            headerNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), NoticeListActivity.class));
                }
            });

            // Any exception while reading the attachments is only printed, so the text fields set
            // above still show.
            try {
                if (data.noticeAttachments != null && data.noticeAttachments.size() > 0) {
                    // Only the first attachment decides what is shown. For example, three
                    // attachments whose first has contentType 4 show the link line filled with the
                    // count 3, and the image is left unchanged.
                    NoticeAttachmentBean bean = data.noticeAttachments.get(0);
                    if (bean.contentType == 4) {
                        tvLink.setText(String.format("该通知包含%s个链接", data.noticeAttachments.size()));
                    }
                    tvLink.setVisibility(bean.contentType == 4 ? View.VISIBLE : View.GONE);
                    if (bean.contentType != 4 && !TextUtils.isEmpty(bean.attachment.getFileRemotePath())) {
                        String path = bean.attachment.getFileRemotePath();
                        // For contentType 2 the extension after the last dot is replaced, so
                        // "media/clip.mp4" is requested as "media/clip.png".
                        if (bean.contentType == 2) {
                            path = path.substring(0, path.lastIndexOf(".")) + ".png";
                        }
                        // Requests the image at half the display width in pixels.
                        ivNotice.setImageURI(ImageUrlUtils.getImageUrlWithWidth(path, DensityUtil.getDisplayWidthPixels() / 2));
                    }
                    // The image's visibility depends on the attachment's item type (1 or 2 shows
                    // it), not on contentType, so it can stay visible without having been given a
                    // new URI.
                    if (bean.getItemType() == 1 || bean.getItemType() == 2) {
                        ivNotice.setVisibility(View.VISIBLE);
                    } else {
                        ivNotice.setVisibility(View.GONE);
                    }
                } else {
                    ivNotice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Only reachable for roles other than 2 because of the early return. The empty label opens
        // the release screen with releaseType 2, the same screen the notice item in the add menu
        // opens.
        if (data == null) {
            tvNoNotice.setVisibility(View.VISIBLE);
            tvNoNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType", 2));
                }
            });
        }


    }

    @Override
    public void showClassList(List<OrgClasses> list) {
        // A non-empty list stores its first class both in orgClasses and in preferences under
        // "classInfo"; later entries in the list are ignored.
        if (list != null && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            orgClasses = list.get(0);
            PrefUtils.putObject(mActivity, "classInfo", orgClasses);
        }
        // An empty or null list only changes the layout for roles 1 and 2: role 2 sees the student
        // placeholder, and role 1 sees the teacher placeholder with the notice header hidden as
        // well. Other roles keep the current layout.
        if (list==null||list.size() == 0) {
            if (member.getRoleId() != null && member.getRoleId() == 2) {
                refreshLayout.setVisibility(View.GONE);
                studentNoClass.setVisibility(View.VISIBLE);
                rvFunction.setVisibility(View.GONE);
            }
            if (member.getRoleId() != null && member.getRoleId() == 1) {
                refreshLayout.setVisibility(View.GONE);
                if (headerNotice != null) {
                    headerNotice.setVisibility(View.GONE);
                }
                teacherNoClass.setVisibility(View.VISIBLE);
                rvFunction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showJoinClasses(boolean isJoinSuccess) {
        // On success the function grid is reloaded and shown. The posted event also reaches
        // onMainEventBus in this fragment, because it is registered, which requests the function
        // data once more.
        if (isJoinSuccess) {
            mPresenter.getSchoolFunctionData(member);
            rvFunction.setVisibility(View.VISIBLE);
            studentNoClass.setVisibility(View.GONE);
            JoinClassEvent joinClassEvent = new JoinClassEvent();
            joinClassEvent.setJoin(true);
            EventBus.getDefault().post(joinClassEvent);
        } else {
            ToastUtil.showToast(getContext(), "加入失败，请稍后重试");
        }
    }


    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switchJump((SchoolFunctionMultipleItem) adapter.getItem(position));
        return true;
    }

    /**
     * The first character of the module's type string picks the route: '1' goes to jumpIntent by
     * id, and '2' opens a screen through allScreen. Any other character shows the
     * not-yet-available Snackbar. For example, type "21" goes to allScreen with a second character
     * of '1'.
     */
    private void switchJump(SchoolFunctionMultipleItem schoolFunctionMultipleItem) {
        SchoolFunctionModules schoolFunctionModules = schoolFunctionMultipleItem.schoolFunctionModules;
        // Items without module data, such as section rows, are ignored.
        if (schoolFunctionModules == null) return;
        String string = schoolFunctionMultipleItem.schoolFunctionModules.type;
        char type = string.charAt(0);
        switch (type) {
            case '1':
                jumpIntent(schoolFunctionMultipleItem);
                break;
            case '2':
                // A type-'2' module with id 5 does nothing, so id 5 opens WebURLActivity only when
                // its type starts with '1'.
                if (schoolFunctionModules.id == 5) {
                    break;
                }
                // Every type-'2' path other than id 5 ends in allScreen with the full type string;
                // the orientation character is read there.
                if (string.length() >= 3) {
                    //全屏 或者 竖屏
                    if (string.charAt(2) == '1') {
                        allScreen(schoolFunctionModules, string);
                    } else {
                        allScreen(schoolFunctionModules, string);
                    }
                } else {
                    //全屏
                    allScreen(schoolFunctionModules, string);
                }
                break;
            default:
                // The Snackbar is anchored on the function grid, which is bound for every role.
                Snackbar.make(rvFunction, "温馨提示：暂未开放！", Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The second character of the type string sets orientation, and a one-character type defaults
     * to '0'. Ids 9, 148, 37 and 44 always open the timetable activity with the current class.
     * Otherwise, a module with a URL opens SchoolURLActivity. A module with no URL does nothing.
     */
    private void allScreen(SchoolFunctionModules schoolFunctionModules, String type) {
        //可以固定全屏，竖屏
        char rotation0;//横竖屏
        if (type.length() >= 2) {
            rotation0 = type.charAt(1);
        } else {
            rotation0 = '0';
        }
        if (schoolFunctionModules.id == 9 || schoolFunctionModules.id == 148 || schoolFunctionModules.id == 37 || schoolFunctionModules.id == 44) {
            Intent intent = new Intent();
            intent.putExtra("orgClass", orgClasses);
            // Only id 44 adds isAllSchool; the other three timetable ids open the same activity
            // without it.
            if (schoolFunctionModules.id == 44) {
                intent.putExtra("isAllSchool", true);
            }
            intent.setClass(mActivity, MuliteTimeTableFragmentActivity.class);
            startActivity(intent);
            return;
        }
        if (schoolFunctionModules.url != null) {
            Intent intent = new Intent();
            intent.putExtra("url", schoolFunctionModules.url);
            intent.putExtra("title", schoolFunctionModules.name);
            // Only '1' adds the land extra. For example, type "21" with id 150 and a URL opens
            // SchoolURLActivity with land and isTimeTable both true.
            if (rotation0 == '1') {
                //全屏
                intent.putExtra("land", true);
            }
            if (schoolFunctionModules.id == 150) {
                intent.putExtra("isTimeTable", true);
            }
            intent.setClass(mActivity, SchoolURLActivity.class);
            startActivity(intent);
        }

    }

    private void jumpIntent(SchoolFunctionMultipleItem schoolFunctionMultipleItem) {
        Intent intent;
        // Switches on the module id, and ids not listed here do nothing. Several cases branch on
        // the member's role or its reallyorgId, so the same tile can open different screens for
        // different members.
        switch (schoolFunctionMultipleItem.schoolFunctionModules.id) {
            case 10://学生 上下班打卡

                // Role 1 opens the punch-card start screen. Any other role, including a null role
                // id, opens the manual punch-card screen with isPoint set.
                if (member.getRoleId() != null && member.getRoleId().equals(1)) {//老师
                    startActivity(new Intent(mActivity, TeaStartPunchCardActivity.class));
                } else//学生签到
                    startActivity(new Intent(mActivity, StudentManualPunchCardActivity.class).putExtra("isPoint", true));


                break;
            case 11://扩展 作业批改
                // Only roles 1 and 2 get a homework screen; other roles tap without effect.
                if (member.getRoleId() != null && member.getRoleId().equals(1)) {//老师
                    intent = new Intent();
                    intent.setClass(mActivity, TeaHomeWorkActivity.class);
                    startActivity(intent);
                } else if (member.getRoleId() != null && member.getRoleId().equals(2))
                {
                    intent = new Intent();
                    intent.setClass(mActivity, StuHomeWorkActivity.class);
                    startActivity(intent);
                }
                break;
            case 12://分享
                intent = new Intent();
                intent.setClass(mActivity, ShareRecodActivity.class);
                startActivity(intent);
                break;

            case 21://我的收藏
                intent = new Intent();
                intent.setClass(mActivity, MyCollectActivity.class);
                startActivity(intent);
                break;

            case 17://行政班级
                // A positive reallyorgId opens the organisation class manager. Otherwise the
                // teacher class manager opens only when reallyorgId is null or the role is 1 or 2.
                // For example, reallyorgId 0 with role 4 does nothing. Integer.valueOf(...).equals
                // avoids unboxing a null role id.
                if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
                    intent = new Intent();
                    intent.setClass(mActivity, OrgClassManagerActivityV2.class);
                    startActivity(intent);
                } else {
                    if (member.getReallyorgId() == null || Integer.valueOf(1).equals(member.getRoleId()) || Integer.valueOf(2).equals(member.getRoleId())) {
                        intent = new Intent();
                        intent.setClass(mActivity, TeaClassManagerActivityV2.class);
                        startActivity(intent);
                    }

                }
                break;
            case 54://摩尔魔方
                intent = new Intent();
                intent.setClass(mActivity, WhiteBroadActivity.class);

                startActivity(intent);
                break;
            case 165://教学管理
                intent = new Intent();
                intent.setClass(mActivity, MylessonActivity.class);
                startActivity(intent);
                break;
            case 5://HTML5
                // Without a URL the tap is ignored before any intent is built.
                if (schoolFunctionMultipleItem.schoolFunctionModules.url == null) return;
                intent = new Intent();
                intent.putExtra("url", schoolFunctionMultipleItem.schoolFunctionModules.url);
                intent.putExtra("title", schoolFunctionMultipleItem.schoolFunctionModules.name);
                if (schoolFunctionMultipleItem.schoolFunctionModules.id == 150) {
                    intent.putExtra("isTimeTable", true);
                }
                intent.setClass(mActivity, WebURLActivity.class);
                startActivity(intent);
                break;
            case 6://公告通知
                intent = new Intent();
                intent.setClass(mActivity, NoticeListActivity.class);
                startActivity(intent);
                break;
            case 7://消息中心
                ((MainCompatActivity) mActivity).setMessageView();
                break;
            case 8://班级云
                startActivity(new Intent(mActivity, OrganizationCloudActivity.class));
                break;
            case 20://离线课程
                intent = new Intent();
                intent.setClass(mActivity, DownloadedActivity.class);
                startActivity(intent);
                break;
            case 203://违纪管理
                startActivity(new Intent(mActivity, ViolationHandingActivity.class));
                break;
            case 179://私教云
                startActivity(new Intent(mActivity, PersonCloudActivity.class));
                break;
            case 216://问卷
                startActivity(new Intent(mActivity, QuestionnaireListActivity.class));
                break;
            case 41://学生管理
                // As with id 17, a positive reallyorgId opens the organisation-level screen.
                // Without one, only role 1 reaches the teacher-level screen.
                if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
                    intent = new Intent();
                    intent.setClass(mActivity, OrgStuManagerActivityV2.class);
                    startActivity(intent);
                } else {
                    if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                        intent = new Intent();
                        intent.setClass(mActivity, TeaStuManagerActivityV2.class);
                        startActivity(intent);
                    }
                }
                break;
            case 18://老师管理
                intent = new Intent();
                intent.setClass(mActivity, OrgTeaManagerActivityV2.class);
                startActivity(intent);
                break;
            case 46:
                intent = new Intent();
                intent.setClass(mActivity, GeoFence_Round_Activity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the visibility changes below run there even when the event
     * is posted from elsewhere. Both outcomes only touch the placeholder views for roles 1 and 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(JoinClassEvent event) {
        // A null event is treated like a failed join, so the placeholder is shown and the grid
        // hidden.
        if (event != null && event.isJoin()) {
            if (member.getRoleId() != null && member.getRoleId() == 2) {
                studentNoClass.setVisibility(View.GONE);
                rvFunction.setVisibility(View.VISIBLE);
            }
            if (member.getRoleId() != null && member.getRoleId() == 1) {
                teacherNoClass.setVisibility(View.GONE);
                rvFunction.setVisibility(View.VISIBLE);
            }
            // Reloads the function data for every role after a successful join, even when no
            // placeholder changed.
            mPresenter.getSchoolFunctionData(member);
        } else {
            if (member.getRoleId() != null && member.getRoleId().intValue() == 2) {
                studentNoClass.setVisibility(View.VISIBLE);
                rvFunction.setVisibility(View.GONE);
            }
            if (member.getRoleId() != null && member.getRoleId().intValue() == 1) {
                teacherNoClass.setVisibility(View.VISIBLE);
                rvFunction.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Dispatches on the item title, so each case string must match a title added in
        // onViewClicked exactly. Returning false leaves the click open to other handlers.
        switch (item.getTitle().toString()) {
            case "拍照":
                // These settings go on the ImagePicker instance returned by getInstance, so they
                // also apply to its later uses. The TAKE extra and the TAKE_PHOTO request code
                // start the picker in photo-taking mode.
                ImagePicker imagePicker_new = ImagePicker.getInstance();
                imagePicker_new.setShowCamera(true);
                imagePicker_new.setCrop(false);
                Intent intent_new = new Intent(getContext(), ImageGridActivity.class);
                //这里是拍照
                intent_new.putExtra("TAKE", true);
                startActivityForResult(intent_new, TAKE_PHOTO);
                break;
            case "录制":
                startActivity(new Intent(getActivity(), RecordVideoCameraActivity.class));
                break;
            case "直播":
                startActivity(new Intent(getContext(), SchoolLiveListActivity.class));
                break;
            case "添加动态":
                startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType", 1));
                break;
            case "发布通告":

                startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType", 2));
                break;
            case "创建群组":
                startActivity(new Intent(getContext(), CreateGroupWithClassActivity.class));
                break;
            case "二维码签到":
                startActivity(new Intent(getContext(), SignInQrCodeActivity.class));
                break;
            case "扫一扫":
                // Same permission check as scan(): without camera permission it only asks, with
                // request code 100, and the scanner is not opened on this tap.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtils.checkAndRequestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    startActivity(new Intent(getContext(), ScanQrCodeActivity.class));
                }
                break;
            case "快速进群":
                startActivity(new Intent(getActivity(), ImFastJoinGroupActivity.class));
                break;
            case "首页板块编辑":
                startActivity(new Intent(getActivity(), SchoolHomeModulesEditActivity.class));
                break;
            case "临时入口":
                startActivity(new Intent(getActivity(), TemporaryEntranceActivity.class));
                break;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions dialog is hidden for every request code. For code 100 a grant does
        // nothing more, so the user has to tap scan again, and a denial or empty result shows a
        // toast.
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                showToast("需要权限!");
            }
        }
    }

    /**
     * 扫一扫
     */
    public void scan() {
        // Opens the scanner only when camera permission is already granted. Otherwise it requests
        // the permission with code 100, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            startActivity(new Intent(getContext(), ScanQrCodeActivity.class));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (MemberInfo.getInstance().isExpired()) {
            showToast("账号已过期");
            refreshLayout.finishRefresh();
            return;
        }

        // Starts the presenter load; finishRefresh below is the view callback that stops the
        // spinner afterwards.
        mPresenter.getSchoolFunctionData(member);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves long presses unconsumed, so no long-press action is taken.
        return false;
    }

    //拍照
    public static final int TAKE_PHOTO = 1112;
}
