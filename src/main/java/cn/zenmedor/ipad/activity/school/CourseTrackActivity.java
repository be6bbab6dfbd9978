/*
 * Lists course-track entries grouped by date for the member's organisation, with pull-to-refresh
 * and paged load-more. initView sets the title, the list and the adapter listeners. initData then
 * creates the SchoolHelper and starts the first refresh, whose callbacks rely on the adapter made
 * in initView. Refresh and load-more both call findIMGroupMsgGroupByDate, which sets the inherited
 * currentPage, requests that page and hands the response to setList. Tapping an entry's left or
 * right image opens CourseTrackListActivity with parameters built from the teacher or student
 * message.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CourseTrackAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackGroupBean;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackMsgBean;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseTrackActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tab_layout)
    IMChatSummaryTitleLayout tabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private CourseTrackAdapter courseTrackAdapter;
    private SchoolHelper schoolHelper;
    private List<CourseTrackGroupBean> courseTrackBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_track);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout.setTitle("教学轨迹");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseTrackAdapter = new CourseTrackAdapter(this, null);
        // Binding attaches the adapter to the recycler view, so no separate setAdapter call is
        // made.
        courseTrackAdapter.bindToRecyclerView(recyclerView);
        courseTrackAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        courseTrackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CourseTrackGroupBean> data = courseTrackAdapter.getData();
                // With an empty list the click is reported as unhandled by returning false.
                // Otherwise true is returned for whichever child was tapped, including ids that
                // match no case.
                if(data != null && data.size() > 0) {
                    switch (view.getId()) {
                        case R.id.iv_fresco_left:
                            // The left image opens the teacher group's messages and the right
                            // image the student group's. A missing message is caught in
                            // navToTrackList.
                            CourseTrackMsgBean teacherMsg = data.get(position).teacherGroupMsg;
                            navToTrackList(teacherMsg);
                            break;
                        case R.id.iv_fresco_right:
                            CourseTrackMsgBean studentMsg = data.get(position).studentGroupMsg;
                            navToTrackList(studentMsg);
                            break;
                        default:
                            break;
                    }
                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        schoolHelper = new SchoolHelper();
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        findIMGroupMsgGroupByDate(false);
    }

    @Override
    public void onLoadMoreRequested() {
        findIMGroupMsgGroupByDate(true);
    }

    /**
     * With currentPage at 3, a load-more requests page 4 and sets it back to 3 on an error or bad
     * JSON. A refresh always requests page 1.
     */
    private void findIMGroupMsgGroupByDate(final boolean isLoadMore) {
        int orgId = MemberInfo.getInstance().getOrgId();
        if(isLoadMore){
            currentPage += 1;
        }else {
            currentPage = 1;
        }
        schoolHelper.findIMGroupMsgGroupByDate(orgId, "", "", currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed refresh only hides the spinner and keeps the current list; only a
                // load-more is marked as failed.
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage -= 1;
                    courseTrackAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setList(String body, boolean isLoadMore) {
        // If parsing throws on a refresh, the list from the previous response is reused.
        try {
            courseTrackBeanList = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), CourseTrackGroupBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (isLoadMore) {
                currentPage -= 1;
                courseTrackAdapter.loadMoreFail();
                return;
            }
        }
        // An empty load-more page marks the end so the adapter stops asking for more, while a
        // refresh replaces the whole list.
        if (isLoadMore) {
            courseTrackAdapter.loadMoreComplete();
            courseTrackAdapter.addData(courseTrackBeanList);
            if (courseTrackBeanList == null || courseTrackBeanList.size() <= 0) {
                courseTrackAdapter.loadMoreEnd();
            }
        } else {
            courseTrackAdapter.setNewData(courseTrackBeanList);
        }
    }

    private void navToTrackList(CourseTrackMsgBean courseTrackMsgBean){
        // Shows a toast instead of navigating when the group has no message.
        if(courseTrackMsgBean == null){
            ToastUtil.showToast(this, "数据异常!");
            return;
        }
        CourseTrackMsgBean.MemberBean member = courseTrackMsgBean.member;
        HttpParams httpParams = new HttpParams();
        // createTime is read as epoch milliseconds and formatted as a day in the device's default
        // time zone. Locale.CHINA sets only the locale, not the zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateText = sdf.format(new Date(courseTrackMsgBean.createTime));
        httpParams.put("beginTime", dateText);
        // roleId is added only when the message has a member, so the next screen may receive
        // beginTime alone.
        if(member != null){
            httpParams.put("roleId", member.roleId);
        }
        Intent intent = new Intent(this, CourseTrackListActivity.class).putExtra("httpParams", httpParams);
        startActivity(intent);
    }

}
