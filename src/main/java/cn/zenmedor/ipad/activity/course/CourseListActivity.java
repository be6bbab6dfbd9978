/*
 * Shows a paged, pull-to-refresh list of course posts, filtered by a syllabus chosen from an
 * outline where only one group is open at a time. A tap on a post is handled in one of three ways:
 * with singleSelection the post is returned to the caller. In SHARE_MESSAGE mode taps toggle up to
 * six posts into sharePosts, and the share frame triggers a handler message that builds a course
 * chat message and finishes. Otherwise the post opens in CourseWebActivity. Choosing a syllabus
 * restarts paging at page 1, and load-more appends later pages, both parsed from a JSON root
 * array.
 */
package cn.zenmedor.ipad.activity.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.adapter.course.CourseTreeMainAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.CourseHistory;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 课程列表
 */
public class CourseListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private Syllabus syllabus;
    private List<Posts> posts;
    /**
     * Page to request next: onRefresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int pageNum = 1;
    private CourseListAdapter courseListAdapter;
    private CourseHelper courseHelper;
    /**
     * 改界面是否供选择使用，true，只可以单选，并返回Posts
     */
    private boolean singleSelection;
    /**
     * Posts picked for sharing, kept in tap order. It is created in initView only when
     * SHARE_MESSAGE is set, so it stays null in the other modes. Its size, at most six, is shown
     * in tvCount.
     */
    private List<Posts> sharePosts;
    /**
     * Top-level outline entries from getCourseOutLineData; group positions in expandedListView
     * index into this list.
     */
    private List<Syllabus> oneList;
    private ShareToClassUtil shareToClassUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        initToolbar(toolbar, false, true, "课件");
    }

    @Override
    protected void initView() {
        super.initView();
        if (SHARE_MESSAGE) {
            sharePosts = new ArrayList<>();
            flShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(toolbar, false, true, "课件");

        singleSelection = getIntent().getBooleanExtra("singleSelection", false);

        int space = getResources().getDimensionPixelSize(R.dimen.y10);
        recyclerView.setLayoutManager(new LinearLayoutManager(CourseListActivity.this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        courseListAdapter = new CourseListAdapter(this, null, 1);
        courseListAdapter.isFirstOnly(false);
        recyclerView.setAdapter(courseListAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // Load-more fires when the user scrolls to the end of the list and calls
        // onLoadMoreRequested.
        courseListAdapter.setOnLoadMoreListener(this, recyclerView);
        //条目点击监听
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Posts posts = courseListAdapter.getItem(position);
                // Selection mode takes priority over the other two: the tapped post goes back as
                // the data extra with RESULT_OK, and nothing else happens.
                if (singleSelection) {
                    Intent intent = new Intent();
                    intent.putExtra("data", posts);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                } else if (SHARE_MESSAGE) {
                    //用户选择课件进行分享
                    List<Posts> postsList = getSharePosts();
                    // With fewer than six selected, the tap toggles the post in or out. At exactly
                    // six, a tap on an already chosen post removes it through hasPosts (6 becomes
                    // 5), while a new post is refused with a limit notice, so the selection never
                    // exceeds six.
                    if (postsList != null && postsList.size() < 6) {
                        setCourseList(posts);
                        // Redraws only this row so the adapter can show its new selection state.
                        courseListAdapter.notifyItemChanged(position);
                    } else if ((postsList != null) && (postsList.size() == 6)) {
                        if (hasPosts(posts)) {
                            courseListAdapter.notifyItemChanged(position);
                        } else {
                            Snackbar.make(flShare, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
                Intent intent = new Intent(CourseListActivity.this, CourseWebActivity.class);
                intent.putExtra("post", posts);
                intent.putExtra("fromType", 1);
                intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                if (!TextUtils.isEmpty(toUserName)) {
                    intent.putExtra("shareToUserName", toUserName);
                }
                intent.putExtra("fromChat", fromChat);
                startActivity(intent);

                // Records that this post was opened; the item is read from the adapter data at the
                // same position used above.
                RecordHelper.recordDetailsWithPost(1, 1, 5, courseListAdapter.getData().get(position));
            }
        });
        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                Syllabus oneSy = oneList.get(i);
                CourseListActivity.this.setSyllabus(oneSy);
                // Returning false keeps the list's default behaviour, so the group still expands
                // or collapses after its syllabus is applied.
                return false;
            }
        });
        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int pos) {
                // Collapses every other group, so at most one outline group is open at a time.
                for (int i = 0, length = expandedListView.getExpandableListAdapter().getGroupCount(); i < length; i++) {
                    if (i != pos) {
                        expandedListView.collapseGroup(i);
                    }
                }
            }
        });
        // The first page is requested with whatever syllabus is set, which is null at start, and
        // then the outline is requested.
        onRefresh();
        getCourseOutLineData();
    }

    private boolean haveShowHistory = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag limits the course history dialog to the first resume of this instance, so
        // returning from CourseWebActivity does not show it again.
        if (!haveShowHistory) {
            haveShowHistory = true;
            showCourseHistory();
        }
    }

    private void showCourseHistory() {
        DialogUtil.showCourseHistoryDialog(CourseListActivity.this, "course", 1, toUserName, fromChat);
    }

    private void getCourseOutLineData() {
        new CourseHelper().getCourseOutLineData(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    JSONArray array = jsonObject.getJSONArray("root");
                    // If parsing throws, oneList keeps its earlier value and the adapter below is
                    // still built from it.
                    oneList = JSONArray.parseArray(array.toJSONString(), Syllabus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expandedListView.setAdapter(new CourseTreeMainAdapter(CourseListActivity.this, oneList));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and syllabus changes both come here: paging restarts at 1, and the
        // result replaces the list instead of appending.
        setRefreshing(refreshLayout, true);
        pageNum = 1;
        getCourseListData(pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        getCourseListData(pageNum, true);
    }

    private void getCourseListData(int pageNum, final boolean isLoadMore) {
        new CourseHelper().getCourseListData(syllabus, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // A failed load-more undoes the increment. If page 3 fails, pageNum goes back to
                // 2, and the next attempt asks for page 3 again.
                if (isLoadMore) {
                    CourseListActivity.this.pageNum--;
                }
                courseListAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    /**
     * Parses the root array of a list response into posts. A non-empty page is appended for
     * load-more, or replaces the list and scrolls to the top for a refresh. An empty or unparsable
     * page ends load-more, or on refresh replaces the shown list with that empty result. The
     * refresh spinner is stopped in every case.
     */
    private void setCourseList(String data, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            JSONArray array = jsonObject.getJSONArray("root");
            posts = JSONArray.parseArray(array.toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setCourseList", "error to parse data!");
            posts = null;
        }
        if (posts != null && posts.size() > 0) {
            if (isLoadMore) {
                courseListAdapter.addData(posts);
                courseListAdapter.loadMoreComplete();
            } else {
                recyclerView.scrollToPosition(0);
                courseListAdapter.setNewData(posts);
            }
        } else {
            if (isLoadMore) {
                courseListAdapter.loadMoreEnd();
            } else {
                courseListAdapter.setNewData(posts);
            }
        }
        setRefreshing(refreshLayout, false);
    }

    @Override
    public void setSyllabus(Syllabus syllabus) {
        // Compares by reference, so tapping the group whose syllabus is already current does not
        // reload. A different object sets the title, reloads from page 1 and records the module
        // when it has an id.
        if (this.syllabus != syllabus) {
            this.syllabus = syllabus;
            toolbarTitle.setText(syllabus.getName());
            onRefresh();
            if (syllabus.getId() != null) {
                RecordHelper.recordModuleType(1, 1, 5, syllabus.getId());
            }
        }
    }

    /**
     * Stores the current page number, loaded posts and syllabus under the courseHistory preference
     * key; toHistory reads the same three values back.
     */
    private void saveHistory(int from) {
        CourseHistory courseHistory = new CourseHistory();
        courseHistory.setPageNum(pageNum);
        courseHistory.setPosts(courseListAdapter.getData());
        courseHistory.setSyllabus(syllabus);
        PrefUtils.putObject(CourseListActivity.this, "courseHistory", courseHistory);
    }

    private void initHistory() {
        CourseHistory courseHistory = PrefUtils.getObject(CourseListActivity.this, "courseHistory", CourseHistory.class);
        if (courseHistory == null) return;
        toHistory(courseHistory);
        final AlertDialog.Builder builder = new AlertDialog.Builder(CourseListActivity.this);
    }

    /**
     * Restores the paging state fields only; the adapter and the toolbar title are not updated
     * here.
     */
    private void toHistory(CourseHistory courseHistory) {
        syllabus = courseHistory.getSyllabus();
        pageNum = courseHistory.getPageNum();
        posts = courseHistory.getPosts();
    }

    public void setCount(int count) {
        tvCount.setText(count + "");
    }

    /**
     * Toggles one post in the share selection and updates the counter; a null post is ignored. It
     * does not check the six-item limit, which the click handler enforces before calling it.
     */
    public void setCourseList(Posts posts) {
        if (posts != null) {
            if (posts != null) {
                if (sharePosts.contains(posts)) {
                    sharePosts.remove(posts);
                } else {
                    sharePosts.add(posts);
                }
                setCount(sharePosts.size());
            }
        }

    }

    public List<Posts> getSharePosts() {
        return sharePosts;
    }

    /**
     * Sends the share request through the handler only when something is selected; handleMessages
     * picks up the 10087 code.
     */
    @OnClick(R.id.fl_share)
    public void onViewClicked() {
        if (sharePosts != null && sharePosts.size() > 0) {
            myHandler.sendEmptyMessage(10087);
        } else {
            ToastUtil.showToast(CourseListActivity.this, "还没有选择要分享的课件");
        }
    }

    /**
     * Passes the selection and the handler to ShareToClassUtil; the util instance is created on
     * first use and reused afterwards.
     */
    private void preSharePosts() {
        if (sharePosts != null && sharePosts.size() > 0) {
            if (shareToClassUtil == null) {
                shareToClassUtil = new ShareToClassUtil();
            }
            if (SHARE_MESSAGE) {
                shareToClassUtil.shareMuliteCourse(this, R.layout.activity_book, sharePosts, myHandler, null);
            }
        } else {
            ToastUtil.showToast(CourseListActivity.this, "还没有选择要分享的图片");
        }
    }

    /**
     * Besides reporting whether the post is selected, it removes a selected post and updates the
     * counter. The six-item branch of the click handler relies on this to deselect.
     */
    public boolean hasPosts(Posts posts) {
        if (sharePosts != null && posts != null && sharePosts.contains(posts)) {
            sharePosts.remove(posts);
            setCount(sharePosts.size());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 10087:
                if (SHARE_MESSAGE) {
                    buildMessageResult();
                }
                break;
        }
    }

    /**
     * Puts the selected posts into MessageBucket as one course message, then returns RESULT_OK and
     * closes. The result intent carries no extras, so the posts travel only through MessageBucket.
     */
    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        MessageBucket.setTimMessageList(
                CustomMessageBuilder.buildCourse(4, CustomMessageBuilder.FROM_SYSTEM, sharePosts));
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
