/*
 * Shows the school home screen: a one-column menu list with a banner header, the member's head
 * image, name and role, and a class or organization title that opens a picker. initData requests
 * the menu through SchoolHelper.getLeftMenu, and setList parses the reply's orgFunctions, tops,
 * classes, orgs and lastestOrgNotice into fields, builds the adapter and adds the banner header.
 * The adapter and popups are given myHandler, and handleMessages dispatches incoming Messages by
 * msg.what to screen launches, secondMenuJump, an organization switch or a class switch. EventBus
 * events on the main thread reload the member or the menu; the registration made in onCreate is
 * removed in onDestroy.
 */
package cn.zenmedor.ipad.activity.school;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.activity.lesson.MylessonActivity;
import cn.zenmedor.ipad.activity.map.GeoFence_Round_Activity;
import cn.zenmedor.ipad.activity.mime.MineActivity;
import cn.zenmedor.ipad.activity.mime.MyCollectActivity;
import cn.zenmedor.ipad.activity.news.WebURLActivity;
import cn.zenmedor.ipad.activity.notice.PublishNoticeActivity;
import cn.zenmedor.ipad.activity.school.homework.StuHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaPushHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.org.OrgNewAndEditClassActivity;
import cn.zenmedor.ipad.activity.school.schoolnew.NoticeActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgClassManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgStuManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgTeaManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaClassManagerActivityV2;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaStuManagerActivityV2;
import cn.zenmedor.ipad.activity.school.teacher.AddOrgStuToClassActivity;
import cn.zenmedor.ipad.adapter.SchoolMenuAdapterV3;
import cn.zenmedor.ipad.adapter.SchoolSecondMenuAdapter;
import cn.zenmedor.ipad.adapter.ScoolLeftMenuAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.cloud.ui.PersonCloudActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.ui.activity.IMChatConversationActivity;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuBean;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuSection;
import cn.zenmedor.ipad.pojo.SchoolTopModel;
import cn.zenmedor.ipad.pojo.event.EaseMsgEvent;
import cn.zenmedor.ipad.pojo.event.HomeworkEvent;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.pojo.event.NoticeEvent;
import cn.zenmedor.ipad.pojo.org.Notice;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Orgs;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.ui.popu.ClassPopup;
import cn.zenmedor.ipad.ui.popu.OrgPopup;
import cn.zenmedor.ipad.ui.popu.PublishPopup;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学校主界面
 */

public class SchoolFragmentActivity extends BasicActivity {
    // 班级过滤
    public static final int FILTER_CLASS = 22;
    /**
     * msg.what code for an organization choice, handled in handleMessages through getChangOrgId;
     * FILTER_CLASS above is the code for a class choice.
     */
    public static final int FILTER_ORG = 32;
    /**
     * Fields filled by ButterKnife.bind in onCreate, so they can only be used after setContentView
     * and bind have run.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_back_v2)
    ImageView ivBackV2;
    @Bind(R.id.tv_title_v2)
    TextView tvTitleV2;
    @Bind(R.id.sdw_head_v2)
    SimpleDraweeView sdwHeadV2;
    @Bind(R.id.tv_title_v3)
    TextView tvTitleV3;
    /**
     * Menu sections from the reply's "orgFunctions" array, handed to the list adapter.
     */
    private List<SchoolLeftMenuSection> schoolLeftMenuSection;
    /**
     * Classes from the reply's "classes" array. Null until a reply contains that key, and kept
     * from the previous load when a later reply omits it.
     */
    private List<OrgClasses> orgClasses;
    /**
     * Organizations from the reply's "orgs" array. When this list is non-empty and the member's
     * reallyorgId is above 0, choiceClasses shows OrgPopup instead of ClassPopup.
     */
    private List<Orgs> orgs;
    /**
     * Created only in setList, and only when the reply has "orgFunctions".
     */
    private SchoolMenuAdapterV3 schoolMenuAdapterV3;
    /**
     * Currently selected class. It is restored from the "classInfo" preference, replaced by a
     * FILTER_CLASS message, and passed to the timetable screen.
     */
    private OrgClasses orgClass;
    private SchoolLeftMenuBean fristMenuBean;
    private boolean schoolIsHtml = false;
    /**
     * Cleared on the first window focus change.
     */
    boolean isFrist = true;

    /**
     * Codes 1 and 2 open the notice and homework publishing screens for a result under
     * AppConst.ONE. Codes 4 and 6 start screens with no result. Codes 1033 and 1290 both pass arg1
     * as the position and obj as the menu bean to secondMenuJump. Unknown codes are ignored.
     */
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 1://发布通知
                Intent intentz = new Intent();
                intentz.setClass(this, PublishNoticeActivity.class);
                this.startActivityForResult(intentz, AppConst.ONE);
                break;
            case 2:
                Intent homework = new Intent();
                homework.setClass(this, TeaPushHomeWorkActivity.class);
                this.startActivityForResult(homework, AppConst.ONE);
                break;
            case 4:
                Intent intent2 = new Intent();
                intent2.setClass(this, AddOrgStuToClassActivity.class);
                startActivity(intent2);
                break;
            case 1033:
                // A null obj is skipped. An obj of the wrong type fails the cast, and the
                // exception is only printed.
                if (msg.obj != null) {
                    try {
                        SchoolLeftMenuBean schoolLeftMenuBean = (SchoolLeftMenuBean) msg.obj;
                        int position = msg.arg1;
                        secondMenuJump(position, schoolLeftMenuBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1290:
                if (msg.obj != null) {
                    try {
                        SchoolLeftMenuBean schoolLeftMenuBean = (SchoolLeftMenuBean) msg.obj;
                        int position = msg.arg1;
                        secondMenuJump(position, schoolLeftMenuBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case FILTER_ORG:
                if (msg.obj != null) {
                    try {
                        Orgs orgs = (Orgs) msg.obj;
                        // An organization with a null name is ignored and no request is sent.
                        if (orgs.getName() != null) {
                            getChangOrgId(orgs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case FILTER_CLASS:  //点击班级切换班级后，更新数据
                try {
                    if (msg.obj != null) {
                        OrgClasses classClass = (OrgClasses) msg.obj;
                        // Saved so that the next setList restores this class, unless the member is
                        // a student; students are always reset to the first class.
                        PrefUtils.putObject(this, "classInfo", classClass);
                        orgClass = classClass;
                        // For example, role name "Teacher" and class "Class 2" display as "Teacher
                        // | Class 2".
                        tvRole.setText(member.getRoleName() + " | " + classClass.getClassName());
                        if (schoolIsHtml) {
                            if (fristMenuBean != null) {
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                Intent intent = new Intent();
                intent.setClass(this, OrgNewAndEditClassActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound ids exist. The isRegistered
        // check keeps EventBus from throwing on a second registration.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_v2);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("SchoolFragmentActivity", "---------------onResume-----------");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFrist) {
            isFrist = false;
        }
    }


    // #=====================获取切换机构ID===========================
    public void getChangOrgId(final Orgs orgs) {
        // Asks the server to switch to the chosen organization. Only a successful result updates
        // the toolbar title, sets the member's org ids and saves the member through DBplayer. A
        // network error shows a toast.
        OrgHelper.getChangeOrgId(member, orgs.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject rec_root = JSON.parseObject(response.body());
                    String result = rec_root.getString("result");
                    // When the result is not a success, nothing changes and no message is shown.
                    // Parse errors are printed.
                    if (HttpSee.isSuccess(result)) {
                        ToastUtil.showToast(SchoolFragmentActivity.this, "改变成功机构成功！");
                        toolbarTitle.setText(orgs.getName());
                        DBplayer dBplayer = new DBplayer(SchoolFragmentActivity.this, Member.class);
                        // Both orgId and reallyorgId take the chosen id. For a positive id, later
                        // reallyorgId > 0 checks (choiceClasses, the options menu, menu items 17
                        // and 41) then treat the member as an organization member.
                        member.setOrgId(orgs.getId());
                        member.setReallyorgId(orgs.getId());
                        dBplayer.update(member);
                        schoolMenuAdapterV3.setBg(1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("切换机构失败");
                super.onError(response);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "");
        toolbarTitle.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    /**
     * The RecyclerView's parent supplies the layout params, while attachToRoot false leaves
     * attaching to the adapter's header.
     */
    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.include_school_banner,
                (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Must run after the adapter exists. It stores bannerMainZoom and tvLastNotice, which setList
     * and setTop use next, so setList calls it before both of them.
     */
    public void setHead() {
        View headView = getHeaderView();
        schoolMenuAdapterV3.addHeaderView(headView);
        bannerMainZoom = (MZBannerView) headView.findViewById(R.id.banner);
        tvLastNotice = (TextView) headView.findViewById(R.id.tv_last_notice);
    }

    /**
     * Views taken from the header. They stay null until setHead runs.
     */
    MZBannerView bannerMainZoom;
    TextView tvLastNotice;


    List<SchoolTopModel> schoolTopModels;

    @Override
    protected void initData() {
        super.initData();
        getLeftMenu();
        setMemberInfo();
    }


    private void setMemberInfo() {
        if (member != null) {
            if (member.getHeadPic() != null)
                sdwHeadV2.setImageURI(Uri.parse(ImageViewUtils
                        .getAutoImageSizeUrlByWidth(member.getHeadPic(), 200)));
            else
                sdwHeadV2.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.ic_head_no_series));
            if (member.getTrueName() != null)
                tvName.setText(member.getTrueName());
            else
                tvName.setText(member.getNickName());
            tvRole.setText(member.getRoleName());
            if (member.getOrgName() != null) {
                tvTitleV2.setText(member.getOrgName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy. The banner, when its header was created, is paused
        // to stop its carousel.
        EventBus.getDefault().unregister(this);
        // 停止轮播
        if (bannerMainZoom != null)
            bannerMainZoom.pause();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginEvent loginEvent) {
        if (loginEvent.getLogin()) {
            DBplayer<Member> dBplayer = new DBplayer(this, Member.class);
            this.member = dBplayer.queryByState(1);
            setMemberInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EaseMsgEvent easeMsgEvent) {
        if (easeMsgEvent.isMsg) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(NoticeEvent noticeEvent) {
        if (noticeEvent.isHome) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(HomeworkEvent homeworkEvent) {
        if (homeworkEvent.isHome) {
        }
    }


    @OnClick({R.id.iv_back_v2, R.id.tv_role, R.id.sdw_head_v2, R.id.tv_name, R.id.tv_title_v3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_v2:
                finish();
                break;
            case R.id.sdw_head_v2:
                Intent intent = new Intent();
                intent.setClass(this, MineActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title_v3:
                choiceClasses();
                break;
            case R.id.tv_role:
                choiceClasses();
                break;
            default:
                break;
        }
    }

    /**
     * Students (roleId 2) get no picker. Organization members who have an organization list get
     * OrgPopup below tvTitleV3; everyone else gets ClassPopup near the top of the window. Both
     * popups are given myHandler, and any exception is printed.
     */
    private void choiceClasses() {
        try {
            if (member.getRoleId() != null && member.getRoleId().equals(2)) { //学生
                return;
            }
            if (orgs != null && orgs.size() > 0 && member.getReallyorgId() != null &&
                    member.getReallyorgId() > 0) {
                // 获取弹窗布局的视图
                View popuwindwow_layout = getLayoutInflater().inflate(R.layout.popup_class1, null);
                // 创建PopupWindow实例,宽度和高度
                OrgPopup mPopwindow = new OrgPopup(this, popuwindwow_layout, orgs, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tvTitleV3, myHandler);
                if (!mPopwindow.isShowing()) {
                    // measure(0, 0) measures with unspecified size so the popup width is known
                    // before showing. For a 1000 px toolbar and a 400 px popup, the x offset is
                    // 1000 - 200 = 800.
                    mPopwindow.getContentView().measure(0, 0);
                    mPopwindow.showAsDropDown(tvTitleV3, toolbar.getWidth() - mPopwindow.getContentView().getMeasuredWidth() / 2, 0);
                } else {
                    mPopwindow.dismiss();
                }
            } else {
                // 获取弹窗布局的视图
                View popuwindwow_layout = getLayoutInflater().inflate(R.layout.popup_class1, null);
                // 创建PopupWindow实例,宽度和高度
                ClassPopup mPopwindow = new ClassPopup(this, popuwindwow_layout, orgClasses, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tvTitleV3, myHandler);
                if (!mPopwindow.isShowing()) {
                    mPopwindow.getContentView().measure(0, 0);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // 40 dp converted to pixels plus 40 raw pixels. At density 2 that is 80 + 40 =
                    // 120 px below the top of the decor view.
                    int offsetY = DensityUtil.dip2px(BasicApplication.getContext(), 40) + 40;
                    mPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetY);
                } else {
                    mPopwindow.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both a fresh reply and a cached reply go to setList, so one request can build the screen
     * twice. Each call creates a new adapter and adds a new header. Errors get only the default
     * handling.
     */
    public void getLeftMenu() {
        SchoolHelper.getLeftMenu(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        DBplayer<Member> dBplayer = new DBplayer<Member>(this, Member.class);
        member = dBplayer.queryByState(1);
        if (member != null && member.getRoleId() != null && member.getRoleId().equals(2)) { //学生
        } else {
            this.getMenuInflater().inflate(R.menu.menu_right_text, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the icon only for non-students, matching the role check that inflated the item in
        // onCreateOptionsMenu.
        if (member != null && member.getRoleId() != null && member.getRoleId().equals(2)) {//学生
        } else
            menu.findItem(R.id.action_menu).setIcon(R.drawable.ic_school_top_add);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_menu) {
            // Members with reallyorgId above 0 open the publish popup with true; all others open
            // it with false.
            if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
                publish(true);
            } else {
                publish(false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void publish(boolean noey) {
        // 获取弹窗布局的视图
        View popuwindwow_layout = getLayoutInflater().inflate(R.layout.item_publish, null);
        // 创建PopupWindow实例,宽度和高度
        PublishPopup mPopwindow = new PublishPopup(this, popuwindwow_layout,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, noey, myHandler);
        if (!mPopwindow.isShowing()) {
            // SCREEN_WIDTH comes from the base activity and is used as the x offset from the
            // toolbar.
            mPopwindow.showAsDropDown(toolbar, (int) (SCREEN_WIDTH), 0);
        } else {
            mPopwindow.dismiss();
        }
    }

    /**
     * Acts only when result equals "success"; any other result is ignored. Each key under "root"
     * is optional. A null result, a missing root or a parse error lands in the catch, which shows
     * the "no permission" warning through checkClass.
     */
    private void setList(String response) {
        try {
            JSONObject rec_root = JSON.parseObject(response);
            String result = rec_root.getString("result");
            if (result.equals("success")) {
                if (rec_root.getJSONObject("root").containsKey("orgFunctions")) {
                    schoolLeftMenuSection = JSONArray.parseArray(rec_root.getJSONObject("root").getJSONArray("orgFunctions").toJSONString(), SchoolLeftMenuSection.class);
                    // The adapter gets myHandler, so taps on menu items come back as Messages to
                    // handleMessages.
                    schoolMenuAdapterV3 = new SchoolMenuAdapterV3(schoolLeftMenuSection, myHandler);
                    recyclerView.setAdapter(schoolMenuAdapterV3);
                    setHead();
                    // Gives the notice line focus, which the header needs before any key or scroll
                    // focus can land on it.
                    tvLastNotice.setFocusable(true);
                    tvLastNotice.requestFocus();
                }
                if (rec_root.getJSONObject("root").containsKey("tops")) {
                    schoolTopModels = JSONArray.parseArray(rec_root.getJSONObject("root").getJSONArray("tops").toJSONString(), SchoolTopModel.class);
                    setTop(schoolTopModels);
                } else setTop(null);

                if (rec_root.getJSONObject("root").containsKey("classes")) {
                    orgClasses = JSONArray.parseArray(rec_root.getJSONObject("root").getJSONArray("classes").toJSONString(), OrgClasses.class);
                }
                if (rec_root.getJSONObject("root").containsKey("orgs")) {
                    orgs = JSONArray.parseArray(rec_root.getJSONObject("root").getJSONArray("orgs").toJSONString(), Orgs.class);
                }
                if (rec_root.getJSONObject("root").containsKey("lastestOrgNotice")) {
                    Notice notice = JSON.parseObject(rec_root.getJSONObject("root").getJSONObject("lastestOrgNotice").toJSONString(), Notice.class);
                    // The notice is shown only when it has content; otherwise its visibility is
                    // left as it was.
                    if (notice != null && notice.getContent() != null) {
                        tvLastNotice.setVisibility(View.VISIBLE);
                        tvLastNotice.setText(notice.getContent());
                    }
                }
                // Joins class names with a trailing "|". For classes A and B this gives "A|B|".
                StringBuffer stringBuffer = new StringBuffer();
                if (orgClasses != null && orgClasses.size() > 0) {
                    for (OrgClasses org : orgClasses) {
                        stringBuffer.append(org.getClassName());
                        stringBuffer.append("|");
                    }
                    // Restores the saved class. It is replaced by the first class when none is
                    // saved or when the member is a student.
                    orgClass = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
                    if (orgClass == null || (member.getRoleId() != null && member.getRoleId().equals(2))) {
                        PrefUtils.putObject(this, "classInfo", orgClasses.get(0));
                        orgClass = orgClasses.get(0);
                        if (orgClass != null && orgClass.getClassName() != null) {
                            tvRole.setText("学生 | " + orgClass.getClassName());
                        }
                    }
                    // The joined names and the full class list are stored on the application
                    // instance for other screens.
                    BasicApplication.getInstance().setOrgClasses(stringBuffer);
                    BasicApplication.getInstance().setAllClassInfo(orgClasses);
                    tvTitleV3.setText(orgClass.getClassName());
                    tvRole.setText(member.getRoleName() + " | " + orgClass.getClassName());
                    // The pull-down arrow is added only when there is more than one class to
                    // choose from.
                    if (orgClasses != null && orgClasses.size() > 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_title_pull_v3);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvTitleV3.setCompoundDrawables(null, null, drawable, null);
                        tvTitleV3.setCompoundDrawablePadding(4);
                    }
                    // Drops the trailing "|". For "A|B|", lastIndexOf gives 3, so substring(0, 3)
                    // is "A|B".
                    tvClassName.setText(stringBuffer.substring(0, stringBuffer.lastIndexOf("|")));
                } else {
                    // With no classes, an organization member or a member with roleId 4 sees the
                    // member's org name. That name is overridden by the first organization's name,
                    // with an arrow, when the orgs list is non-empty. Everyone else gets the
                    // warning dialog.
                    if (orgClasses == null || (orgClasses != null && orgClasses.size() <= 0))
                    //没有班级时，有管理机构或为root身份则显示机构
                        if ((member.getReallyorgId() != null && member.getReallyorgId() > 0) || (member.getRoleId() != null && member.getRoleId().equals(4))) {
                            if (member.getOrgName() != null)
                                tvTitleV3.setText(member.getOrgName());
                            if (orgs != null && orgs.size() > 0) {
                                tvTitleV3.setText(orgs.get(0).getName());
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_title_pull_v3);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvTitleV3.setCompoundDrawables(null, null, drawable, null);
                            }
                        }
                        else {
                            checkClass("警告", "未分配班级 ,只能使用默认功能！");
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkClass("警告", "没有任何权限");
        }
    }

    /**
     * A non-empty list builds the remote banner, and errors there are printed. A null or empty
     * list shows one bundled image instead.
     */
    private void setTop(List<SchoolTopModel> schoolTopModels) {
        if (schoolTopModels != null && schoolTopModels.size() > 0) {
            try {
                setBanner(schoolTopModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final List<Integer> path = new ArrayList<>();
            path.add(R.drawable.ic_default_turn);
            setLocalBanner(path);
        }
    }

    /**
     * 当点击二级菜单的时候， 传过来需要跳转的Activity位置
     */
    private void secondMenuJump(int position, SchoolLeftMenuBean schoolLeftMenuBean) {
        String menuType = "";
        menuType = schoolLeftMenuBean.getType();
        char type = menuType.charAt(0);
        if (type == '1') {//打开对应的Activity
            switchFragment(schoolLeftMenuBean, position, false);
        } else if (type == '2') {//网页或课表
            if (schoolLeftMenuBean.getId().equals(5))
                return;
            if (menuType.length() >= 3) {
                if (menuType.charAt(2) == '1') {
                    allScreen(schoolLeftMenuBean, menuType);

                } else {
                    allScreen(schoolLeftMenuBean, menuType);
                }
            } else allScreen(schoolLeftMenuBean, menuType);
        } else Snackbar.make(toolbar, "温馨提示：暂未开放！", Snackbar.LENGTH_SHORT).show();
    }

    // 是否进行全屏
    private void allScreen(SchoolLeftMenuBean schoolLeftMenuBean, String type) {
        // The second character of the type sets landscape. For example, "21" gives isAllscreen
        // true and "2" gives false.
        boolean isAllscreen = type.length() >= 2 && type.charAt(1) == '1';
        // Ids 9, 148, 37 and 44 open the timetable with the selected class, and id 44 also sets
        // isAllSchool. Any other item with a URL opens SchoolURLActivity, with land when full
        // screen and isTimeTable for id 150. An item without a URL does nothing.
        if (schoolLeftMenuBean.getId().intValue() == 9 || schoolLeftMenuBean.getId().intValue() == 148 || schoolLeftMenuBean.getId().intValue() == 37 ||
                schoolLeftMenuBean.getId().intValue() == 44){ //课表
            Intent intent = new Intent();
            intent.putExtra("orgClass", orgClass);
            if (schoolLeftMenuBean.getId().intValue() == 44) intent.putExtra("isAllSchool", true);
            intent.setClass(this, MuliteTimeTableFragmentActivity.class);
            startActivity(intent);
        } else if (schoolLeftMenuBean.getUrl() != null) {
            Intent intent = new Intent();
            intent.putExtra("url", schoolLeftMenuBean.getUrl());
            intent.putExtra("title", schoolLeftMenuBean.getName());
            if (isAllscreen) intent.putExtra("land", true);
            if (schoolLeftMenuBean.getId().intValue() == 150) intent.putExtra("isTimeTable", true);
            intent.setClass(this, SchoolURLActivity.class);
            startActivity(intent);
        }
    }

    // 切换Fragment
    private void switchFragment(SchoolLeftMenuBean schoolLeftMenuBean, int postion, boolean type) {
        // The Integer id is unboxed for the switch, so a null id throws; handleMessages catches
        // it. Ids not listed do nothing.
        switch (schoolLeftMenuBean.getId()) {
            case 5:
                if (schoolLeftMenuBean.getUrl() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("url", schoolLeftMenuBean.getUrl());
                    intent.putExtra("title", schoolLeftMenuBean.getName());
                    if (schoolLeftMenuBean.getId().intValue() == 150)
                        intent.putExtra("isTimeTable", true);
                    intent.setClass(this, WebURLActivity.class);
                    startActivity(intent);
                }
                break;
            case 6:
                Intent intent = new Intent();
                intent.setClass(this, NoticeActivityV2.class);
                startActivity(intent);
                break;
            case 7:
                startActivity(new Intent(this, IMChatConversationActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, InternalDataActivity.class));
                break;
            case 10:
                // roleId 1 opens the teacher punch-card screen. Any other role, including null,
                // opens the student manual punch screen with isPoint set.
                if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                    startActivity(TeaStartPunchCardActivity.class);
                } else
                    startActivity(new Intent(this, StudentManualPunchCardActivity.class).putExtra("isPoint", true));
                break;
            case 11:
                // Teachers (1) and students (2) get their own homework screens; other roles get
                // nothing.
                if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, TeaHomeWorkActivity.class);
                    startActivity(intent1);
                } else if (member.getRoleId() != null && member.getRoleId().equals(2)) {//学生身份
                    Intent intent4 = new Intent();
                    intent4.setClass(this, StuHomeWorkActivity.class);
                    startActivity(intent4);
                }
                break;// 老师按班级收发作业
            case 12:
                Intent intent4 = new Intent();
                intent4.setClass(this, ShareRecodActivity.class);
                startActivity(intent4);
                break;// 分享记录
            case 17:
                //如果有机构权限，则点击按机构，如果没有机构权限，则是我的班级
                if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
                    intent = new Intent();
                    intent.setClass(this, OrgClassManagerActivityV2.class);
                    startActivity(intent);
                } else {
                    if (member.getReallyorgId() != null && !Integer.valueOf(1).equals(member.getRoleId()) && !Integer.valueOf(2).equals(member.getRoleId())) {
                    } else {
                        intent = new Intent();
                        intent.setClass(this, TeaClassManagerActivityV2.class);
                        startActivity(intent);
                    }
                }
                break;// 班级管理列表
            case 18://机构教师列表
                intent = new Intent();
                intent.setClass(this, OrgTeaManagerActivityV2.class);
                startActivity(intent);
                break;
            case 20://下载
                intent = new Intent();
                intent.setClass(this, DownloadedActivity.class);
                this.startActivity(intent);
                break;
            case 21://收藏
                intent = new Intent();
                intent.setClass(this, MyCollectActivity.class);
                startActivity(intent);
                break;
            case 165://我的课程
                intent = new Intent();
                intent.setClass(this, MylessonActivity.class);
                startActivity(intent);
                break;
            case 179://个人云
                startActivity(new Intent(this, PersonCloudActivity.class));
                break;
            case 41://学生管理
                // Organization members get the organization student list and teachers get their
                // own classes' students. Other members get nothing.
                if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
                    intent = new Intent();
                    intent.setClass(this, OrgStuManagerActivityV2.class);
                    startActivity(intent);
                } else if (member.getRoleId() != null && member.getRoleId().equals(1)) {//老师不是机构成员，查看自己负责的班级成员
                    intent = new Intent();
                    intent.setClass(this, TeaStuManagerActivityV2.class);
                    startActivity(intent);
                }
                break;
            case 46://地理围栏
                intent = new Intent();
                intent.setClass(this, GeoFence_Round_Activity.class);
                startActivity(intent);
                break;
            case 54:
                intent = new Intent();
                intent.setClass(this, WhiteBroadActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Overload that starts the given activity class with an empty intent.
     */
    private void startActivity(Class<?> clz) {
        Intent myLessonIntent = new Intent();
        myLessonIntent.setClass(this, clz);
        startActivity(myLessonIntent);
    }

    // 加入班级
    private void checkClass(String title, String content) {
        // Teachers (role 1) get the join-class dialog instead. Others get a dialog that cannot be
        // cancelled: confirm does nothing more, exit reloads the member and logs out when one is
        // found, and the neutral button opens join-by-code.
        if (1 == MemberInfo.getInstance().getRoleId()) {
            teacherNoClass();
        } else {
            MaterialDialog.Builder mDialog = new MaterialDialog.Builder(this);
            mDialog.cancelable(false);
            mDialog.title(title);
            mDialog.content(content);
            mDialog.positiveText(getString(R.string.sure));
            mDialog.negativeText(getString(R.string.exit));
            mDialog.neutralText("我有邀请码");
            mDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DBplayer<Member> dBplayer = new DBplayer(SchoolFragmentActivity.this, Member.class);
                    member = dBplayer.queryByState(1);
                    Logout logout = new Logout();
                    if (member != null)
                        logout.logout(SchoolFragmentActivity.this, member, true);
                }
            }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    startActivity(new Intent(SchoolFragmentActivity.this, JoinClassbyCodeActivity.class));
                }
            });
            mDialog.show();
        }
    }

    // 班级列表为空，并且是老师身份
    private void teacherNoClass() {
        // The dialog cannot be cancelled by back or outside taps. Exit logs out the member whose
        // state is 1 when one exists. Join opens JoinClassActivity with request code 301, and
        // close only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage("您没有班级,请先加入班级");
        builder.setNeutralButton("退出程序", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBplayer<Member> dBplayer = new DBplayer<>(SchoolFragmentActivity.this, Member.class);
                member = dBplayer.queryByState(1);
                Logout logout = new Logout();
                if (member != null)
                    logout.logout(SchoolFragmentActivity.this, member, true);
            }
        });
        builder.setPositiveButton("加入班级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(SchoolFragmentActivity.this, JoinClassActivity.class), 301);
            }
        }).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    // 班级更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(JoinClassEvent deleteClassEvent) {
        // A join reloads the whole menu, which builds a new adapter. A null event or a non-join
        // shows the teacher dialog, whatever the member's role.
        if (deleteClassEvent != null && deleteClassEvent.isJoin()) {
            getLeftMenu();
        } else {//没有加入班级
            teacherNoClass();
        }
    }

    /**
     * Passes the position and x to whichever of the two adapter types the object is. Any other
     * object, or null, is ignored.
     */
    public void setBg(Object object, int position, int x) {
        ScoolLeftMenuAdapter scoolLeftMenuAdapter = (object instanceof ScoolLeftMenuAdapter) ?
                (ScoolLeftMenuAdapter) object : null;
        SchoolSecondMenuAdapter schoolSecondMenuAdapter = (object instanceof SchoolSecondMenuAdapter) ?
                (SchoolSecondMenuAdapter) object : null;
        if (scoolLeftMenuAdapter != null)
            scoolLeftMenuAdapter.setBg(position, x);
        if (schoolSecondMenuAdapter != null)
            schoolSecondMenuAdapter.setBg(position, x);
    }

    private void setBanner(final List<SchoolTopModel> tops) {
        //设置banner样式
        bannerMainZoom.setIndicatorRes(R.drawable.ic_top_unseclelt, R.drawable.ic_top_seclelt);
        bannerMainZoom.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The page index is looked up in the same list given to setPages, so it matches
                // the page tapped.
                SchoolTopModel schoolTopModel = tops.get(i);
                // Type 1 opens course content in a web view and type 2 opens live play with
                // liveHomeId; other types do nothing.
                switch (schoolTopModel.getType()) {
                    case 1://跳转webview
                        Intent intent = new Intent();
                        intent.setClass(SchoolFragmentActivity.this, WebURLActivity.class);
                        if (!TextUtils.isEmpty(schoolTopModel.getTitle()))
                            intent.putExtra("title", schoolTopModel.getTitle());
                        // For id 12 the path is COURSE_CONTENT + "?syllaId=12", which
                        // NetworkUrlSwitcher.getUrl turns into the URL that is loaded.
                        intent.putExtra("url", NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT + "?syllaId="
                                + schoolTopModel.getId()));
                        startActivity(intent);
                        break;
                    case 2://跳转直播
                        int id = schoolTopModel.getId();
                        Intent liveIntent = new Intent();
                        liveIntent.putExtra("liveHomeId", id);
                        liveIntent.setClass(SchoolFragmentActivity.this, LivePlayActivityV2.class);
                        startActivity(liveIntent);
                        break;
                }

            }
        });
        bannerMainZoom.setPages(tops, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Autoplay starts only after the pages are set.
        bannerMainZoom.start();
    }


    /**
     * One holder per page. createView keeps the image view that onBind fills, so onBind depends on
     * createView having run first. Glide loads the attachment's remote path, center-cropped
     * without animation, with a loading placeholder and the default image on error.
     */
    public static class BannerViewHolder implements MZViewHolder<SchoolTopModel> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, SchoolTopModel data) {
            Glide.with(context)
                    .load(data.getAttachment().getFileRemotePath())
                    .placeholder(R.drawable.sample_footer_loading)
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);
        }

    }

    private void setLocalBanner(final List<Integer> path) {
        // Sets the pages without calling start, so the local image is not auto-played from here.
        bannerMainZoom.setPages(path, new MZHolderCreator<LocalBannerViewHolder>() {
            @Override
            public LocalBannerViewHolder createViewHolder() {
                return new LocalBannerViewHolder();
            }
        });
    }

    /**
     * Same as BannerViewHolder, except each page's data is a drawable resource id that Glide loads
     * directly.
     */
    public static class LocalBannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            Glide.with(context)
                    .load(data)
                    .placeholder(R.drawable.sample_footer_loading)
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);
        }

    }
}
