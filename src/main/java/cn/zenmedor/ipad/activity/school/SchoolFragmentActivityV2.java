/*
 * Shows a school home screen with a banner, a one-column menu list, the member's avatar, name,
 * role and class, and the latest notice, all filled from one menu request started in initData. The
 * reply goes through setList, which builds the menu adapter, keeps the class and organisation
 * lists, sets the title and role text, or shows a blocking dialog when the member has neither
 * class nor organisation. Taps from the menu adapter and the popups come back as Messages in
 * handleMessages. Menu entries go on to secondMenuJump, where type '1' opens a native screen
 * chosen by menu id and type '2' opens a web page. Main-thread EventBus events refresh the header
 * and the unread badges, and the inherited member field is read throughout and reloaded from the
 * local database by onCreateOptionsMenu and LoginEvent.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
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
import cn.zenmedor.ipad.activity.offline.AllOffLineActivity;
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
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.ui.activity.IMChatConversationActivity;
import cn.zenmedor.ipad.live.activity.LivePLVideoViewActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuBean;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuModels;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuSection;
import cn.zenmedor.ipad.pojo.SchoolTopModel;
import cn.zenmedor.ipad.pojo.event.EaseMsgEvent;
import cn.zenmedor.ipad.pojo.event.HomeworkEvent;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.pojo.event.NoticeEvent;
import cn.zenmedor.ipad.pojo.org.Notice;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Orgs;
import cn.zenmedor.ipad.ui.popu.ClassPopup;
import cn.zenmedor.ipad.ui.popu.OrgPopup;
import cn.zenmedor.ipad.ui.popu.PublishPopup;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolFragmentActivityV2 extends BasicActivity {
    /**
     * Holds the section menu; its adapter is set only in setList, once the reply contains
     * "orgFunctions".
     */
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
    @Bind(R.id.tv_last_notice)
    TextView tvLastNotice;

    @Bind(R.id.card_view)
    CardView cardView;

    /**
     * The class currently shown in the title, read from the "classInfo" preference in setList, or
     * the first class when none is cached.
     */
    private OrgClasses orgClass;
    private boolean schoolIsHtml = false;
    /**
     * Stays null until a reply with "orgFunctions" arrives, which is why the EventBus handlers
     * test it before setting badges.
     */
    private SchoolMenuAdapterV3 scoolLeftMenuAdapter;
    private List<SchoolLeftMenuSection> schoolLeftMenuSection;
    private SchoolLeftMenuBean fristMenuBean;
    private SchoolSecondMenuAdapter schoolSecondMenuAdapter;
    /**
     * True until the first window focus change, so the location read there runs only once.
     */
    boolean isFrist = true;
    @Bind(R.id.banner)
    MZBannerView bannerMainZoom;
    /**
     * Banner entries parsed from "tops"; setBanner's page click listener indexes the same list by
     * page position.
     */
    List<SchoolTopModel> schoolTopModels;
    /**
     * Classes from the latest reply; left unchanged when the reply has no "classes" key, and used
     * for the class popup and the title.
     */
    private List<OrgClasses> orgClasses;
    /**
     * Organisations from the latest reply; when non-empty for a member with reallyorgId above
     * zero, choiceClasses shows an organisation popup instead of the class list.
     */
    private List<Orgs> orgs;
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what){

            case 6: {
                Intent intent = new Intent();
                intent.setClass(this, OrgNewAndEditClassActivity.class);
                startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent();
                intent.setClass(this, AddOrgStuToClassActivity.class);
                startActivity(intent);
                break;
            }
            // msg.obj is the chosen class; saving it under "classInfo" makes setList keep this
            // choice on its next run instead of falling back to the first class.
            case FILTER_CLASS:
                // A Message whose obj is not an OrgClasses, or a null member, throws here and is
                // only logged.
                try {
                    if (msg.obj != null) {
                        OrgClasses orgClass = (OrgClasses) msg.obj;
                        PrefUtils.putObject(this,"classInfo",orgClass);
                        tvRole.setText(member.getRoleName() + " | " + orgClass.getClassName());
                        if (schoolIsHtml) {
                            SchoolLeftMenuBean fristMenuBean = this.fristMenuBean;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only an organisation with a name is sent to the server; the screen changes only
            // after getChangOrgId gets a success reply.
            case FILTER_ORG:
                if (msg.obj != null) {
                    try {
                        Orgs org = (Orgs) msg.obj;
                        if (org.getName() != null) {
                            getChangOrgId(org);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Both 1033 and 1290 carry a menu entry in obj and its adapter position in arg1, and
            // take the same route as a direct item click.
            case 1033:
                if (msg.obj != null) {
                    try {
                        SchoolLeftMenuBean schoolLeftMenuBean = (SchoolLeftMenuBean) msg.obj;
                        int postion = msg.arg1;
                        secondMenuJump(postion,schoolLeftMenuBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 1290:
                if (msg.obj != null) {
                    try {
                        SchoolLeftMenuBean schoolLeftMenuBean = (SchoolLeftMenuBean) msg.obj;
                        int postion = msg.arg1;
                        secondMenuJump(postion,schoolLeftMenuBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                Intent intent = new Intent();
                intent.setClass(this, TeaPushHomeWorkActivity.class);
                startActivityForResult(intent, AppConst.ONE);
                break;
            case 1: {
                Intent intent1 = new Intent();
                intent1.setClass(this, PublishNoticeActivity.class);
                startActivityForResult(intent1, AppConst.ONE);
            }
            break;
        }
    }

    @OnClick({R.id.sdw_head_v2, R.id.tv_name, R.id.tv_role,R.id.iv_back_v2,R.id.tv_title_v3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_v2:
                finish();
                break;
            case R.id.sdw_head_v2: {
                Intent intent = new Intent();
                intent.setClass(this, MineActivity.class);
                startActivity(intent);
                break;
            }
            // The class title and the role line both open the same chooser.
            case R.id.tv_title_v3:
                choiceClasses();
                break;
            case R.id.tv_role:
                choiceClasses();
                break;
        }
    }

    /**
     * Shows nothing for a member whose role id is 2. Other members with a non-empty organisation
     * list and reallyorgId above zero get the organisation popup; everyone else gets the class
     * popup. For example, reallyorgId 0 with three classes leads to the class popup. Any exception
     * is only logged.
     */
    private void choiceClasses() {
        try {
            if (member.getRoleId() == null || !member.getRoleId().equals(2)) {
                if (orgs != null && orgs.size() > 0 && (member.getReallyorgId() !=null  && member.getReallyorgId() > 0)) {
                    View orgView = getLayoutInflater().inflate(R.layout.popup_class1, null);
                    OrgPopup orgPopup = new OrgPopup(this, orgView, orgs, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tvTitleV3, myHandler);
                    if (!orgPopup.isShowing()) {
                        // Measuring with 0 (MeasureSpec.UNSPECIFIED) gives the popup a width
                        // before it is shown. The x offset is the toolbar width minus half that
                        // width, so a 1200-pixel toolbar and a 300-pixel popup give an offset of
                        // 1050.
                        orgPopup.getContentView().measure(0, 0);
                        orgPopup.showAsDropDown(tvTitleV3, toolbar.getWidth() - orgPopup.getContentView().getMeasuredWidth() / 2, 0);
                    } else {
                        orgPopup.dismiss();
                    }

                } else {
                    //弹出班级列表
                    View classview = getLayoutInflater().inflate(R.layout.popup_class1, null);
                    ClassPopup classPopup = new ClassPopup(this, classview, orgClasses, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tvTitleV3, myHandler);
                    if (!classPopup.isShowing()) {
                        classPopup.getContentView().measure(0, 0);
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // The class popup is placed from the top of the window at the card view's
                        // height plus 40 pixels; a 260-pixel card puts it at y 300.
                        int popupY = cardView.getHeight() + 40;
                        classPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, popupY);
                    } else {
                        classPopup.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to move the member to the given organisation. On a success result it shows a
     * toast, puts the name in toolbarTitle, stores the new id as both orgId and reallyorgId in the
     * local Member table, and calls setBg(1, 0) on the menu adapter.
     */
    public void getChangOrgId(final Orgs org) {
        OrgHelper.getChangeOrgId(member, org.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // HttpSee.isSuccess judges the reply's "result" string; an unparsable body or
                    // a null menu adapter throws and is only logged, after any steps before it
                    // have run.
                    if (HttpSee.isSuccess(JSON.parseObject(s).getString("result"))) {
                        ToastUtil.showToast(SchoolFragmentActivityV2.this, "改变成功机构成功！");
                        toolbarTitle.setText(org.getName());
                        DBplayer<Member> memberPlayer = new DBplayer<>(SchoolFragmentActivityV2.this, Member.class);
                        member.setOrgId(org.getId());
                        member.setReallyorgId(org.getId());
                        memberPlayer.update(member);
                        scoolLeftMenuAdapter.setBg(1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures show a toast with the exception text appended; member and title
                // stay as they were.
                ToastUtil.showToast(SchoolFragmentActivityV2.this, "切换机构失败！" + e.toString());
            }
        });
    }

    /**
     * Message codes that the class and organisation pickers use to report a choice; they must stay
     * distinct from the other codes that handleMessages switches on (1, 2, 4, 6, 1033 and 1290).
     */
    public static final int FILTER_CLASS = 22;
    public static final int FILTER_ORG = 32;
    /**
     * Built once by checkClass and kept, so only the first warning per activity instance is ever
     * shown.
     */
    private MaterialDialog noClassDia;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.fl_top)
    FrameLayout flTop;
    @Bind(R.id.tv_fl_title)
    TextView tvFlTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;

    /**
     * ButterKnife.bind has to follow setContentView so the lookups find the layout's views. The
     * isRegistered check avoids the exception EventBus throws when a subscriber registers twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_v2);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void immersionBarOptions() {
        immersionBar.fitsSystemWindows(true);
        immersionBar.titleBar(toolbar);
        super.immersionBarOptions();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFrist) {
            int[] location1 = new int[2];
            int[] location2 = new int[2];
            tvFlTitle.getLocationOnScreen(location1);
            toolbar.getLocationOnScreen(location2);
            isFrist = false;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "");
        toolbarTitle.setVisibility(View.GONE);

        // A grid with span count 1 lays the menu out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        schoolSecondMenuAdapter = new SchoolSecondMenuAdapter(null);
        schoolSecondMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolLeftMenuBean secondMenu = (SchoolLeftMenuBean) adapter.getItem(position);
                secondMenuJump(position, secondMenu);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getLeftMenu();
        setMemberInfo();
    }

    private void setMemberInfo() {
        if (member != null) {
            if (member.getHeadPic() != null) {
                sdwHeadV2.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(member.getHeadPic(), 200)));
            } else {
                sdwHeadV2.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.mipmap.icon_default_head));
            }
            if (member.getTrueName() != null) {
                tvName.setText(member.getTrueName());
            } else {
                tvName.setText(member.getNickName());
            }
            tvRole.setText(member.getRoleName());
            if (member.getOrgName() != null) {
                tvTitleV2.setText(member.getOrgName());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bannerMainZoom.pause();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginEvent event) {
        if (event.getLogin()) {
            DBplayer<Member> memberPlayer = new DBplayer<>(this, Member.class);
            member = memberPlayer.queryByState(1);
            setMemberInfo();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EaseMsgEvent event) {
        if (event.isMsg && scoolLeftMenuAdapter != null) {
            // 14 is the same value passed when the point is cleared in switchFragment's message
            // case.
            scoolLeftMenuAdapter.setMsgPoint(scoolLeftMenuAdapter.getMsgPostion(), 14);
        }
    }
    /**
     * Each badge handler passes the adapter's stored position for its item and a fixed code: 14
     * for messages, 12 here for notices, 13 for homework.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(NoticeEvent event) {
        if (event.isHome && scoolLeftMenuAdapter != null) {
            scoolLeftMenuAdapter.setMsgPoint(scoolLeftMenuAdapter.getNoticePostion(), 12);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(HomeworkEvent event) {
        if (event.isHome && scoolLeftMenuAdapter != null) {
            scoolLeftMenuAdapter.setMsgPoint(scoolLeftMenuAdapter.getHomeWorkPostion(), 13);
        }
    }

    /**
     * Cached replies and network replies both go through setList. When both arrive, setList runs
     * twice and the second run replaces the adapter and the lists. A network error only runs the
     * base handler, so the screen keeps what it had.
     */
    public void getLeftMenu() {
        SchoolHelper.getLeftMenu(member, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setList(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                setList(s);
            }
        });

    }

    /**
     * Reloads the active member (state 1) from the local database and adds the right-hand menu
     * only when the role id is not 2, or when there is no member or role id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        DBplayer<Member> memberPlayer = new DBplayer<>(this, Member.class);
        member = memberPlayer.queryByState(1);
        if (member == null || member.getRoleId() == null || !member.getRoleId().equals(2)) {
            getMenuInflater().inflate(R.menu.menu_right_text, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses the same test as onCreateOptionsMenu, so findItem is called only when the menu item
        // was inflated.
        if (member == null || member.getRoleId() == null || !member.getRoleId().equals(2)) {
            menu.findItem(R.id.action_menu).setIcon(R.drawable.ic_school_top_add);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu:
                if ((member.getReallyorgId() != null && member.getReallyorgId() > 0)) {
                    publish(true);
                } else {
                    publish(false);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * PublishPopup gets myHandler, so what the user picks there comes back through handleMessages.
     * The popup drops down from the toolbar, offset horizontally by SCREEN_WIDTH.
     */
    private void publish(boolean isOrg) {
        View view = getLayoutInflater().inflate(R.layout.item_publish, null);
        PublishPopup classPopup = new PublishPopup(this, view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, isOrg, myHandler);
        if (!classPopup.isShowing()) {
            classPopup.showAsDropDown(toolbar, (int) SCREEN_WIDTH, 0);
        } else {
            classPopup.dismiss();
        }
    }


    /**
     * Applies one menu reply. Nothing changes unless "result" is "success". It then builds the
     * menu adapter, stores classes and organisations, shows the latest notice, sets up the banner,
     * and fills the title and role line. Any exception, such as bad JSON, a missing "root" or a
     * null member, is logged and shows the warning dialog.
     */
    private void setList(String s) {
        try {
            tvLastNotice.setFocusable(true);
            tvLastNotice.requestFocus();
            JSONObject result = JSON.parseObject(s);
            if (result.getString("result").equals("success")) {
                if (result.getJSONObject("root").containsKey("orgFunctions")) {
                    // The "orgFunctions" array becomes the sections, and a new SchoolMenuAdapterV3
                    // is built over them with myHandler, so its taps reach handleMessages.
                    schoolLeftMenuSection = JSONArray.parseArray(result.getJSONObject("root").getJSONArray("orgFunctions").toJSONString(), SchoolLeftMenuSection.class);
                    scoolLeftMenuAdapter = new SchoolMenuAdapterV3(schoolLeftMenuSection,myHandler);
                    recyclerView.setAdapter(scoolLeftMenuAdapter);
                }
                if (result.getJSONObject("root").containsKey("classes")) {
                    orgClasses = JSONArray.parseArray(result.getJSONObject("root").getJSONArray("classes").toJSONString(), OrgClasses.class);
                }
                if (result.getJSONObject("root").containsKey("orgs")) {
                    orgs = JSONArray.parseArray(result.getJSONObject("root").getJSONArray("orgs").toJSONString(), Orgs.class);
                }
                if (result.getJSONObject("root").containsKey("lastestOrgNotice")) {
                    Notice notice = JSON.parseObject(result.getJSONObject("root").getJSONObject("lastestOrgNotice").toJSONString(), Notice.class);
                    // The notice view is made visible only when the notice has content; otherwise
                    // it keeps its layout visibility.
                    if (notice != null && notice.getContent() != null) {
                        tvLastNotice.setVisibility(View.VISIBLE);
                        tvLastNotice.setText(notice.getContent());
                    }
                }
                // Without a "tops" key, setTop(null) falls back to the local default image.
                if (result.getJSONObject("root").containsKey("tops")) {
                    schoolTopModels = JSONArray.parseArray(result.getJSONObject("root").getJSONArray("tops").toJSONString(), SchoolTopModel.class);
                    setTop(schoolTopModels);
                } else {
                    setTop(null);
                }
                // Collects the class names, each followed by "|", for the application-wide class
                // string and for tvClassName.
                StringBuffer stringBuffer = new StringBuffer();
                if (orgClasses != null && orgClasses.size() > 0) {
                    for (OrgClasses o : orgClasses) {
                        stringBuffer.append(o.getClassName()).append("|");
                    }
                    //找缓存
                    orgClass = PrefUtils.getObject(this,"classInfo",OrgClasses.class);
                    //如果缓存为空或者为学生
                    if( orgClass == null || (member.getRoleId() != null && member.getRoleId().equals(2))){
                        //给一个班级
                        PrefUtils.putObject(this,"classInfo",orgClasses.get(0));
                        // The first class is used and saved when no class is cached, or when the
                        // role id is 2; any other role keeps its cached choice.
                        orgClass = orgClasses.get(0);
                        if(orgClass != null && orgClass.getClassName()!=null){
                            tvRole.setText("学生" + " | "+ orgClass.getClassName());
                        }
                    }
                    // The joined names and the full class list are handed to the application
                    // object, which keeps them beyond this activity.
                    BasicApplication.getInstance().setOrgClasses(stringBuffer);
                    BasicApplication.getInstance().setAllClassInfo(orgClasses);
                    tvTitleV3.setText(orgClass.getClassName());
                    // This replaces any role line set just above with the member's own role name
                    // and the selected class.
                    tvRole.setText(member.getRoleName() + " | "+ orgClass.getClassName());
                    //如果有两个以上班级则设置图标
                    if (orgClasses != null && orgClasses.size() > 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_title_pull_v3);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvTitleV3.setCompoundDrawables(null, null, drawable, null);
                        tvTitleV3.setCompoundDrawablePadding(4);
                    }
                    // The trailing separator is cut off: classes "1A" and "2B" give "1A|2B|",
                    // lastIndexOf("|") is 5, and the text becomes "1A|2B".
                    tvClassName.setText(stringBuffer.substring(0, stringBuffer.lastIndexOf("|")));

                } else if (orgClasses == null || (orgClasses != null && orgClasses.size() <= 0)) {    //如果没有班级
                    // With no classes, a member with an organisation (reallyorgId above zero) or
                    // role id 4 gets an organisation title. Other members get the warning dialog.
                    if ((member.getReallyorgId() != null && member.getReallyorgId() > 0) || (member.getRoleId() != null && member.getRoleId().equals(4))) { //判断是否分配机构
                        if (member.getOrgName() != null) {
                            tvTitleV3.setText(member.getOrgName());
                        }
                        if (orgs != null && orgs.size() > 0) {
                            // The first organisation's name replaces orgName in the title, and the
                            // arrow marks it as switchable.
                            tvTitleV3.setText(orgs.get(0).getName());
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_title_pull_v3);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvTitleV3.setCompoundDrawables(null, null, drawable, null);
                        }

                    } else {
                        //没有分配机构和班级，提示只能使用默认功能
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
     * A null or empty list shows one local default image. Otherwise the network pages are set, and
     * any exception from setBanner is logged, leaving the banner as it was.
     */
    private void  setTop(List<SchoolTopModel> schoolTopModels) {
        if(schoolTopModels == null || schoolTopModels != null && schoolTopModels.size() <=0){
            List<Integer> urls = new ArrayList<>();
            urls.add(R.drawable.ic_default_turn);
            setLocalBanner(urls);
        }else{
            //设置图片集合
            try {
                setBanner(schoolTopModels);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 把服务器返回数据转成组合模型
     */
    private List<SchoolLeftMenuModels> getSchoolLeftMenuModels(List<SchoolLeftMenuSection> schoolLeftMenuSections) {
        // Flattens the sections into a header followed by that section's function items. The
        // header records its index i, and a section with a null id adds only its header. For
        // example, sections with 3 and 0 functions give 1+3+1+0 = 5 entries.
        List<SchoolLeftMenuModels> list = new ArrayList<>();
        for (int i = 0; i < schoolLeftMenuSections.size(); i++) {
            SchoolLeftMenuSection schoolLeftMenuSection = schoolLeftMenuSections.get(i);
            SchoolLeftMenuModels head = new SchoolLeftMenuModels(true, schoolLeftMenuSection.getName(), schoolLeftMenuSection.getId(), schoolLeftMenuSection.getIcon(), i);
            list.add(head);
            if (schoolLeftMenuSection.getId() != null) {
                ArrayList<SchoolLeftMenuBean> leftBean = schoolLeftMenuSection.getFunctions();
                for (SchoolLeftMenuBean schoolLeft : leftBean) {
                    SchoolLeftMenuModels item = new SchoolLeftMenuModels(schoolLeft);
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * The first character of the entry's type decides the route: '1' opens a native screen by id,
     * '2' opens a web page, and anything else shows a snackbar. The type must be non-empty, since
     * charAt(0) throws on an empty string.
     */
    private void secondMenuJump(int position, SchoolLeftMenuBean schoolLeftMenuBean) {
        String menuType = schoolLeftMenuBean.getType();
        char type = menuType.charAt(0);
        switch (type){
            case '1':
                switchFragment(schoolLeftMenuBean, position, schoolSecondMenuAdapter,false);
                break;
            case '2':{
                // Type '2' entries whose id is 5 do nothing.
                if(!schoolLeftMenuBean.getId().equals(5)) {
                    if (menuType.length() >= 3) {
                        char land = menuType.charAt(2);
                        if (land == '1') {
                            allScreen(schoolLeftMenuBean, menuType);
                        } else {
                            allScreen(schoolLeftMenuBean, menuType);
                        }
                    } else {
                        allScreen(schoolLeftMenuBean, menuType);
                    }
                }
            }
                break;
            default:
                Snackbar.make(toolbar, "温馨提示：暂未开放！", Snackbar.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * The type's second character, when present, asks for landscape: "21" adds land=true, while
     * "2" treats it as '0'. Id 150 adds the timetable flag. An entry without a URL opens nothing.
     */
    private void allScreen(SchoolLeftMenuBean schoolLeftMenuBean, String type) {
        char land;
        if (type.length() >= 2) {
            land = type.charAt(1);
        } else {
            land = '0';
        }
        if (schoolLeftMenuBean.getUrl() != null) {
            Intent intent = new Intent();
            intent.putExtra("url", schoolLeftMenuBean.getUrl());
            intent.putExtra("title", schoolLeftMenuBean.getName());
            if (land == '1') {
                intent.putExtra("land", true);
            }
            if (schoolLeftMenuBean.getId() == 150) {
                intent.putExtra("isTimeTable", true);
            }
            intent.setClass(this, SchoolURLActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 切换菜单跳转
     */
    private void switchFragment(SchoolLeftMenuBean schoolLeftMenuBean, int position, Object adapter, boolean isFrist) {
        // Maps a menu id to its screen, and unknown ids are ignored. Role checks treat role id 1
        // as teacher and 2 as student; the adapter and isFrist parameters are not read here.
        int id = schoolLeftMenuBean.getId();
        switch (id) {
            case 165: {//我的课程
                Intent intent = new Intent();
                intent.setClass(this, MylessonActivity.class);
                startActivity(intent);
                break;
            }
            case 6: {//通知公告
                Intent intent = new Intent();
                intent.setClass(this, NoticeActivityV2.class);
                startActivity(intent);
                break;
            }
            case 54: {//网络白板
                Intent intent = new Intent();
                intent.setClass(this, WhiteBroadActivity.class);
                startActivity(intent);
                break;
            }
            case 17://班级管理
                // Organisation members get the organisation class manager. Otherwise the teacher
                // class manager opens only when reallyorgId is null or the role id is 1 or 2, so
                // reallyorgId 0 with role 3 opens nothing.
                if ((member.getReallyorgId() != null && member.getReallyorgId() > 0)) {
                    Intent intent = new Intent();
                    intent.setClass(this, OrgClassManagerActivityV2.class);
                    startActivity(intent);
                } else {
                    if (member.getReallyorgId() == null || Integer.valueOf(1).equals(member.getRoleId()) || Integer.valueOf(2).equals(member.getRoleId())) {
                        Intent intent = new Intent();
                        intent.setClass(this, TeaClassManagerActivityV2.class);
                        startActivity(intent);
                    }
                }
                break;
            case 18: {//老师管理
                Intent intent = new Intent();
                intent.setClass(this, OrgTeaManagerActivityV2.class);
                startActivity(intent);
                break;
            }
            case 20: {//查看下载
                Intent intent = new Intent();
                intent.setClass(this, AllOffLineActivity.class);
                startActivity(intent);
                break;
            }
            case 21: {//我的收藏
                Intent intent = new Intent();
                intent.setClass(this, MyCollectActivity.class);
                startActivity(intent);
                break;
            }
            case 41://学生管理
                // Organisation members get the organisation student manager, others with role id 1
                // get the teacher student manager, and any other member opens nothing.
                if ((member.getReallyorgId() != null && member.getReallyorgId() > 0)) {
                    Intent intent = new Intent();
                    intent.setClass(this, OrgStuManagerActivityV2.class);
                    startActivity(intent);
                } else {
                    if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                        Intent intent = new Intent();
                        intent.setClass(this, TeaStuManagerActivityV2.class);
                        startActivity(intent);
                    }
                }
                break;
            case 10://打卡
                // Role id 1 goes to the teacher punch screen; every other role, null included,
                // goes to the manual punch screen with isPoint set.
                if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                    startActivity(TeaStartPunchCardActivity.class);
                } else {
                    startActivity(new Intent(this, StudentManualPunchCardActivity.class).putExtra("isPoint", true));
                }
                break;
            case 46: {//电子围栏
                Intent intent = new Intent();
                intent.setClass(this, GeoFence_Round_Activity.class);
                startActivity(intent);
                break;
            }

            // Only role ids 1 and 2 open a homework screen; any other role does nothing.
            case 11://作业
                if (member.getRoleId() != null && member.getRoleId().equals(1)) { //老师
                    Intent intent = new Intent();
                    intent.setClass(this, TeaHomeWorkActivity.class);
                    startActivity(intent);
                } else if (member.getRoleId() != null && member.getRoleId().equals(2)) { //学生
                    Intent intent = new Intent();
                    intent.setClass(this, StuHomeWorkActivity.class);
                    startActivity(intent);
                }
                break;

            case 7://消息

                // The message badge at the tapped position is hidden before the conversation list
                // opens; the menu adapter must already exist.
                scoolLeftMenuAdapter.setMsgPointInvisable(position, 14);
                startActivity(new Intent(this, IMChatConversationActivity.class));
                break;

            case 8://内部数据
                startActivity(new Intent(this,InternalDataActivity.class));
                break;
            case 12: {//分享记录
                Intent intent = new Intent();
                intent.setClass(this, ShareRecodActivity.class);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }
    /**
     * Private overload that opens a screen by class only, with no extras; it is separate from the
     * inherited startActivity(Intent).
     */
    private void startActivity(Class<?> activityClass){
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startActivity(intent);
    }

    /**
     * Shows a dialog that cannot be cancelled, so the user must pick a button. The positive button
     * only closes it, the negative one reloads the active member and logs out when there is one,
     * and the neutral one opens the join-by-code screen. If noClassDia already exists, the call
     * does nothing.
     */
    private void checkClass(String title, String content) {
        try {
            if (noClassDia == null) {
                noClassDia = new MaterialDialog.Builder(this)
                        .title(title)
                        .content(content)
                        .positiveText(R.string.sure)
                        .negativeText("退出")
                        .cancelable(false)
                        .neutralText("我有邀请码")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                DBplayer<Member> memberPlayer = new DBplayer<>(SchoolFragmentActivityV2.this, Member.class);
                                member = memberPlayer.queryByState(1);
                                Logout logout = new Logout();
                                if (member != null) {
                                    logout.logout(SchoolFragmentActivityV2.this, member, true);
                                }
                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent();
                                intent.setClass(SchoolFragmentActivityV2.this, JoinClassbyCodeActivity.class);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Highlights the given position in whichever menu adapter type is passed in, and ignores any
     * other type. A first-level highlight also resets the second-level adapter with position -1.
     */
    public void setBg(Object adapter, int position, int which) {
        ScoolLeftMenuAdapter fristAdapter = null;
        SchoolSecondMenuAdapter secondAdapter = null;
        if (adapter instanceof ScoolLeftMenuAdapter)
            fristAdapter = (ScoolLeftMenuAdapter) adapter;
        if (adapter instanceof SchoolSecondMenuAdapter)
            secondAdapter = (SchoolSecondMenuAdapter) adapter;

        if (fristAdapter != null) {
            fristAdapter.setBg(position, which);
            if (schoolSecondMenuAdapter != null)
                schoolSecondMenuAdapter.setBg(-1, 0);
        }
        if (secondAdapter != null) {
            secondAdapter.setBg(position, which);
        }
    }

    /**
     * Only the scale is added to the set. It grows the view from 0 to 1.4 about its centre over 3
     * seconds, and fillAfter keeps the enlarged state when it ends.
     */
    public void moveWithAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-2);

        translate.setDuration(3000);

        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnim.setDuration(3000);
        // 设置动画结束后，保留结束状态
        animationSet.setFillAfter(true);
        // 将缩放添加到动画集合
        animationSet.addAnimation(scaleAnim);

        view.startAnimation(animationSet);
    }

    /**
     * 设置网络Banner数据
     */
    private void setBanner(final List<SchoolTopModel> schoolTopModels) {
        bannerMainZoom.setIndicatorRes(R.drawable.ic_top_unseclelt,R.drawable.ic_top_seclelt);
        bannerMainZoom.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                SchoolTopModel model = schoolTopModels.get(i);
                // Type 1 opens a course web page, with a title only when one is present; type 2
                // opens a live video using the id as liveHomeId; other types ignore the tap.
                if(model.getType() == 1){
                    Intent intent = new Intent();
                    intent.setClass(SchoolFragmentActivityV2.this, WebURLActivity.class);
                    if(!TextUtils.isEmpty(model.getTitle())){
                        intent.putExtra("title",model.getTitle());
                    }
                    // The course address is COURSE_CONTENT plus "?syllaId=" and the entry id (id
                    // 42 gives "?syllaId=42"), passed through NetworkUrlSwitcher.getUrl.
                    intent.putExtra("url",NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT+"?syllaId=" + model.getId()));
                    startActivity(intent);
                }else if(model.getType() == 2){
                    int liveHomeId = model.getId();
                    Intent intent = new Intent();
                    intent.putExtra("liveHomeId", liveHomeId);
                    intent.setClass(SchoolFragmentActivityV2.this, LivePLVideoViewActivity.class);
                    startActivity(intent);
                }

            }
        });
        bannerMainZoom.setPages(schoolTopModels, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        bannerMainZoom.start();
    }

    /**
     * 设置本地Banner数据
     */
    private void setLocalBanner(List<Integer> schoolTopModels) {
        // The list holds drawable resource ids. start() is not called here, so these pages do not
        // begin auto-play the way setBanner's do.
        bannerMainZoom.setPages(schoolTopModels, new MZHolderCreator<LocalBannerViewHolder>() {
            @Override
            public LocalBannerViewHolder createViewHolder() {
                return new LocalBannerViewHolder();
            }
        });
    }
    /**
     * Shows one bundled image per page. createView keeps the ImageView so onBind can load into it,
     * which means each holder serves a single page view.
     */
    public static class LocalBannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        /**
         * Glide loads the resource id with a loading placeholder, falls back to the default image
         * on error, crops to fill, and skips the fade-in.
         */
        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            Glide.with(context).load(data)
                    .placeholder(R.drawable.sample_footer_loading)
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);

        }
    }
    /**
     * Shows a server banner image. onBind loads the attachment's remote path, so each entry needs
     * an attachment.
     */
    public static class BannerViewHolder implements MZViewHolder<SchoolTopModel> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, SchoolTopModel data) {
            // 数据绑定
            Glide.with(context).load(data.getAttachment().getFileRemotePath())
                    .placeholder(R.drawable.sample_footer_loading)
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);

        }
    }
}
