/*
 * Lets the user pick courseware items from a paged, refreshable list, filtered by a syllabus
 * chosen in an expandable tree, and returns the picks to the caller. initView wires up the list,
 * the refresh and load-more listeners, and the tree; initData then loads page 1 and the tree.
 * Choosing a tree group calls setSyllabus, which retitles the toolbar and reloads page 1 for that
 * syllabus. Each list response goes through setCourseList, which appends to or replaces the
 * adapter data. The toolbar's confirm action puts the checked items into the result intent and
 * closes the screen.
 */
package cn.zenmedor.ipad.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.course.CourseChooseListAdapter;
import cn.zenmedor.ipad.adapter.course.CourseTreeMainAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseChooseInActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private List<Syllabus> mainSyllabus;
    /**
     * Null until a tree group is clicked, so the first list request is sent without a syllabus.
     */
    private Syllabus syllabus;  //当前选择的课程教材
    private CourseChooseListAdapter courseListAdapter;
    private int lastLongClickPosition;
    /**
     * Holds only the last parsed page; the full list lives in the adapter.
     */
    private List<Posts> posts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_choose_in);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "选择机构课件");
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.y10);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        // Starts with no data; the first onRefresh fills it.
        courseListAdapter = new CourseChooseListAdapter(this, null, true);
        courseListAdapter.isFirstOnly(false);
        recyclerView.setAdapter(courseListAdapter);
        refreshLayout.setColorSchemeColors(0xff888888);
        refreshLayout.setOnRefreshListener(this);
        courseListAdapter.setOnLoadMoreListener(this, recyclerView);
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row only flips its checked flag and redraws that one row; nothing is
                // returned until confirm is pressed.
                Posts post = courseListAdapter.getData().get(position);
                post.setChecked(!post.isChecked());
                courseListAdapter.notifyItemChanged(position);
            }
        });

        expandedListView.setGroupIndicator(null);   //不显示自带的箭头
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Syllabus syllabus = mainSyllabus.get(groupPosition);
                setSyllabus(syllabus);
                // Returning false lets the list still expand or collapse the group after the
                // syllabus has been set.
                return false;
            }
        });
        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one branch open.
                int count = expandedListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandedListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests start together; the list query does not wait for the tree.
        onRefresh();
        getCourseOutLineData();
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // Reset to 1, so the next load-more asks for page 2.
        currentPage = 1;
        getCourseListData(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request is sent, and onError steps it back.
        getCourseListData(++currentPage, true);
    }

    private void getCourseOutLineData() {
        CourseHelper courseHelper = new CourseHelper();
        courseHelper.getCourseOutLineData(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    //json转list
                    mainSyllabus = JSONArray.parseArray(jsonArray.toJSONString(), Syllabus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing failed, mainSyllabus keeps its previous value (null at first), and
                // the adapter is still built with it.
                CourseTreeMainAdapter mainAdapter = new CourseTreeMainAdapter(CourseChooseInActivity.this, mainSyllabus);
                expandedListView.setAdapter(mainAdapter);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void getCourseListData(int page, final boolean isLoadMore) {
        CourseHelper helper = new CourseHelper();
        helper.findOrgCourseList(member, syllabus, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Undoes the early increment so the next load-more asks for the same page again.
                // For example, a failed request for page 3 leaves currentPage at 2.
                if (isLoadMore) {
                    currentPage--;
                }
                courseListAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    private void setCourseList(String result, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            //json转list
            posts = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
        } catch (Exception e) {
            // A parse failure is then handled like an empty page.
            posts = null;
            LogUtil.e("setCourseList", "error to parse data!");
        }

        if (posts != null && posts.size() > 0) {
            if (isLoadMore) {
                courseListAdapter.addData(posts);
                courseListAdapter.loadMoreComplete();
            } else {
                // On refresh, the list scrolls to the top before its data is replaced, so the new
                // first page shows from its start.
                recyclerView.scrollToPosition(0);
                courseListAdapter.setNewData(posts);
            }
            setRefreshing(refreshLayout, false);
        } else {
            if (isLoadMore) {
                // An empty or unparsable page during load-more marks the end of the list. During a
                // refresh, the list is instead replaced with that empty or null data.
                courseListAdapter.loadMoreEnd();
            } else {
                courseListAdapter.setNewData(posts);
            }
            setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public void setSyllabus(Syllabus syllabus) {
        // A reference comparison, so clicking the group that is already selected does not reload
        // the list.
        if (this.syllabus != syllabus) {
            this.syllabus = syllabus;   //不能重复刷新列表
            toolbarTitle.setText(syllabus.getName());
            onRefresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        MenuItem item = menu.findItem(R.id.action_sure);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Posts> postsList = courseListAdapter.getData();
                List<Posts> checkedPosts = new ArrayList<>();
                if (postsList != null && postsList.size() > 0) {
                    for (Posts posts : postsList) {
                        if (posts.isChecked()) {
                            // The checked and artist flags are cleared on the same objects the
                            // adapter holds, so the marks are reset both on the returned items and
                            // in the list.
                            posts.setArtist(false);
                            posts.setChecked(false);
                            checkedPosts.add(posts);
                        }
                    }
                }

                Intent intent = new Intent();
                // checkedPosts is an ArrayList, so the Serializable cast holds. An empty list is
                // sent when nothing is checked.
                intent.putExtra("posts", (Serializable) checkedPosts);
                // Result code 1 is set before finish so that it is delivered together with the
                // intent.
                setResult(1, intent);
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
