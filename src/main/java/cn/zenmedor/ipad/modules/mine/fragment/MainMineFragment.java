/*
 * Builds the personal tab as a pull-to-zoom list. Its two header views show the avatar,
 * background, name, role, phone, likes and class names, its body rows are function entries from
 * the presenter, and its footer holds fixed shortcuts. initView inflates and wires every view, and
 * initData creates PersonalFunctionPresenter and requests the profile and class list. The
 * presenter answers through showPersonalInfo, showPersonalFunctions and showClassList, while
 * EventBus events trigger refetches and the MessageEvent observer refreshes the unread count. The
 * first class from showClassList is kept in orgClasses and gates the homework, course and class
 * shortcuts.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.H5WebUrlActivity;
import cn.zenmedor.ipad.activity.mime.AccountSecurityActivity;
import cn.zenmedor.ipad.activity.mime.PrivacyActivity;
import cn.zenmedor.ipad.activity.mime.SettingActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaClassManagerActivityV2;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.cloud.ui.PersonCloudActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.presentation.event.RefreshEvent;
import cn.zenmedor.ipad.modules.account.activity.BindPhoneActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkClassActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListStudentActivity;
import cn.zenmedor.ipad.modules.managev2.member.activity.ClassesOfTeacherActivity;
import cn.zenmedor.ipad.modules.mine.adapter.MineFunctionAdapter;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.activity.DynamicListActivity;
import cn.zenmedor.ipad.modules.mine.entity.PersonInfoBean;
import cn.zenmedor.ipad.modules.mine.entity.PersonalFunctionBean;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalFunctionPresenter;
import cn.zenmedor.ipad.modules.mine.profile.activity.MineProfileSetActivity;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalHomePageView;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.PersonalCoursewareListActivity;
import cn.zenmedor.ipad.modules.school.activity.ScanQrCodeActivity;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolLiveListActivity;
import cn.zenmedor.ipad.modules.teacher.activity.TeacherClassListActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.event.BindPhoneEvent;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.pojo.event.MineInfoEvent;
import cn.zenmedor.ipad.pojo.event.ThumbsEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VersionUtil;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.pullzoom.PullZoomRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the body adapter's child-click handler, and as an Observer of
 * the MessageEvent and RefreshEvent singletons that start registers it with.
 */
public class MainMineFragment extends BaseFragmentLazy<PersonalFunctionPresenter> implements PersonalHomePageView,
        BaseQuickAdapter.OnItemChildClickListener, Observer {

    /**
     * The body adapter starts with no data and gets its rows from showPersonalFunctions; initView
     * adds the headers and footer once.
     */
    MineFunctionAdapter mMineAdapter;

    private ImageView ivMineBg;
    private TextView tvSetting;

    @Bind(R.id.recycler_view)
    PullZoomRecyclerView pullZoomRecyclerView;

    /**
     * This is the shared MemberInfo singleton, assigned only in initView. initData and the
     * EventBus handlers read it, so they depend on initView having run first.
     */
    private MemberInfo member;

    /**
     * Holds the first class from the latest non-empty showClassList call. It stays null until
     * then, and while it is null, homework, course and class taps go to otherNoClass.
     */
    OrgClasses orgClasses;
    /**
     * Keeps the last list passed to showClassList exactly as given, even when it is null or empty.
     */
    List<OrgClasses> orgClassesList;

    //用户信息
    private CircleImageView ivAvatar;
    AppTextView tvName, tvTel, tvPersonalizedSignature, tvLevel, tvComments, tvThumbs;
    TextView tvEditArchives;

    /**
     * 动态未读消息数
     */
    private long num;

    //header top
    private HFunctionsBeanAdapter hFunctionsBeanAdapter;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // The guard matters because EventBus throws if the same subscriber registers twice, which
        // would happen if initView ran again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        member = MemberInfo.getInstance();
        /*加载头布局*/
        @SuppressLint("InflateParams") View headerView = View.inflate(getContext(), R.layout.layout_mine_personal_header01, null);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvSetting = headerView.findViewById(R.id.ib_profile_set);

        /*加载个人信息布局*/
        @SuppressLint("InflateParams") View descHeaderView = View.inflate(getContext(), R.layout.layout_mine_personal_desc_header, null);
        tvName = descHeaderView.findViewById(R.id.tv_name);
        tvLevel = descHeaderView.findViewById(R.id.tv_level);
        tvThumbs = descHeaderView.findViewById(R.id.tv_thumbs_up);
        tvComments = descHeaderView.findViewById(R.id.tv_comment);
        tvTel = descHeaderView.findViewById(R.id.tv_tel);
        tvPersonalizedSignature = descHeaderView.findViewById(R.id.tv_personalized_signature);
        // The comment count is still written by showPersonalInfo but stays hidden.
        tvComments.setVisibility(View.GONE);

        RecyclerView descRecyclerView = descHeaderView.findViewById(R.id.recycler_view);

        // Four columns put the four shortcut beans from initFuctionBeans into a single row.
        descRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        hFunctionsBeanAdapter = new HFunctionsBeanAdapter(initFuctionBeans());
        descRecyclerView.setAdapter(hFunctionsBeanAdapter);

        hFunctionsBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An expired account gets a toast and no navigation; the same check guards the
                // scan button, the profile button and body-row clicks.
                if (MemberInfo.getInstance().isExpired()) {
                    showToast("账号已过期");
                    return;
                }

                // The cast holds because this adapter only ever holds HFunctionsBean items. The
                // switch below matches FunctionsBeanId values, so a bean with any other id does
                // nothing.
                HFunctionsBean hFunctionsBean = (HFunctionsBean) adapter.getItem(position);
                switch (hFunctionsBean.id) {
                    case FunctionsBeanId.DYNAMIC:
                        Intent intent3 = new Intent();
                        intent3.putExtra("mine", true);
                        intent3.setClass(mActivity, DynamicListActivity.class);
                        startActivity(intent3);
                        break;
                    case FunctionsBeanId.HOMEWORK:
                        // Role ids follow the labels in showPersonalInfo: 2 is student, 4 is
                        // administrator, 1 is teacher. A student opens the student homework list,
                        // teachers and administrators open the class homework page, and any other
                        // role gets nothing.
                        if (orgClasses != null) {
                            if (member.getRoleId() == 2) {
                                Intent intent1 = new Intent();
                                intent1.setClass(mActivity, HomeworkListStudentActivity.class);
                                startActivity(intent1);

                            } else if (member.getRoleId() == 4 || member.getRoleId() == 1) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, HomeworkClassActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            otherNoClass();
                        }
                        break;

                    case FunctionsBeanId.COURSE:
                        // Opens the timetable for the current class, passing orgClasses as the
                        // orgClass extra.
                        if (orgClasses != null) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("orgClass", orgClasses);
                            intent2.setClass(mActivity, MuliteTimeTableFragmentActivity.class);
                            startActivity(intent2);
                        } else {
                            // Unlike the other shortcuts, this branch shows a toast before calling
                            // otherNoClass.
                            ToastUtil.showToast(mActivity, "您还未加入任何班级");
                            otherNoClass();
                        }
                        break;

                    case FunctionsBeanId.CLASS:
                        if (orgClasses != null) {
                            // Teachers go to their class list and students open the class manager
                            // with the current class. Administrators and other roles get no action
                            // here.
                            if (member.getRoleId() == 1) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, TeacherClassListActivity.class);
                                startActivity(intent);
                            } else if (member.getRoleId() == 2) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, TeaClassManagerActivityV2.class);
                                intent.putExtra("orgClass", orgClasses);
                                startActivity(intent);
                            }
                        } else {
                            otherNoClass();
                        }
                        break;
                }
            }
        });
        // The background image is the view that pull-to-zoom scales; setZoomView wires it below.
        ivMineBg = headerView.findViewById(R.id.iv_mine_bg);


        /*加载尾布局*/
        @SuppressLint("InflateParams") View footerView = View.inflate(getContext(), R.layout.layout_mine_functions_footer, null);
        footerView.findViewById(R.id.tb_scan).setOnClickListener(v -> {

            if (MemberInfo.getInstance().isExpired()) {
                showToast("账号已过期");
                return;
            }

            // Without camera permission, the tap only requests it with code 100.
            // onRequestPermissionsResult does not open the scanner after a grant, so the user has
            // to tap again.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.checkAndRequestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                        100);
            } else {
                Intent intent3 = new Intent(getContext(), ScanQrCodeActivity.class);
                startActivity(intent3);
            }
        });

        // 编辑档案
        tvEditArchives = footerView.findViewById(R.id.tb_edit_archives);
        tvEditArchives.setOnClickListener(v -> {
            // Teachers and administrators (roles 1 and 4) open the teacher file edit page, and
            // students open the student edit page with type=baseInfo; other roles get nothing.
            // Both paths pass memberId and orgId and set appendDefaultParams to false.
            switch (MemberInfo.getInstance().getRoleId()) {
                case 1:
                case 4:
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                    params1.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                    startActivity(new Intent(getContext(), WebActivity.class)
                            .putExtra("url", "/SchoolManage/personalFile/teacherFileModify.html")
                            .putExtra("params", params1)
                            .putExtra("appendDefaultParams", false)
                    );
                    break;
                case 2:
                    HashMap<String, String> params = new HashMap<>();
                    params.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                    params.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                    params.put("type", "baseInfo");
                    startActivity(
                            new Intent(getContext(), WebActivity.class)
                            .putExtra("url", "/SchoolManage/personalFile/studentFileModify.html")
                            .putExtra("params", params)
                            .putExtra("appendDefaultParams", false)

                    );
                    break;
                default:
                    break;
            }
        });

        // 个人档案
        footerView.findViewById(R.id.tb_archives).setOnClickListener(v -> {
            // Uses the same role split and parameters as the edit button, but opens the
            // teacherFile or studentFile page and sends no type parameter.
            switch (MemberInfo.getInstance().getRoleId()) {
                case 1:
                case 4:
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                    params1.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                    startActivity(new Intent(getContext(), WebActivity.class)
                            .putExtra("url", "/SchoolManage/personalFile/teacherFile.html")
                            .putExtra("params", params1)
                            .putExtra("appendDefaultParams", false)
                    );
                    break;
                case 2:
                    HashMap<String, String> params = new HashMap<>();
                    params.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                    params.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                    startActivity(
                            new Intent(getContext(), WebActivity.class)
                            .putExtra("url", "/SchoolManage/personalFile/studentFile.html")
                            .putExtra("params", params)
                            .putExtra("appendDefaultParams", false)

                    );
                    break;
                default:
                    break;
            }
        });

        // 收藏
        footerView.findViewById(R.id.tb_favourite).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mActivity, CollectActivity.class);
            startActivity(intent);
        });

        // 我的课件
        TextView myCoursewareView = footerView.findViewById(R.id.tb_my_courseware);
        // Only teachers and administrators see the courseware entry; the click listener is
        // attached either way.
        myCoursewareView.setVisibility((MemberInfo.getInstance().getRoleId() == 1
                || MemberInfo.getInstance().getRoleId() == 4) ? View.VISIBLE : View.GONE);
        myCoursewareView.setOnClickListener(v -> startActivity(new Intent(getContext(), PersonalCoursewareListActivity.class)));

        // 下载
        footerView.findViewById(R.id.tb_download).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mActivity, DownloadedActivity.class);
            startActivity(intent);
        });

        // 账号安全

        footerView.findViewById(R.id.tb_account_security).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mActivity, AccountSecurityActivity.class);
            startActivity(intent);
        });

        // 隐私设置

        footerView.findViewById(R.id.tb_privacy).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mActivity, PrivacyActivity.class);
            startActivity(intent);
        });

        // 设置
        footerView.findViewById(R.id.tb_setting).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mActivity, SettingActivity.class);
            startActivity(intent);
        });

        // The tutorial entry is shown and wired for every role except students (role 2).
        if (member.getRoleId() != 2) {
            // 使用教程
            footerView.findViewById(R.id.tb_using_tutorials).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.tb_using_tutorials).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(mActivity, H5WebUrlActivity.class);
                intent.putExtra("url", "/SchoolManage/useTutorial/useTutorial.html");
                startActivity(intent);
            });
        } else {
            footerView.findViewById(R.id.tb_using_tutorials).setVisibility(View.GONE);
        }

        // 获取版本号
        ((TextView) footerView.findViewById(R.id.tv_app_version)).setText(
                "V" + VersionUtil.getVerName(BasicApplication.getContext().getApplicationContext()));

        //作用在 背景图片上 头布局
        ViewGroup zoomViewGroup = headerView.findViewById(R.id.constraint);

        // The zoom view and its container both come from headerView, which is added below as
        // header 0, so the stretch effect applies to the top of the list.
        pullZoomRecyclerView.setZoomView(ivMineBg);
        pullZoomRecyclerView.setHeaderContainer(zoomViewGroup);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        pullZoomRecyclerView.setLayoutManager(mLayoutManager);

        // With null data the list shows only headers and footer until showPersonalFunctions
        // supplies rows.
        mMineAdapter = new MineFunctionAdapter(getContext(), null);
        // Explicit indexes keep the avatar header above the description header.
        mMineAdapter.addHeaderView(headerView, 0);
        mMineAdapter.addHeaderView(descHeaderView, 1);
        mMineAdapter.addFooterView(footerView);

        // Child clicks inside body rows go to onItemChildClick; headers and footer use their own
        // listeners.
        mMineAdapter.setOnItemChildClickListener(this);
        pullZoomRecyclerView.setAdapter(mMineAdapter);

        // tvSetting comes from the avatar header, not from the footer's settings entry.
        tvSetting.setOnClickListener(v -> {
            if (MemberInfo.getInstance().isExpired()) {
                showToast("账号已过期");
                return;
            }
            // Students open a web page keyed by userId; everyone else opens the native profile
            // settings screen.
            if (MemberInfo.getInstance().getRoleId() == 2) {
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("userId", String.valueOf(MemberInfo.getInstance().getId()));
                startActivity(new Intent(mActivity, WebActivity.class)
                        .putExtra("url", "/SchoolManage/Studenfiles/includes.html")
                        .putExtra("params", params1));
            } else {
                Intent intent = new Intent();
                intent.setClass(mActivity, MineProfileSetActivity.class);
                startActivity(intent);
            }
        });

        // This listener has no expiry check, so the phone row opens the bind-phone screen even for
        // expired accounts.
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, BindPhoneActivity.class);
                startActivity(intent);
            }
        });

        // Reads the unread count now, then subscribes to message notifications so later changes
        // refresh it; onDestroy calls stop to undo start.
        getLastNum();
        start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case 100:
                // A grant needs no action here. A denial, or an empty result as when the request
                // is interrupted, shows a toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast("需要权限!");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MineInfoEvent event) {
        // Refetches only when the event reports a changed profile.
        if (event.getChange()) {
            mPresenter.getPersonalInfo(member.getMember());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(JoinClassEvent event) {
        if (event != null) {
            // Joining a class refetches both the profile and the class list, so showClassList can
            // set orgClasses to the new first class.
            if (event.isJoin()) {
                mPresenter.getPersonalInfo(member.getMember());
                mPresenter.getClassesList(member.getMember());
            }
        }
    }

    //修改绑定手机号事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(BindPhoneEvent event) {
        if (event != null) {
            // A phone rebind refetches the profile so tvTel shows the new masked number.
            if (event.isBind) {
                mPresenter.getPersonalInfo(member.getMember());
            }
        }
    }

    //点赞事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ThumbsEvent event) {
        if (event != null) {
            // A like refetches the profile, which updates the like count and the marker through
            // setLikeMaker.
            if (event.isThumbs) {
                mPresenter.getPersonalInfo(member.getMember());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the guarded register in initView. stop removes this
        // fragment from both observable singletons so they no longer reference it.
        EventBus.getDefault().unregister(this);
        stop();/*释放监听*/
    }

    @Override
    protected void initData() {
        // The presenter is created here rather than in initView, and the EventBus handlers call
        // mPresenter without a null check. member is set only in initView.
        mPresenter = new PersonalFunctionPresenter(this);
        mPresenter.getPersonalInfo(member.getMember());
        mPresenter.getClassesList(member.getMember());
    }

    /**
     * 个人信息
     */
    @Override
    public void showPersonalInfo(PersonInfoBean bean) {
        // This local variable shadows the field: from here on, member means the server's
        // SimpleMember, not MemberInfo.
        SimpleMember member = bean.member;
        ImageLoaderUtil.displayImage(mActivity, ivAvatar, ImageUrlUtils.getImageUrlWithHeight(member.headPic, 200),
                ImageLoaderUtil.getHeadImageOption());
        // A null name shows the fallback label, while an empty name is shown as is.
        tvName.setText(member.trueName != null ? member.trueName : "佚名");
        // Edit-archives is clickable and orange only while trueName is empty; once a name exists
        // it turns gray and unclickable.
        tvEditArchives.setClickable(TextUtils.isEmpty(member.trueName));
        tvEditArchives.setTextColor(
                TextUtils.isEmpty(member.trueName)
                        ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB6F00)
                        : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextGray9999)
        );
        String role;
        if (member.roleId == 2) {
            role = "学生";
        } else if (member.roleId == 4) {
            role = "管理员";
        } else if (member.roleId == 1) {
            role = "老师";
        } else {
            role = "其他";
        }

        // Shows userName and the role label; for example, userName t01 with role 1 gives t01/老师.
        tvLevel.setText(String.format("%s/%s", member.userName, role));
        // Counts of zero or below display as 0.
        tvComments.setText(member.commentNumber <= 0 ? String.valueOf(0) : String.valueOf(member.commentNumber));
        tvThumbs.setText(member.likeNumber <= 0 ? String.valueOf(0) : String.valueOf(member.likeNumber));
        String phone = "";
        // A mobile shorter than 11 characters leaves tvTel and the local record unchanged.
        // Otherwise the number is copied into the cached Member and saved through DBplayer, then
        // masked: 12345678901 becomes 123****8901, and characters after index 6 stay visible.
        if (member.mobile != null && member.mobile.length() >= 11) {
            DBplayer<Member> dbPlayer = new DBplayer<>(getContext(), Member.class);
            Member member1 = MemberInfo.getInstance().getMember();
            member1.setMobile(member.mobile);
            dbPlayer.update(member1);
            phone = member.mobile.substring(0, 3) + "****" + member.mobile.substring(7, member.mobile.length());
            tvTel.setText(String.valueOf(phone));
        }
        // The background changes only when a remote path exists; otherwise the previous image
        // stays.
        if (member.thumbAttachment != null && member.thumbAttachment.getFileRemotePath() != null) {
            ImageLoaderUtil.displayImage(mActivity, ivMineBg, member.thumbAttachment.getFileRemotePath(),
                    ImageLoaderUtil.getPhotoImageOption());
        }
        StringBuilder orgClassesName = new StringBuilder();
        List<Classes> classList1 = bean.orgClassList;
        if (classList1 != null && classList1.size() > 0) {
            // Joins at most four class names with slashes. At index 3 the loop appends the name
            // and stops before adding a separator, and no slash follows the last name. Three
            // classes A, B, C give A/B/C; six give A/B/C/D.
            for (int i = 0; i < classList1.size(); i++) {
                orgClassesName.append(classList1.get(i).className);
                if (i == 3) {
                    break;
                } else if (i == classList1.size() - 1) {
                } else {
                    orgClassesName.append("/");
                }
            }
        }

        // The prefix is added only when at least one name was appended.
        if (!TextUtils.isEmpty(orgClassesName.toString())) {
            orgClassesName.insert(0, "班级: ");
        }
        // With more than four classes, an ellipsis and the four-character link text are appended,
        // and both spans cover the last four characters, which is exactly that text. Five classes
        // give 班级: A/B/C/D...查看更多, with only the final part tappable.
        if (classList1 != null && classList1.size() > 4) {
            orgClassesName.append("...");
            orgClassesName.append("查看更多");
            SpannableString buildString = new SpannableString(orgClassesName.toString());
            buildString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivity(new Intent(getContext(), ClassesOfTeacherActivity.class));
                }
            }, orgClassesName.toString().length() - 4, orgClassesName.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buildString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                    Objects.requireNonNull(getContext()), R.color.colorOrangeFB6F00)),
                    orgClassesName.toString().length() - 4,
                    orgClassesName.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tvPersonalizedSignature.setText(buildString);
            // LinkMovementMethod is what lets the ClickableSpan receive taps in a TextView.
            tvPersonalizedSignature.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvPersonalizedSignature.setText(orgClassesName.toString());
        }
        // Refreshes the like marker from the same server member as the counts above.
        setLikeMaker(member);
    }

    private void setLikeMaker(SimpleMember member) {
        // A likeMark of "yes" selects the orange icon and text color; any other value, including
        // null, gives gray.
        Drawable drawable = "yes".equals(member.likeMark)
                ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange)
                : BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up);
        tvThumbs.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvThumbs.setTextColor("yes".equals(member.likeMark)
                ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1)
                : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
    }

    /**
     * 功能列表
     */
    @Override
    public void showPersonalFunctions(List<PersonalFunctionBean> list) {
        // Replaces all body rows; headers and footer are not affected.
        mMineAdapter.setNewData(list);
    }


    /**
     * 班级列表
     */
    @Override
    public void showClassList(List<OrgClasses> orgClassesList) {
        this.orgClassesList = orgClassesList;
        // A null or empty list keeps the previous orgClasses. Otherwise the first class becomes
        // current and is saved in preferences under classInfo.
        if (orgClassesList != null && orgClassesList.size() > 0) {
            orgClasses = orgClassesList.get(0);
            PrefUtils.putObject(mActivity, "classInfo", orgClasses);
        }
    }

    /**
     * The host activity must be a MainCompatActivity, or this cast throws.
     */
    private void otherNoClass() {
        ((MainCompatActivity) mActivity).setManageView();
    }


    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true consumes the click even when it is blocked.
        if (MemberInfo.getInstance().isExpired()) {
            showToast("账号已过期");
            return true;
        }

        PersonalFunctionBean bean = mMineAdapter.getItem(position);
        // bean.type picks the action by its first character: '1' runs jumpIntent by bean id, '2'
        // opens bean.url through allScreen, and any other character is consumed without action.
        String status = bean.type;
        // A null or empty type returns false, so the click is left unconsumed.
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        char firstChar = status.charAt(0);
        switch (firstChar) {
            case '1':
                jumpIntent(bean);
                break;
            case '2':
                if (status.length() >= 3) {
                    char thirdChar = status.charAt(2);
                    if (thirdChar == '1') {
                        allScreen(bean, status);
                    } else {
                        allScreen(bean, status);
                    }
                } else {
                    allScreen(bean, status);
                }

                break;
            default:
                break;
        }

        return true;
    }

    private void jumpIntent(PersonalFunctionBean bean) {
        // Only ids 196, 208 and 204 open screens; id 196 is refused with a toast for role 2.
        int id = bean.id;
        Intent intent;
        switch (id) {
            case 196:
                if (MemberInfo.getInstance().getRoleId() != 2) {
                    intent = new Intent();
                    intent.setClass(mActivity, PersonCloudActivity.class);
                    startActivity(intent);
                } else {
                    showToast("权限不足");
                }
                break;
            case 208:
                Intent intent2 = new Intent(mActivity, OrganizationCloudActivity.class);
                startActivity(intent2);
                break;
            case 204:
                intent = new Intent();
                intent.setClass(mActivity, SchoolLiveListActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    private void allScreen(PersonalFunctionBean bean, String status) {
        char secondChar;
        // A one-character type such as "2" defaults the second character to '0', so the page stays
        // portrait; "21" or "211" sets the land extra.
        if (status.length() >= 2) {
            secondChar = status.charAt(1);
        } else {
            secondChar = '0';
        }
        // Rows without a url do nothing.
        if (bean.url != null) {
            Intent intent = new Intent();
            intent.putExtra("url", bean.url);
            intent.putExtra("title", bean.name);
            // 第二位为 '1' 时横屏显示
            if (secondChar == '1') {
                intent.putExtra("land", true);
            }
            intent.setClass(mActivity, SchoolURLActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread count each time the fragment resumes.
        getLastNum();
    }


    /**
     * 刷新会话  "dynamicOfficer"
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // Both MessageEvent and RefreshEvent notify this method, but only MessageEvent sources
        // refresh the count.
        if (o instanceof MessageEvent) {
            getLastNum();
        }
    }


    public void getLastNum() {
        // Reads the unread count of the C2C conversation with peer dynamicOfficer from the Tencent
        // IM SDK, stores it in num and forwards it to the host activity. The host must be a
        // MainCompatActivity.
        num = TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, "dynamicOfficer")
                .getUnreadMessageNum();
        ((MainCompatActivity) getActivity()).setDynamicUnread(num);
    }

    /**
     * Must be paired with stop. Calling it twice adds no duplicate, because java.util.Observable's
     * addObserver ignores an observer that is already present.
     */
    public void start() {
        //////////注册监听///////////////
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }


    public void stop() {
        /*取消监听*/
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_mine;
    }


    /**
     * Grid adapter for the four shortcut beans in the description header; the listener set in
     * initView handles their clicks.
     */
    class HFunctionsBeanAdapter extends BaseQuickAdapter<HFunctionsBean, BaseViewHolder> {

        HFunctionsBeanAdapter(List<HFunctionsBean> list) {
            super(R.layout.item_mine_horizontal_function, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HFunctionsBean item) {
            // Every bean is bound with the same item layout.
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tv_count = helper.getView(R.id.tv_dynamic_count);
            ivIcon.setImageResource(item.iconResId);
            TextView textView = helper.getView(R.id.tv_name);
            textView.setText(item.name);
            // The count badge shows only for beans with isCount set; initFuctionBeans leaves it
            // false for all four.
            if (item.isCount) {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(String.valueOf(item.count));
            } else {
                tv_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one shortcut: its icon, label, optional badge count, and the id the click listener
     * switches on.
     */
    class HFunctionsBean {
        int iconResId;
        String name;
        int count;
        boolean isCount = false;
        int id;
    }

    /**
     * These ids must stay distinct and match the cases in the shortcut click listener.
     */
    class FunctionsBeanId {
        static final int DYNAMIC = 1, HOMEWORK = 2, COURSE = 3, CLASS = 4;
    }


    /**
     * The order of this list is the on-screen order in the four-column grid.
     */
    private List<HFunctionsBean> initFuctionBeans() {
        List<HFunctionsBean> list = new ArrayList<>();

        HFunctionsBean functions = new HFunctionsBean();
        functions.id = FunctionsBeanId.DYNAMIC;
        functions.iconResId = R.drawable.icon_mine_dynamic;
        functions.name = "动态";
        list.add(functions);

        functions = new HFunctionsBean();
        functions.id = FunctionsBeanId.HOMEWORK;
        functions.iconResId = R.drawable.icon_mine_homework;
        functions.name = "作业";
        list.add(functions);

        functions = new HFunctionsBean();
        functions.id = FunctionsBeanId.COURSE;
        functions.iconResId = R.drawable.icon_mine_course;
        functions.name = "课程";
        list.add(functions);

        functions = new HFunctionsBean();
        functions.id = FunctionsBeanId.CLASS;
        functions.iconResId = R.drawable.icon_mine_classes;
        functions.name = "班级";
        list.add(functions);

        return list;
    }


}
