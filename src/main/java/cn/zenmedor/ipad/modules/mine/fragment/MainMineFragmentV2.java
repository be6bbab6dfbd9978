/*
 * Builds the signed-in member's personal page. The page has a zoomable profile header (avatar,
 * name, role, phone and classes), a one-row grid of quick functions, a list of function entries
 * supplied by the presenter, and a footer of settings rows. initView inflates and wires these
 * pieces inside one pull-zoom list, and initData asks PersonalFunctionPresenter for profile and
 * class data, whose results come back through the view callbacks. EventBus events and MessageEvent
 * notifications trigger a profile reload or a recount of the unread number shown on the host
 * activity. Most taps just start another activity; clearing downloads goes through
 * DownloadedPresenter and returns via showProgresses before each task is removed.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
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
import cn.zenmedor.ipad.activity.mime.ClearDataActivity;
import cn.zenmedor.ipad.activity.mime.FeedBackActivity;
import cn.zenmedor.ipad.activity.mime.PrivacyActivity;
import cn.zenmedor.ipad.activity.news.WebURLWidthLogoActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.cloud.ui.PersonCloudActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.presentation.event.RefreshEvent;
import cn.zenmedor.ipad.modules.account.activity.BindPhoneActivity;
import cn.zenmedor.ipad.modules.account.activity.ModifyPasswordActivity;
import cn.zenmedor.ipad.modules.im.activity.IMSettingActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.managev2.member.activity.ClassesOfTeacherActivity;
import cn.zenmedor.ipad.modules.mine.activity.BrowsingHistoryActivity;
import cn.zenmedor.ipad.modules.mine.adapter.MineFunctionAdapter;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.mine.download.entity.ProgressRoot;
import cn.zenmedor.ipad.modules.mine.download.presenter.DownloadedPresenter;
import cn.zenmedor.ipad.modules.mine.download.viewfeatures.DownloadedView;
import cn.zenmedor.ipad.modules.mine.entity.PersonInfoBean;
import cn.zenmedor.ipad.modules.mine.entity.PersonalFunctionBean;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalFunctionPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalHomePageView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.PersonalCoursewareListActivity;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolLiveListActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.event.BindPhoneEvent;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.pojo.event.MineInfoEvent;
import cn.zenmedor.ipad.pojo.event.ThumbsEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VersionUtil;
import cn.zenmedor.ipad.widget.pullzoom.PullZoomRecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.tencent.imsdk.TIMConversation;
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
 * Serves as the view for two presenters: the PersonalFunctionPresenter held in the base class's
 * mPresenter, and a short-lived DownloadedPresenter used only for clearing downloads. Between
 * start and stop it also observes the MessageEvent and RefreshEvent observables.
 */
public class MainMineFragmentV2 extends BaseFragmentLazy<PersonalFunctionPresenter> implements PersonalHomePageView, BaseQuickAdapter.OnItemChildClickListener, Observer, DownloadedView {
    /**
     * Assigned by the generated ViewBinder; initView dereferences it without a null check, so
     * binding must already have happened.
     */
    @Bind(R.id.recycler_view)
    PullZoomRecyclerView pullZoomRecyclerView;
    /**
     * Outer adapter: its data rows are PersonalFunctionBean items, the profile view and
     * quick-function grid are its headers, and the settings view is its footer.
     */
    MineFunctionAdapter mMineAdapter;
    private HFunctionsBeanAdapter hFunctionsBeanAdapter;
    private CircleImageView ivAvatar;
    TextView tvName;
    TextView tvUsername;
    TextView tvClasses;
    TextView tvLevel;
    TextView tvEditArchives;
    /**
     * tvEditArchives is the tappable edit-archives row; tv_edit_archives is the lock hint next to
     * it, and both are toggled together in showPersonalInfo.
     */
    TextView tv_edit_archives;
    /**
     * Shows the masked bound phone number or the not-bound text, set in showPersonalInfo.
     */
    TextView tv_bindinged_phone;
    /**
     * MemberInfo singleton cached by initView; initData and the event handlers read the current
     * member through it, so they depend on initView having run first.
     */
    private MemberInfo member;


    /**
     * First class from the latest non-empty showClassList, also persisted under the classInfo
     * preference key.
     */
    OrgClasses orgClasses;
    List<OrgClasses> orgClassesList;


    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_mine;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // EventBus throws when one subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        member = MemberInfo.getInstance();
        View headerView = View.inflate(getContext(), R.layout.layout_mine_personal_header_v2, null);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvName = headerView.findViewById(R.id.tv_name);
        tvUsername = headerView.findViewById(R.id.tv_username);
        tvClasses = headerView.findViewById(R.id.tv_classes);

        tvLevel = headerView.findViewById(R.id.tv_level);


        View recyclerView = View.inflate(getContext(), R.layout.layout_mine_personal_quick_functions, null);
        RecyclerView recycler_view = recyclerView.findViewById(R.id.recycler_view);
        // Roles 1 and 4 get the extra courseware item from initFuctionBeans, which makes 5 items
        // instead of 4, so the span count equals the item count and the grid stays one row.
        int count = 4;
        if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4)
            count = 5;
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), count));
        hFunctionsBeanAdapter = new HFunctionsBeanAdapter(initFuctionBeans());
        recycler_view.setAdapter(hFunctionsBeanAdapter);
        hFunctionsBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Expired accounts get a toast and no navigation; onItemChildClick applies the
                // same check to the list rows.
                if (MemberInfo.getInstance().isExpired()) {
                    showToast("账号已过期");
                    return;
                }
                // Dispatches on the bean id rather than the position, because the conditional
                // courseware item shifts every later position by one for roles 1 and 4.
                switch (((HFunctionsBean) (adapter.getItem(position))).id) {
                    case FunctionsBeanId.MY_ARCHIVES:
                        goMyArchives();
                        break;
                    case FunctionsBeanId.MY_COLLECTION:
                        goCollectActivity();
                        break;
                    case FunctionsBeanId.MY_COURSEWARE:
                        goPersonalCoursewareListActivity();
                        break;
                    case FunctionsBeanId.OFFLINE_DOWNLOAD:
                        goDownloadedActivity();
                        break;
                    case FunctionsBeanId.BROWER_RECORD:
                        goBrowsingHistoryActivity();
                        break;

                }
            }
        });
        View view = View.inflate(getContext(), R.layout.layout_mine_functions_footer_v2, null);
        tvEditArchives = view.findViewById(R.id.tb_edit_archives);
        tv_edit_archives = view.findViewById(R.id.tv_edit_archives);
        // Every footer row routes to onClickView, which switches on the clicked view's id.
        tvEditArchives.setOnClickListener(this::onClickView);
        view.findViewById(R.id.tb_modify_password).setOnClickListener(this::onClickView);
        tv_bindinged_phone = view.findViewById(R.id.tv_bindinged_phone);
        view.findViewById(R.id.tb_binding_phone).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tb_messageSetting).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tbClearCache).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tbClearDownload).setOnClickListener(this::onClickView);

        // The tutorials row is hidden only for role 2, the role that showPersonalInfo labels as
        // student.
        if (member.getRoleId() != 2) {
            view.findViewById(R.id.clUseTutorials).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.clUseTutorials).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tb_using_tutorials).setOnClickListener(this::onClickView);


        view.findViewById(R.id.tbFeedBack).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tb_privacy).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tbLogout).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tvAboutUs).setOnClickListener(this::onClickView);
        view.findViewById(R.id.tv_customer_service_center).setOnClickListener(this::onClickView);
        TextView tvAppVersion = view.findViewById(R.id.tvAppVersion);
        // The version label is filled once at build time from the application context, not
        // refreshed later.
        tvAppVersion.setText("当前软件版本：V" + VersionUtil.getVerName(BasicApplication.getContext().getApplicationContext()));

        // The header's constraint layout serves as both the view that zooms on over-pull and the
        // header container of the pull-zoom list.
        ViewGroup constraint = headerView.findViewById(R.id.constraint);
        //设置放大的View
        pullZoomRecyclerView.setZoomView(constraint);
        pullZoomRecyclerView.setHeaderContainer(constraint);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        pullZoomRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; the function rows arrive later through showPersonalFunctions.
        mMineAdapter = new MineFunctionAdapter(getContext(), null);
        // The explicit indices fix the order: profile header first, quick-function grid second.
        mMineAdapter.addHeaderView(headerView, 0);
        mMineAdapter.addHeaderView(recyclerView, 1);
        mMineAdapter.addFooterView(view);
        mMineAdapter.setOnItemChildClickListener(this);
        pullZoomRecyclerView.setAdapter(mMineAdapter);


        // Reads the unread count once now; start then subscribes to MessageEvent so later messages
        // update it.
        getLastNum();
        start();
    }

    private void goCollectActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, CollectActivity.class);
        startActivity(intent);
    }

    private void goPersonalCoursewareListActivity() {
        startActivity(new Intent(getContext(), PersonalCoursewareListActivity.class));
    }

    /**
     * 我的档案 h5页面地址
     */
    private void goMyArchives() {
        // Roles 1 and 4 open the teacher file page and role 2 opens the student file page; any
        // other role does nothing. memberId and orgId are passed as explicit params with
        // appendDefaultParams set to false.
        switch (MemberInfo.getInstance().getRoleId()) {
            case 1:
            case 4:
                HashMap<String, String> map = new HashMap<>();
                map.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                map.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "/SchoolManage/personalFile/teacherFile.html")
                        .putExtra("params", map).putExtra("appendDefaultParams", false));
                break;
            case 2:
                map = new HashMap<>();
                map.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                map.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "/SchoolManage/personalFile/studentFile.html")
                        .putExtra("params", map).putExtra("appendDefaultParams", false));
                break;
        }
    }

    /**
     * 编辑档案 h5页面地址
     */
    private void goModifyArchives() {
        // Follows goMyArchives but opens the modify pages; only the student page gets the extra
        // type=baseInfo parameter.
        switch (MemberInfo.getInstance().getRoleId()) {
            case 1:
            case 4:
                HashMap<String, String> map = new HashMap<>();
                map.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                map.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "/SchoolManage/personalFile/teacherFileModify.html")
                        .putExtra("params", map).putExtra("appendDefaultParams", false));
                break;
            case 2:
                map = new HashMap<>();
                map.put("memberId", String.valueOf(MemberInfo.getInstance().getId()));
                map.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                map.put("type", "baseInfo");
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "/SchoolManage/personalFile/studentFileModify.html")
                        .putExtra("params", map).putExtra("appendDefaultParams", false));
                break;
        }
    }

    public void onClickView(View view) {
        // Single handler for the footer rows wired in initView; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.tb_edit_archives:
                goModifyArchives();
                break;
            case R.id.tb_modify_password:
                goModifyPasswordActivity();
                break;
            case R.id.tb_binding_phone:
                goBindPhoneActivity();
                break;
            case R.id.tb_messageSetting:
                goIMSettingActivity();
                break;
            case R.id.tbClearCache:
                goClearDataActivity();
                break;
            case R.id.tbClearDownload:
                clearDownload();
                break;
            case R.id.tb_using_tutorials:
                goUseTutorials();
                break;
            case R.id.tbFeedBack:
                goFeedBackActivity();
                break;
            case R.id.tb_privacy:
                goPrivacyActivity();
                break;
            case R.id.tbLogout:
                // Logout runs only from the dialog's positive button; cancelling leaves the
                // session untouched.
                new MaterialDialog.Builder(getContext())
                        .title(R.string.login_out)
                        .content(R.string.login_out_sure)
                        .positiveText(R.string.sure)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                loginOut();
                            }
                        }).show();
                break;
            case R.id.tvAboutUs:
                goAboutUsActivity();
                break;
            case R.id.tv_customer_service_center:
                goCustomerServiceCenterActivity();
                break;
        }
    }

    private void goAboutUsActivity() {
        Intent intent = new Intent(getContext(), WebURLWidthLogoActivity.class);
        intent.putExtra("title", "关于我们");
        intent.putExtra("url", HttpServerURI.OUTURL + "/aboutNew.html");
        startActivity(intent);
    }

    private void goBrowsingHistoryActivity() {
        startActivity(new Intent(getContext(), BrowsingHistoryActivity.class));
    }

    private void clearDownload() {
        // Asks for confirmation first; nothing is touched unless the positive button is pressed.
        new MaterialDialog.Builder(getContext())
                .title("温馨提示")
                .content("您确定删除所有已下载项目？")
                .positiveText("确定删除")
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((MainCompatActivity) mActivity).showDefaultLoadingDialog("删除中...");
                        // Shows the loading dialog, then asks for finished progresses with -1; the
                        // answer arrives through showProgresses, which ends the flow.
                        new DownloadedPresenter(MainMineFragmentV2.this).getFinishedProgresses(-1);
                    }
                })
                .show();
    }

    @Override
    public void showProgresses(List<ProgressRoot> list) {
        // A null or empty result means there is nothing to delete, so the loading dialog is hidden
        // and success is reported at once.
        if (list == null || list.size() <= 0) {
            ((MainCompatActivity) mActivity).hideDefaultLoadingDialog();
            ToastUtil.showToast(getContext(), "已清空");
            return;
        }
        for (ProgressRoot root : list) {
            List<Progress> progresses = root.progresses;

        }
        // Gathers every distinct progress tag across all roots; the contains check keeps a tag
        // listed under two roots from being removed twice. For example, roots holding [a,b] and
        // [b,c] give [a,b,c].
        List<String> idList = new ArrayList<>();
        for (ProgressRoot root : list) {
            List<Progress> progresses = root.progresses;
            if (progresses != null && progresses.size() > 0) {
                for (Progress progress : progresses) {
                    if (!idList.contains(progress.tag)) {
                        idList.add(progress.tag);
                    }
                }
            }
        }
        delete(idList);
    }

    @Override
    public void previewImages(int position, List<ImageBody> list) {

    }

    /**
     * Each tag is looked up in DownloadManager's stored progress, restored into a task and
     * removed; the true argument asks OkDownload to delete the file as well. The dialog is hidden
     * and the toast shown only after the whole loop.
     */
    private void delete(List<String> idList) {
        if (idList.size() <= 0) return;
        for (String id : idList) {
            OkDownload.restore(DownloadManager.getInstance().get(id)).remove(true);
        }
        ((MainCompatActivity) mActivity).hideDefaultLoadingDialog();
        ToastUtil.showToast(getContext(), "已清空");
    }

    private void goCustomerServiceCenterActivity() {
        Intent intent = new Intent(getContext(), WebURLWidthLogoActivity.class);
        intent.putExtra("title", "客服中心");
        intent.putExtra("url", HttpServerURI.OUTURL + "/customerServiceCenter.html");
        startActivity(intent);
    }

    private void loginOut() {
        // Reads the Member row with state 1 from the local database and hands it to Logout.
        DBplayer<Member> player = new DBplayer<>(getContext(), Member.class);
        Member member = player.queryByState(1);
        new Logout().logout(getContext(), member, false);
    }

    private void goPrivacyActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, PrivacyActivity.class);
        startActivity(intent);
    }


    private void goFeedBackActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), FeedBackActivity.class);
        startActivity(intent);
    }

    private void goUseTutorials() {
        Intent intent = new Intent();
        intent.setClass(mActivity, H5WebUrlActivity.class);
        intent.putExtra("url", "/SchoolManage/useTutorial/useTutorial.html");
        startActivity(intent);
    }

    private void goDownloadedActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, DownloadedActivity.class);
        startActivity(intent);
    }

    private void goClearDataActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ClearDataActivity.class);
        startActivity(intent);
    }

    private void goBindPhoneActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, BindPhoneActivity.class);
        startActivity(intent);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine_v2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MineInfoEvent kindEvent) {
        if (kindEvent.getChange()) {
            mPresenter.getPersonalInfo(member.getMember());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(JoinClassEvent kindEvent) {
        if (kindEvent == null) return;
        if (kindEvent.isJoin()) {
            mPresenter.getPersonalInfo(member.getMember());
            mPresenter.getClassesList(member.getMember());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(BindPhoneEvent bindPhoneEvent) {
        if (bindPhoneEvent == null) return;
        if (bindPhoneEvent.isBind) {
            mPresenter.getPersonalInfo(member.getMember());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ThumbsEvent thumbsEvent) {
        if (thumbsEvent == null) return;
        if (thumbsEvent.isThumbs) {
            mPresenter.getPersonalInfo(member.getMember());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing this fragment from EventBus and from both observables keeps those singletons
        // from holding on to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        stop();
    }

    @Override
    protected void initData() {
        // Creates the presenter and requests the profile and class list for the member cached in
        // initView.
        mPresenter = new PersonalFunctionPresenter(this);
        mPresenter.getPersonalInfo(member.getMember());
        mPresenter.getClassesList(member.getMember());
    }

    @Override
    public void showPersonalInfo(PersonInfoBean personInfoBean) {
        // This local member shadows the field: it is the server's SimpleMember, not the MemberInfo
        // singleton.
        SimpleMember member = personInfoBean.member;
        ImageLoaderUtil.displayImage(mActivity, ivAvatar, ImageUrlUtils.getImageUrlWithHeight(member.headPic, 200), ImageLoaderUtil.getHeadImageOption());
        // A null trueName shows the fallback label, while an empty string shows blank.
        tvName.setText(member.trueName != null ? member.trueName : "佚名");
        tvUsername.setText("账号：" + member.userName);
        // Archives stay editable only while trueName is empty; once a name exists the row stops
        // taking clicks and the lock hint is shown.
        if (TextUtils.isEmpty(member.trueName)) {
            tvEditArchives.setClickable(true);
            tv_edit_archives.setVisibility(View.GONE);
        } else {
            tvEditArchives.setClickable(false);
            tv_edit_archives.setVisibility(View.VISIBLE);
            tv_edit_archives.setText("锁定中，不可编辑");
        }
        // Maps roleId to a label: 2 is student, 4 is admin, 1 is professional teacher, and any
        // other value keeps the other label.
        String roleName = "其他";
        if (member.roleId == 2) {
            roleName = "学生";
        } else if (member.roleId == 4) {
            roleName = "管理员";
        } else if (member.roleId == 1) {
            roleName = "专业教师";
        }

        tvLevel.setText(String.format("%s", roleName));

        // Numbers of 11 or more characters are written back to the local Member record and shown
        // masked: the first three characters, four stars, then everything from index 7. For
        // example, 12345678901 becomes 123****8901. A shorter non-null number leaves the text as
        // it was.
        if (member.mobile != null) {
            if (member.mobile.length() >= 11) {
                DBplayer<Member> player = new DBplayer<>(getContext(), Member.class);
                Member m = MemberInfo.getInstance().getMember();
                m.setMobile(member.mobile);
                player.update(m);
                String hidePhone = member.mobile.substring(0, 3) + "****" + member.mobile.substring(7, member.mobile.length());
                tv_bindinged_phone.setText("已绑定：" + hidePhone);
            }
        } else {
            tv_bindinged_phone.setText("未绑定手机");
        }
        // Joins at most four class names with '/': the break at i == 3 comes after the fourth name
        // and before its separator. For example, five classes A..E give A/B/C/D, and two give A/B.
        StringBuilder builder = new StringBuilder();
        List<Classes> orgClassList = personInfoBean.orgClassList;
        if (orgClassList != null && orgClassList.size() > 0) {
            for (int i = 0; i < orgClassList.size(); i++) {
                builder.append(orgClassList.get(i).className);
                if (i == 3) break;
                if (i != orgClassList.size() - 1) builder.append("/");
            }
        }
        // The prefix is added only when there are names, so a member with no classes gets an empty
        // line.
        if (!TextUtils.isEmpty(builder.toString())){
            builder.insert(0, "班级: ");
        }
        // Beyond four classes the line gets an ellipsis and the four-character link text. The last
        // four characters receive a click span opening ClassesOfTeacherActivity and a white
        // colour, so A/B/C/D plus the ellipsis stays plain text.
        if (orgClassList != null && orgClassList.size() > 4) {
            builder.append("...");
            builder.append("查看更多");
            SpannableString spannableString = new SpannableString(builder.toString());
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivity(new Intent(getContext(), ClassesOfTeacherActivity.class));
                }
            }, builder.toString().length() - 4, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white)),
                    builder.toString().length() - 4, builder.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvClasses.setText(spannableString);
            // LinkMovementMethod is what lets a TextView pass taps to its ClickableSpan.
            tvClasses.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvClasses.setText(builder.toString());
        }
    }

    private void goModifyPasswordActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ModifyPasswordActivity.class);
        startActivity(intent);
    }

    private void goIMSettingActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), IMSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPersonalFunctions(List<PersonalFunctionBean> personalFunctionBeanList) {
        // Replaces only the outer adapter's data rows; its headers and footer stay in place.
        mMineAdapter.setNewData(personalFunctionBeanList);
    }

    @Override
    public void showClassList(List<OrgClasses> orgClassesList) {
        // The list is stored even when null or empty, but in that case orgClasses and the saved
        // classInfo keep their previous value.
        this.orgClassesList = orgClassesList;
        if (orgClassesList != null && orgClassesList.size() > 0) {
            orgClasses = orgClassesList.get(0);
            PrefUtils.putObject(mActivity, "classInfo", orgClasses);

        }

    }

    private void otherNoClass() {
        ((MainCompatActivity) mActivity).setManageView();
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns true for expired accounts so the tap counts as handled after the toast.
        if (MemberInfo.getInstance().isExpired()) {
            showToast("账号已过期");
            return true;
        }
        PersonalFunctionBean item = mMineAdapter.getItem(position);
        // The type string encodes routing by character: index 0 chooses a native screen ('1') or a
        // web page ('2'), and allScreen reads index 1 as the landscape flag. An empty type returns
        // false; any other leading character is consumed with no action.
        String type = item.type;
        if (TextUtils.isEmpty(type))
            return false;
        char c = type.charAt(0);
        if (c == '1') {
            jumpIntent(item);
        } else if (c == '2') {
            if (type.length() >= 3) {
                char c3 = type.charAt(2);
                if (c3 == '1') {
                    allScreen(item, type);
                } else {
                    allScreen(item, type);
                }
            } else {
                allScreen(item, type);
            }
        }
        return true;
    }

    private void jumpIntent(PersonalFunctionBean item) {
        // Maps the item id to a native screen; id 196 is refused for role 2, and ids without a
        // case do nothing.
        switch (item.id) {
            case 196:
                if (MemberInfo.getInstance().getRoleId() != 2) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PersonCloudActivity.class);
                    startActivity(intent);
                } else {
                    showToast("权限不足");
                }
                break;
            case 204:
                Intent intent = new Intent();
                intent.setClass(mActivity, SchoolLiveListActivity.class);
                startActivity(intent);
                break;
            case 208:
                startActivity(new Intent(mActivity, OrganizationCloudActivity.class));
                break;
        }
    }

    private void allScreen(PersonalFunctionBean item, String type) {
        // A type of 21 opens in landscape, while 2 or 20 does not; a missing second character
        // counts as '0'.
        char landScape;
        if (type.length() >= 2) {
            landScape = type.charAt(1);
        } else {
            landScape = '0';
        }
        // Items without a url are ignored, so a web-type entry with no address does nothing.
        if (item.url != null) {
            Intent intent = new Intent();
            intent.putExtra("url", item.url);
            intent.putExtra("title", item.name);
            if (landScape == '1') intent.putExtra("land", true);
            intent.setClass(mActivity, SchoolURLActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts unread messages every time the page returns to the foreground.
        getLastNum();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only MessageEvent notifications trigger a recount; RefreshEvent notifications also
        // arrive here but fall through.
        if (observable instanceof MessageEvent) {

            getLastNum();

        }
    }


    public void getLastNum() {
        // Reads the unread count of the one-to-one conversation with peer dynamicOfficer, caches
        // it in num and pushes it to the host activity's badge. The cast requires the fragment to
        // be hosted by MainCompatActivity.
        TIMConversation conversation = TIMManager.getInstance().
                getConversation(TIMConversationType.C2C, "dynamicOfficer");
        num = conversation.getUnreadMessageNum();
        ((MainCompatActivity) getActivity()).setDynamicUnread(num);
    }

    /**
     * Last unread count read by getLastNum; it is written nowhere else.
     */
    private long num;

    /**
     * 注册监听
     */
    public void start() {
        // Called at the end of initView; onDestroy undoes it through stop.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    /**
     * 注销监听
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    class HFunctionsBeanAdapter extends BaseQuickAdapter<HFunctionsBean, BaseViewHolder> {
        /**
         * Each cell is inflated from item_mine_horizontal_function and filled by convert.
         */
        HFunctionsBeanAdapter(List<HFunctionsBean> data) {
            super(R.layout.item_mine_horizontal_function, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HFunctionsBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tvDynamicCount = helper.getView(R.id.tv_dynamic_count);
            ivIcon.setImageResource(item.iconResId);
            helper.<TextView>getView(R.id.tv_name).setText(item.name);
            // The badge shows only when isCount is set; beans built by initFuctionBeans leave it
            // false, so their count stays hidden.
            if (item.isCount) {
                tvDynamicCount.setVisibility(View.VISIBLE);
                tvDynamicCount.setText(String.valueOf(item.count));
            } else
                tvDynamicCount.setVisibility(View.GONE);
        }
    }

    private List<HFunctionsBean> initFuctionBeans() {
        // Builds the items in this order: archives, courseware (roles 1 and 4 only), collection,
        // download and history. That makes four or five items, matching the span count chosen in
        // initView.
        List<HFunctionsBean> list = new ArrayList<>();
        HFunctionsBean hFunctionsBean = new HFunctionsBean();
        hFunctionsBean.id = FunctionsBeanId.MY_ARCHIVES;
        hFunctionsBean.iconResId = R.drawable.ic_mine_archives;
        hFunctionsBean.name = "我的档案";
        list.add(hFunctionsBean);
        if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
            HFunctionsBean functionsBean = new HFunctionsBean();
            functionsBean.id = FunctionsBeanId.MY_COURSEWARE;
            functionsBean.iconResId = R.drawable.ic_mine_courseware;
            functionsBean.name = "我的课件";
            list.add(functionsBean);
        }
        HFunctionsBean functionsBean = new HFunctionsBean();
        functionsBean.id = FunctionsBeanId.MY_COLLECTION;
        functionsBean.iconResId = R.drawable.ic_mine_collect;
        functionsBean.name = "资料收藏";
        list.add(functionsBean);
        HFunctionsBean functionsBean1 = new HFunctionsBean();
        functionsBean1.id = FunctionsBeanId.OFFLINE_DOWNLOAD;
        functionsBean1.iconResId = R.drawable.ic_mine_download;
        functionsBean1.name = "离线下载";
        list.add(functionsBean1);
        HFunctionsBean functionsBean2 = new HFunctionsBean();
        functionsBean2.id = FunctionsBeanId.BROWER_RECORD;
        functionsBean2.iconResId = R.drawable.ic_brower_record;
        functionsBean2.name = "浏览历史";
        list.add(functionsBean2);
        return list;
    }

    /**
     * Plain holder for one quick-function cell; id holds a FunctionsBeanId constant that the click
     * handler switches on.
     */
    class HFunctionsBean {
        boolean isCount = false;
        int count;
        int id;
        int iconResId;
        String name;
    }

    /**
     * Fixed ids for the quick functions, so clicks are dispatched by id rather than by the
     * position, which changes with role.
     */
    class FunctionsBeanId {
        /**
         * 我的档案
         */
        static final int MY_ARCHIVES = 1;
        /**
         * 我的课件
         */
        static final int MY_COURSEWARE = 2;
        /**
         * 资料收藏
         */
        static final int MY_COLLECTION = 3;
        /**
         * 离线下载
         */
        static final int OFFLINE_DOWNLOAD = 4;
        /**
         * 浏览记录
         */
        static final int BROWER_RECORD = 5;
    }
}
