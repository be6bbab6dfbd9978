/*
 * Shows a paged course list next to a syllabus tree held in a drawer, and either opens a tapped
 * course or, in share mode, toggles it in a selection of at most six. initData wires the list
 * adapter, pull-to-refresh, load-more and tree listeners, then starts two CourseHelper requests:
 * the first list page and the syllabus outline. Tapping a tree group stores that node in syllabus
 * and reloads from page 1. pageNum tracks the last requested page and is rolled back when a
 * load-more fails. sharePosts holds the selection, and tvCount shows its size.
 */
package cn.zenmedor.ipad.fragment.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CourseCollectActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.adapter.course.CourseOrgTreeMainAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    @Bind(R.id.tv_down)
    TextView tvDown;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * The last parsed page, replaced on every response and set to null when parsing fails.
     */
    private List<Posts> posts;
    /**
     * The courses picked for sharing; setCourseList(Posts) toggles entries, hasPosts removes them,
     * and both refresh tvCount.
     */
    private List<Posts> sharePosts;
    private CourseListAdapter courseListAdapter;
    /**
     * The page last requested: onRefresh resets it to 1 and onLoadMoreRequested pre-increments it.
     */
    private int pageNum = 1;
    /**
     * The node that filters list requests; it stays null until a group is chosen, so the first
     * request is sent with null.
     */
    private Syllabus syllabus;
    /**
     * Top-level outline nodes, indexed by the same group position the tree listener receives.
     */
    private List<Syllabus> oneList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        // Binding has to come before the drawer call, because drawerLayout is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
// 禁止滑动影响手势功能
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }


    @Override
    protected void initData() {
        tvDown.setText("我的课件");
        tvDown.setTextSize(12);
        int spanItem = getResources().getDimensionPixelSize(R.dimen.y10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spanItem));
        courseListAdapter = new CourseListAdapter(getActivity(), null, 1);
        courseListAdapter.isFirstOnly(false);
        recyclerView.setAdapter(courseListAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        courseListAdapter.setOnLoadMoreListener(this, recyclerView);
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Posts post = courseListAdapter.getData().get(position);
                if (SHARE_MESSAGE) {// 分享多个功能
                    List<Posts> sharePosts = getSharePosts();
                    // Example: with 5 picked, a tap toggles the post, leaving 6 or 4. With 6
                    // picked, tapping a picked post removes it through hasPosts and leaves 5,
                    // while tapping a new one only shows the limit message. Because adds happen
                    // only below 6, the size cannot pass 6 here, and a null selection makes the
                    // tap do nothing.
                    if (sharePosts != null && sharePosts.size() < 6) {
                        setCourseList(post);
                        // Only this row is redrawn after its selection changes.
                        courseListAdapter.notifyItemChanged(position);
                    } else if (sharePosts != null && sharePosts.size() == 6) {
                        if (hasPosts(post)) {
                            courseListAdapter.notifyItemChanged(position);
                        } else {
                            Snackbar.make(flShare, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {//查看内容
                    Intent intent = new Intent(getActivity(), CourseWebActivity.class);
                    intent.putExtra("post", courseListAdapter.getData().get(position));
                    intent.putExtra("fromType", 1);
                    intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                    if (!TextUtils.isEmpty(toUserName)) {
                        intent.putExtra("shareToUserName",toUserName);
                    }
                    intent.putExtra("fromChat", fromChat);
                    startActivity(intent);
                    RecordHelper.recordDetailsWithPost(1, 1, 5, courseListAdapter.getData().get(position));
                }
            }
        });
        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves expanding and collapsing to the list's default handling
                // after the node is chosen.
                Syllabus syllabus = oneList.get(groupPosition);
                setSyllabus(syllabus);
                return false;
            }
        });
        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Every other group is collapsed, so at most one group stays open.
                int itemCounts = expandedListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < itemCounts; i++) {
                    if (i != groupPosition) {
                        expandedListView.collapseGroup(i);
                    }
                }
            }
        });
        // onRefresh shows the spinner and asks for page 1 while syllabus is still null.
        onRefresh();
        getCourseOutLineData();
    }

    public List<Posts> getSharePosts() {
        return sharePosts;
    }

    private void getCourseOutLineData() {
        CourseHelper courseHelper = new CourseHelper();
        courseHelper.getCourseOutLineData(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    oneList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Syllabus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The response can arrive after onDestroyView has unbound the views, so the
                // adapter is only set while the tree still exists.
                if (expandedListView == null) {
                    return;
                }
                CourseOrgTreeMainAdapter courseListItemAdapter = new CourseOrgTreeMainAdapter(CourseListFragment.this, oneList);
                expandedListView.setAdapter(courseListItemAdapter);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Turns one list response into adapter calls. An empty or unparsable page during load-more
     * calls loadMoreEnd to stop paging, and during a refresh it clears the list. A non-empty
     * load-more page is appended, and a non-empty refresh scrolls to the top and replaces the
     * data.
     */
    private void setCourseList(String body, boolean loadMore) {
        // A null view means the fragment was unbound before the response came back, so the result
        // is dropped.
        if (recyclerView == null) {
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            posts = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setCourseList", "error to parse data!");
            posts = null;
        }
        if (posts == null || posts.size() <= 0) {
            if (loadMore) {
                courseListAdapter.loadMoreEnd();
            } else {
                courseListAdapter.setNewData(posts);
            }
            // The early return skips the call at the end, so the spinner is stopped here as well.
            setRefreshing(refreshLayout, false);
            return;
        } else if (loadMore) {
            courseListAdapter.addData(posts);
            courseListAdapter.loadMoreComplete();
        } else {
            // Scrolling before the data is replaced shows the new first page from its top.
            recyclerView.scrollToPosition(0);
            courseListAdapter.setNewData(posts);
        }
        setRefreshing(refreshLayout, false);
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        pageNum = 1;
        getCourseListData(pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after pages 1 and 2 load, pageNum is 2 and page 3 is requested; if that fails,
        // onError puts pageNum back to 2 so the next attempt asks for page 3 again.
        getCourseListData(++pageNum, true);
    }

    private void getCourseListData(int pageNum, final boolean isLoadMore) {
        CourseHelper courseHelper = new CourseHelper();
        courseHelper.getCourseListData(syllabus, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // The parameter pageNum shadows the field, so the qualified name is needed to
                    // roll back the fragment's counter.
                    CourseListFragment.this.pageNum--;
                }
                // This runs for failed refreshes as well as for failed load-mores.
                courseListAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    /**
     * Removes the post from the selection when contains finds it (matching by equals), then
     * updates the count and returns true; otherwise it changes nothing and returns false.
     */
    public boolean hasPosts(Posts posts) {
        if (sharePosts != null && posts != null && sharePosts.contains(posts)) {
            sharePosts.remove(posts);
            setCount(sharePosts.size());
            return true;
        }
        return false;
    }

    public void setCount(int count) {
        // The int is turned into text first, because setText with an int argument would treat it
        // as a string resource id.
        tvCount.setText("" + count);
    }


    /**
     * Toggles the post in the selection, so a second tap on the same post removes it, and then
     * shows the new size.
     */
    public void setCourseList(Posts posts) {
        if (posts != null) {
            if (sharePosts.contains(posts)) {
                sharePosts.remove(posts);
            } else {
                sharePosts.add(posts);
            }
            setCount(sharePosts.size());
        }
    }

    @Override
    public void setSyllabus(Syllabus syllabus) {
        // Nodes are compared by reference, so choosing the same object again does not reload, but
        // a different object with equal content does.
        if (this.syllabus != syllabus) {
            this.syllabus = syllabus;
            onRefresh();
            if (syllabus.getId() != null) {
                RecordHelper.recordModuleType(1, 1, 5, syllabus.getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields become null here, which is why the async callbacks check views for null
        // before using them.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.item_mulite_down)
    public void onViewClicked() {
        // Opens the collect screen with a fixed catId extra.
        Intent intent = new Intent();
        intent.putExtra("catId", "63");
        intent.setClass(getActivity(), CourseCollectActivity.class);
        startActivity(intent);
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Swiping is locked closed in initView, so the start drawer is opened and closed by calls
        // like this one.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
