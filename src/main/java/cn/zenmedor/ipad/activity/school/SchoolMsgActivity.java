/*
 * Loads an organization's school introduction from the network and shows it as a top image
 * carousel above a vertical list of up to four sections. initData sets the toolbar and calls
 * onRefresh, which requests data for the member's org id. On success setSchoolMsg splits the JSON
 * root: the top activities are posted through myHandler as a TOP_ACTIVITY message that
 * handleMessages passes to setTop, and the other sections go to the adapter. Tapping a section
 * child opens PictureSchoolListActivity with a category id and title chosen from the section type.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureSchoolListActivity;
import cn.zenmedor.ipad.adapter.school.SchoolMsgSingleAdapter;
import cn.zenmedor.ipad.adapter.school.ViewpagerTurnAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.ExcellentStudent;
import cn.zenmedor.ipad.pojo.OrgMaterial;
import cn.zenmedor.ipad.pojo.SchoolMsgOrgModle;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 已经废弃不再使用
 */
@Deprecated
public class SchoolMsgActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These six fields are filled by the ViewBinder in the same package and set to null on unbind.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp_turn)
    ViewPager vpTurn;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.ll_points)
    LinearLayout llPoints;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private SchoolMsgSingleAdapter schoolMsgSingleAdapter;
    /**
     * Message code that carries the parsed carousel list from setSchoolMsg to handleMessages.
     */
    private static final int TOP_ACTIVITY = 12;
    /**
     * Remote image paths for the carousel. It is rebuilt on every setTop call, with index i
     * matching item i of the top list.
     */
    private ArrayList<String> list;
    /**
     * 栏目id
     */
    private int catId;
    /**
     * 标题
     */
    private String title;

    /**
     * Handles only TOP_ACTIVITY and ignores other codes. A null obj is skipped, and any other obj
     * is cast unchecked to a list of OrgMaterial.
     */
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case TOP_ACTIVITY:
                if (msg.obj != null) {
                    List<OrgMaterial> top_list = (List<OrgMaterial>) msg.obj;
                    setTop(top_list);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_msg);
    }

    @Override
    protected void initView() {
        super.initView();
        // Vertical list with a gap of the x10 dimension between items, added through
        // SpaceItemDecoration.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; setLayoutData fills it once the request returns. isFirstOnly(false)
        // lets the adapter's item animation run again when items reappear, not only the first
        // time.
        schoolMsgSingleAdapter = new SchoolMsgSingleAdapter(null, this);
        schoolMsgSingleAdapter.isFirstOnly(false);
        // Child clicks inside rows are routed to onItemChildClick.
        schoolMsgSingleAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(schoolMsgSingleAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The toolbar title comes from the "title" intent extra. onRefresh then starts the first
        // load.
        initToolbar(toolbar, false, true, getIntent().getStringExtra("title"));
        onRefresh();
    }

    private void getSchoolMsg() {
        // On error uiSwitch(3) is called and the adapter keeps its previous data.
        SchoolHelper.getSchoolMsg(member.getOrgId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setSchoolMsg(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uiSwitch(3);
            }
        });
    }

    /**
     * 设置学校简介
     *
     * @param json
     */
    public void setSchoolMsg(String json) {
        // Sections are added in a fixed order: teacherWorks (type 1), studentWorks (type 2),
        // students (type 4), activitys (type 3). A missing key skips only its section, so a root
        // with none of the keys gives the adapter an empty list.
        JSONObject result = JSONObject.parseObject(json);
        List<SchoolMsgOrgModle> schoolMsgOrgModles = new ArrayList<>();
        JSONObject obj = result.getJSONObject("root");
        // Only the carousel parse is wrapped in a try. A failure there is printed and the other
        // sections are still built.
        if (obj.containsKey("topActivitys")) {
            try {
                List<OrgMaterial> top_list = JSON.parseArray(obj.getJSONArray("topActivitys").toString(), OrgMaterial.class);
                // The list goes through the handler rather than to setTop directly, so the
                // carousel is built in handleMessages.
                myHandler.sendMessage(myHandler.obtainMessage(TOP_ACTIVITY, top_list));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (obj.containsKey("teacherWorks")) {
            List<OrgMaterial> teacherworkds = JSON.parseArray(obj.getJSONArray("teacherWorks").toJSONString(), OrgMaterial.class);
            SchoolMsgOrgModle schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(teacherworkds);
            schoolMsgOrgModle.setTitle(getString(R.string.good_tea_work));
            schoolMsgOrgModle.setType(1);
            schoolMsgOrgModles.add(schoolMsgOrgModle);
        }
        if (obj.containsKey("studentWorks")) {
            List<OrgMaterial> students = JSON.parseArray(obj.getJSONArray("studentWorks").toJSONString(), OrgMaterial.class);
            SchoolMsgOrgModle schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(students);
            schoolMsgOrgModle.setTitle(getString(R.string.good_stu_work));
            schoolMsgOrgModle.setType(2);
            schoolMsgOrgModles.add(schoolMsgOrgModle);


        }
        if (obj.containsKey("students")) {
            // Former students are parsed as ExcellentStudent but stored through the same
            // setOrgMaterial setter. The type value 4 is what tells them apart.
            List<ExcellentStudent> old_students = JSON.parseArray(obj.getJSONArray("students").toJSONString(), ExcellentStudent.class);
            SchoolMsgOrgModle schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(old_students);
            schoolMsgOrgModle.setTitle(getString(R.string.old_stu));
            schoolMsgOrgModle.setType(4);
            schoolMsgOrgModles.add(schoolMsgOrgModle);

        }
        if (obj.containsKey("activitys")) {
            List<OrgMaterial> activitys = JSON.parseArray(obj.getJSONArray("activitys").toJSONString(), OrgMaterial.class);
            SchoolMsgOrgModle schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(activitys);
            schoolMsgOrgModle.setTitle(getString(R.string.school_acitivity));
            schoolMsgOrgModle.setType(3);
            schoolMsgOrgModles.add(schoolMsgOrgModle);
        }
        // Replaces whatever the adapter showed before with this response's sections.
        setLayoutData(schoolMsgOrgModles);

    }

    public void setLayoutData(List<SchoolMsgOrgModle> data) {
        schoolMsgSingleAdapter.setNewData(data);
    }

    @Override
    public void onRefresh() {
        // Without a logged-in member no request is made and the screen keeps its current content.
        if (member != null) {
            getSchoolMsg();
        }

    }

    //设置顶部轮播
    protected void setTop(List<OrgMaterial> top_list) {
        // Each top item contributes its attachment's remote path in order. For three items the
        // carousel has three pages, and page 2 is item 2.
        list = new ArrayList<>();
        if (top_list != null && top_list.size() > 0) {
            for (OrgMaterial path : top_list) {
                list.add(path.getAttachment().getFileRemotePath());
            }
        }
        if (top_list.size() > 0) {
            // The caption starts with the first item's title.
            tvMsg.setText(top_list.get(0).getTitle());
        }
        ViewpagerTurnAdapter mImgPagerAdapter = new ViewpagerTurnAdapter(SchoolMsgActivity.this, list);
        vpTurn.setAdapter(mImgPagerAdapter);
        // On each page change the caption shows the title of the item at the same index. This
        // depends on list and top_list having the same length.
        vpTurn.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvMsg.setText(top_list.get(position).getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Section type selects the category: 1→60, 2→61, 3→62, 4→0. For any other type catId and
        // title keep the values from the previous click, which are 0 and null before the first
        // one.
        int type = schoolMsgSingleAdapter.getItem(position).getType();
        switch (type) {
            case 1:
                catId = 60;
                title = getString(R.string.good_tea_work);
                break;
            case 2:
                catId = 61;
                title = getString(R.string.good_stu_work);
                break;
            case 3:
                catId = 62;
                title = getString(R.string.school_acitivity);
                break;
            default:
                break;
            case 4:
                catId = 0;
                title = getString(R.string.old_stu);
                break;

        }
        // The chosen catId and title are passed as extras. Returning true reports the click as
        // handled.
        intent.setClass(SchoolMsgActivity.this, PictureSchoolListActivity.class);
        intent.putExtra("catId", catId);
        intent.putExtra("title", title);
        startActivity(intent);
        return true;
    }
}
