/*
 * Shows an organisation's home screen: once a member is known it requests the home page, parses
 * the JSON reply into an OrgHomePageModel, and posts that model through the handler as message 1,
 * where the header, the class row and the paged grid of module tiles are filled in. Tapping a tile
 * checks that a class is stored in preferences, then opens the screen picked by the module id and
 * the member's role. The toolbar menu offers logout, which clears stored members and opens login.
 * initView must run before data arrives, because message 1 fills the class adapter that initView
 * creates.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.MineActivity;
import cn.zenmedor.ipad.activity.notice.NoticeActivity;
import cn.zenmedor.ipad.activity.offline.AllOffLineActivity;
import cn.zenmedor.ipad.activity.school.achievement.AchievementActivity;
import cn.zenmedor.ipad.activity.school.achievement.StuAchievementActivity;
import cn.zenmedor.ipad.activity.school.homework.StuHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.org.OrgClassManagerActivity;
import cn.zenmedor.ipad.activity.school.org.OrgStuManagerActivity;
import cn.zenmedor.ipad.activity.school.org.OrgTeaManagerActivity;
import cn.zenmedor.ipad.activity.school.teacher.TeaStuManagerActivity;
import cn.zenmedor.ipad.activity.school.teacher.TeaTeachHelpActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.adapter.school.ClassIconAdapter;
import cn.zenmedor.ipad.adapter.school.SchoolHomePageAdapter;
import cn.zenmedor.ipad.adapter.school.SchoolHomeViewPagerAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.HomePageItemModel;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgHomePageModel;
import cn.zenmedor.ipad.pojo.OrgInfoModel;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class SchoolActivity extends BasicActivity {
    @Bind(R.id.sdw_bg)
    SimpleDraweeView mSdwBg;
    @Bind(R.id.sdw_head)
    SimpleDraweeView mSdwHead;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_tea_class)
    RecyclerView rvClass;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.ll_points)
    LinearLayout mLpoint;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Holds one GridView per pager page, rebuilt on each call to initViewPagerData; ivPoints holds
     * one indicator dot per page, indexed like the pager positions.
     */
    private List<View> viewPagerList;
    private List<HomePageItemModel> listDatas;
    private ImageView[] ivPoints;
    private ClassIconAdapter mTeachingAdapter;
    private String orgName;
    /**
     * Number of module tiles per grid page, used both to count pages and to tell each page adapter
     * how large its page is.
     */
    private int mPageSize = 12;

    /**
     * Recomputed on every data load and read again by the page-change listener to walk all the
     * dots.
     */
    private int totalPage;
    /**
     * Filled with the organisation name when message 1 is handled, and later passed as the title
     * to one of the module screens.
     */
    private String schoolName;

    @Override
    public void handleMessages(Message msg) {
        // Only message 1 is acted on; setSchoolHomepage posts it with the parsed OrgHomePageModel
        // as obj.
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    OrgHomePageModel orgHomePageModel = (OrgHomePageModel) msg.obj;
                    listDatas = orgHomePageModel.getListHomePageItem();
                    String top_background = orgHomePageModel.getOrgInfo().getTopBackground();
                    // Every UI update below, including the module grid, is skipped when no member
                    // is set, so such a reply leaves the screen unfilled.
                    if (member != null) {
                        mSdwHead.setImageURI(member.getHeadPic());
                        // Shows the true name when present, otherwise falls back to the nickname.
                        if (member.getTrueName() != null) {
                            tvName.setText(member.getTrueName());
                        } else {
                            tvName.setText(member.getNickName());
                        }
                        if (top_background != null) {
                            // The background image URL is requested sized to the screen width and
                            // a height of 200.
                            mSdwBg.setImageURI(ImageViewUtils.getMaxImageURL(top_background, (int) SCREEN_WIDTH, 200));
                        }
                        schoolName = orgHomePageModel.getOrgInfo().getName();

                        initToolbar(toolbar, false, true, orgHomePageModel.getOrgInfo().getName());
                        orgName = orgHomePageModel.getOrgInfo().getName();
                        // Relies on mTeachingAdapter already existing, which is why initView has
                        // to run before any reply is handled.
                        mTeachingAdapter.setList(orgHomePageModel.getListClasses());
                        initViewPagerData(listDatas);

                        // The role label is hidden when there are no classes, including when the
                        // reply had no classes key and the list was never set.
                        if (orgHomePageModel.getListClasses() == null || orgHomePageModel.getListClasses().size() <= 0) {
                            tvRole.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        // Binding follows setContentView so that the required view lookups can find their ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The title starts empty and is replaced with the organisation name once message 1
        // arrives.
        initToolbar(toolbar, false, true, "");

        // Classes are laid out in a single horizontal row; tapping one only moves the adapter's
        // selected position and opens no screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClass.setLayoutManager(linearLayoutManager);
        mTeachingAdapter = new ClassIconAdapter(this);
        rvClass.setAdapter(mTeachingAdapter);
        mTeachingAdapter.setOnClickListener(new ClassIconAdapter.AdapterOnItemClickListener() {
            @Override
            public void ItemClickListener(int postion, List<OrgClasses> list) {
                mTeachingAdapter.setSelectedPos(postion);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a member no request is made and the screen keeps its empty state.
        if (member != null) {
            getSchoolHomePage(member.getId());
        }
    }

    private void getSchoolHomePage(int memberId) {
        // Loading starts with uiSwitch(1), and each callback path (success, error, cache success,
        // cache error) calls uiSwitch(2), so the loading state ends whatever the outcome. Only
        // onSuccess parses the body; a cached reply ends loading but is not shown.
        uiSwitch(1);
        SchoolHelper.getSchoolHomePic(memberId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                uiSwitch(2);
                setSchoolHomepage(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uiSwitch(2);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                uiSwitch(2);
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                uiSwitch(2);
            }
        });
    }

    private void setSchoolHomepage(String jsonStr) {
        try {
            // Expects a root object holding an optional classes array, a required orgModules array
            // and an org object with id, name and topBackground. If a required key is missing, the
            // exception is caught and printed, no message is posted, and the screen stays as it
            // was.
            JSONObject jsonObj = JSONObject.parseObject(jsonStr).getJSONObject("root");
            OrgHomePageModel orgHomePageModel = new OrgHomePageModel();
            if (jsonObj.containsKey("classes")) {
                List<OrgClasses> lists = JSON.parseArray(jsonObj.getJSONArray("classes").toString(), OrgClasses.class);
                orgHomePageModel.setListClasses((ArrayList<OrgClasses>) lists);
            }
            List<HomePageItemModel> homePages = JSON.parseArray(jsonObj.getJSONArray("orgModules").toString(), HomePageItemModel.class);
            OrgInfoModel orgInfo = new OrgInfoModel();
            JSONObject orgInfoJson = jsonObj.getJSONObject("org");
            orgInfo.setId(orgInfoJson.getInteger("id"));
            orgInfo.setName(orgInfoJson.getString("name"));
            orgInfo.setTopBackground(orgInfoJson.getString("topBackground"));
            orgHomePageModel.setOrgInfo(orgInfo);
            orgHomePageModel.setListHomePageItem((ArrayList<HomePageItemModel>) homePages);
            // Model building ends here, and the views are only touched in handleMessages, which
            // this message reaches through the handler.
            myHandler.sendMessage(myHandler.obtainMessage(1, orgHomePageModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewPagerData(final List<HomePageItemModel> listDatas) {
        //计算总页数，总页数=总条目数/每一页条目数，不能整除加一页
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
        // With a single page there is nothing to swipe between, so the dot row is hidden.
        if (totalPage == 1) {
            mLpoint.setVisibility(View.GONE);
        }
        viewPagerList = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < totalPage; pageIndex++) {//viewPager页数循环
            final GridView gridView = (GridView) View.inflate(this, R.layout.item_school_home_gridview, null);
            // Each page adapter gets the whole list together with its page index and the page
            // size, not a sublist.
            SchoolHomePageAdapter schoolHomeAdapter = new SchoolHomePageAdapter(this, listDatas, pageIndex, mPageSize);
            gridView.setAdapter(schoolHomeAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The item is read from this page's own grid, so position counts from the
                    // start of that page.
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj != null && obj instanceof HomePageItemModel) {
                        // A class must have been saved under "classInfo" in preferences. When
                        // there is none, or its id is null, a toast is shown and no screen opens.
                        OrgClasses orgClass = PrefUtils.getObject(SchoolActivity.this, "classInfo", OrgClasses.class);
                        if (orgClass == null || orgClass.getId() == null) {
                            ToastUtil.showToast(SchoolActivity.this, "没有班级");
                        } else {
                            switchActivity((HomePageItemModel) obj);
                        }
                    }
                }
            });
            viewPagerList.add(gridView);
        }

        SchoolHomeViewPagerAdapter pagerAdapter = new SchoolHomeViewPagerAdapter(viewPagerList);
        mViewPager.setAdapter(pagerAdapter);
        // One dot per page. The first dot starts selected to match the pager's initial page 0.
        ivPoints = new ImageView[totalPage];
        for (int pointIndex = 0; pointIndex < totalPage; pointIndex++) {
            ivPoints[pointIndex] = new ImageView(this);

            // 默认选中第一个点
            if (pointIndex == 0) {
                ivPoints[pointIndex].setImageResource(android.R.drawable.presence_online);
            } else {
                ivPoints[pointIndex].setImageResource(android.R.drawable.presence_invisible);
            }
            // Padding of 8 px on every side spaces the dots apart in the row.
            ivPoints[pointIndex].setPadding(8, 8, 8, 8);
            // 将点加入到线性布局
            mLpoint.addView(ivPoints[pointIndex]);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 把选中的变色
                for (int i = 0; i < totalPage; i++) {
                    // Every page change resets all dots, so only the dot at the new position shows
                    // the online drawable.
                    if (i == position) {
                        ivPoints[i].setImageResource(android.R.drawable.presence_online);
                    } else {
                        ivPoints[i].setImageResource(android.R.drawable.presence_invisible);
                    }
                }
            }
        });
    }

    protected void switchActivity(HomePageItemModel homePageItemModel) {
        // Dispatch on the module id. Any id without a case falls to default and opens nothing.
        switch (homePageItemModel.getId()) {
            case 11://作业管理
                // Role 2 opens the student homework screen and role 1 the teacher one. A null or
                // any other role opens nothing.
                if (member.getRoleId() != null && member.getRoleId() == 2) {
                    startActivity(StuHomeWorkActivity.class);
                } else if (member.getRoleId() != null && member.getRoleId() == 1) {
                    startActivity(TeaHomeWorkActivity.class);
                }
                break;
            case 14://教师学生管理
                // A reallyorgId above zero picks the organisation's student manager; zero or below
                // picks the teacher's.
                if (member.getReallyorgId() > 0) {
                    startActivity(OrgStuManagerActivity.class);
                } else {
                    startActivity(TeaStuManagerActivity.class);
                }
                break;
            case 146://个人中心
                startActivity(MineActivity.class);
                break;

            case 18://机构教师
                startActivity(OrgTeaManagerActivity.class);
                break;
            case 17://机构班级
                startActivity(OrgClassManagerActivity.class, orgName);
                break;
            case 22://考核管理
                // Only role 2 gets the student view. Every other role, null included, gets
                // AchievementActivity.
                if (member.getRoleId() != null && member.getRoleId() == 2) {
                    startActivity(StuAchievementActivity.class);
                } else {
                    startActivity(AchievementActivity.class);
                }
                break;
            case 6://公告管理
                startActivity(NoticeActivity.class);
                break;

            case 145://课件信息
                startActivity(AllOffLineActivity.class);
                break;

            case 147://助教辅导
                startActivity(TeaTeachHelpActivity.class);
                break;
            case 5://校讯通
                startActivity(SchoolMsgActivity.class, schoolName);
                break;
            case 149:
                startActivity(ClassAttendanceActivity.class);
                break;
            case 153:
                startActivity(InvitatActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The title travels as the "title" extra; the one-argument overload below starts the same kind
     * of explicit intent with no extras.
     */
    private void startActivity(Class<?> activty, String title) {
        Intent intent = new Intent();
        intent.setClass(SchoolActivity.this, activty);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void startActivity(Class<?> activty) {
        Intent intent = new Intent();
        intent.setClass(SchoolActivity.this, activty);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_right_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_menu);
        // The menu's single action is given the logout icon each time the menu is prepared.
        menuItem.setIcon(R.drawable.ic_login_out);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu:
                // Logout runs only from the dialog's positive button; cancel just closes the
                // dialog.
                new MaterialDialog.Builder(this)
                        .title(R.string.login_out)
                        .content(R.string.login_out_sure)
                        .positiveText(R.string.sure)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                loginOut();
                            }
                        })
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loginOut() {
        // The order of steps: finish the activities tracked by ActivityStack, mark the app as
        // logged out, delete every stored Member row, then open the login screen.
        ActivityStack.finish();
        BasicApplication.getInstance();
        BasicApplication.mIsLogin = false;
        DBplayer<Member> player = new DBplayer<>(this, Member.class);
        player.deleteAll();
        Intent intent = new Intent();
        intent.setClass(SchoolActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    int classId;

    @OnClick({R.id.sdw_head, R.id.toolbar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdw_head:
                Intent intent = new Intent();
                intent.setClass(SchoolActivity.this, MineActivity.class);
                startActivity(intent);
                break;
        }
    }
}
