/*
 * Screen for picking course items from a paged list, filtered by a syllabus chosen in an
 * expandable outline, that hands the checked items back to its caller. initData wires a
 * swipe-to-refresh list with a load-more adapter, then requests page one and the outline tree.
 * Tapping an outline group makes it the current syllabus and reloads page one. pageNum tracks
 * paging: it grows on load-more and is rolled back when a load-more request fails. The confirm
 * menu action collects the checked items and finishes with result code 1 and the list under the
 * "posts" extra.
 */
package cn.zenmedor.ipad.activity.course;

import android.content.Intent;
import android.graphics.Color;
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

public class CourseChooseOutActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds only the most recently parsed page; the accumulated list lives in the adapter's data.
     */
    private List<Posts> posts;
    private CourseChooseListAdapter courseListAdapter;
    /**
     * Outline groups from the outline request; stays null until that request parses, yet group
     * clicks index into it.
     */
    private List<Syllabus> oneList;
    /**
     * Current filter passed to every list request; null at first, so the first page is requested
     * with no syllabus.
     */
    private Syllabus syllabus;
    /**
     * One-based number of the last requested page.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        initToolbar(toolbar, false, true, "课件");
    }

    @Override
    protected void initData() {
        initToolbar(toolbar, false, true, "课件");
        int mSpacing = getResources().getDimensionPixelSize(R.dimen.y10);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(mSpacing));

        // The adapter starts with null data and is filled later by setNewData or addData.
        courseListAdapter = new CourseChooseListAdapter(this, null, false);
        courseListAdapter.isFirstOnly(false);
        recyclerView.setAdapter(courseListAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);//下拉刷新是颜色
        refreshLayout.setOnRefreshListener(this);
        courseListAdapter.setOnLoadMoreListener(this, recyclerView);

        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts posts = courseListAdapter.getData().get(position);
                // Flips the item's selection and redraws only that row.
                posts.setChecked(!posts.isChecked());
                courseListAdapter.notifyItemChanged(position);
            }
        });

        expandedListView.setGroupIndicator(null);//隐藏ExpandableListView自带箭头
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Syllabus syllabus = oneList.get(groupPosition);
                setSyllabus(syllabus);
                // Returning false lets the ExpandableListView still expand or collapse the clicked
                // group.
                return false;
            }
        });
        // Page one loads with the null syllabus while the outline request runs alongside it.
        onRefresh();
        getCourseOutLineData();
    }

    private void getCourseOutLineData() {
        new CourseHelper().getCourseOutLineData(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // If parsing throws, oneList keeps its previous value (null the first time),
                    // and the adapter is still built with it.
                    oneList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Syllabus.class);
                } catch (Exception e) {
                }
                expandedListView.setAdapter(new CourseTreeMainAdapter(CourseChooseOutActivity.this, oneList));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // Resetting to 1 makes the next load-more ask for page 2.
        pageNum = 1;
        getCourseListData(pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request: after a refresh 1 becomes 2, and if that request fails,
        // onError brings it back to 1, so a retry asks for page 2 again.
        pageNum = pageNum + 1;
        getCourseListData(pageNum, true);
    }

    private void getCourseListData(int page, final boolean isLoadMore) {
        new CourseHelper().getCourseListData(syllabus, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    pageNum--;
                }
                // Called on failure for both refresh and load-more requests.
                courseListAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    /**
     * There are four outcomes. A non-empty page is appended on load-more, or replaces the list and
     * scrolls to the top on refresh. An empty or unparsable page ends load-more, or clears the
     * list on refresh. Every path turns the refresh indicator off.
     */
    private void setCourseList(String response, boolean isLoadMore) {
        try {
            JSONObject body = JSONObject.parseObject(response);
            // posts is cleared when parsing fails.
            posts = JSONArray.parseArray(body.getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            posts = null;
            LogUtil.e("setCourseList", "error to parse data!");
        }

        if (posts != null && posts.size() > 0) {
            if (isLoadMore) {
                courseListAdapter.addData(posts);
                courseListAdapter.loadMoreComplete();
            } else {
                recyclerView.scrollToPosition(0);
                courseListAdapter.setNewData(posts);
            }
            setRefreshing(refreshLayout, false);
        } else {
            if (isLoadMore) {
                // No rows came back, so the adapter is told there are no further pages.
                courseListAdapter.loadMoreEnd();
            } else {
                // posts is null or empty here, so the list is emptied.
                courseListAdapter.setNewData(posts);
            }
            setRefreshing(refreshLayout, false);
        }
    }

    /**
     * 课程大纲item点击
     */
    @Override
    public void setSyllabus(Syllabus model) {
        // Compares references: clicking the same group object again does not reload, while a
        // different object with equal content does.
        if (this.syllabus != model) {
            this.syllabus = model;
            // model must be non-null because getName is called on it.
            toolbarTitle.setText(model.getName());
            onRefresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        MenuItem menuItem = menu.findItem(R.id.action_sure);
        View actionView = menuItem.getActionView();
        // The confirm item uses a custom action view, so its click is handled on that view.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Posts> datas = courseListAdapter.getData();
                List<Posts> result = new ArrayList<>();
                if (datas != null && datas.size() > 0) {
                    // Each checked item is marked with setArtist(true) and unchecked before it is
                    // returned, so the adapter's items lose their selection.
                    for (Posts posts : datas) {
                        if (posts.isChecked()) {
                            posts.setArtist(true);
                            posts.setChecked(false);//重置check状态
                            result.add(posts);
                        }
                    }
                }
                Intent intent = new Intent();
                // An ArrayList is passed as one extra; when nothing is checked, the list is simply
                // empty.
                intent.putExtra("posts", (Serializable) result);
                // The caller receives result code 1 together with the list.
                CourseChooseOutActivity.this.setResult(1, intent);
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}
