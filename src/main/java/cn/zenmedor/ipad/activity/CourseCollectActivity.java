/*
 * Lists a member's collected courses or own courses, and lets the user open, delete, pick or
 * multi-select them for sharing. initData loads the course types, makes the first one current and
 * calls onRefresh. onRefresh and onLoadMoreRequested share currentPage and go through
 * switchCollectCourse, which picks the request by the current type's id (1 or 2); both requests
 * feed setCourseList. With the singleSelection extra, a tapped item is returned as the result.
 * With SHARE_MESSAGE, taps fill selectPostList, preShare hands that list to ShareToClassUtil, and
 * handler message 10087 leads to buildMessageResult, which stores the built messages and finishes.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.grk.GRKAreaItemAdapter;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.grk.ExamType;
import cn.zenmedor.ipad.ui.SimpleBottomSheetDialog;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：课件收藏界面
 */
public class CourseCollectActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view_type)
    RecyclerView recyclerViewType;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    ShareToClassUtil shareToClassUtil;

    private CourseListAdapter courseListAdapter;
    private GRKAreaItemAdapter grkAreaItemAdapter;
    private CourseHelper courseHelper;
    private ExamType examType;
    /**
     * Index of the type last tapped in the type list; -1 means none, so the first tap on any type
     * reloads. initData makes type 0 current without setting this, so a first tap on type 0 still
     * reloads.
     */
    private int lastPosition = -1;
    /**
     * Items parsed from the latest response; reset to null before each parse.
     */
    private List<Posts> postsList;
    /**
     * True when the caller opened this screen to pick one item, which is then returned under the
     * "data" extra.
     */
    private boolean singleSelection;
    private List<String> mList;
    /**
     * Items ticked for sharing; created only when SHARE_MESSAGE is set, and emptied on each
     * refresh.
     */
    private List<Posts> selectPostList;
    /**
     * Member whose courses are requested; 0 when the "memberId" extra is absent.
     */
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_collect);
        // Binding must follow setContentView, because each required view is looked up in the
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("收藏课件");
        singleSelection = getIntent().getBooleanExtra("singleSelection", false);
        // The share bar and the selection list exist only in share mode; otherwise selectPostList
        // stays null.
        if (SHARE_MESSAGE) {
            flShare.setVisibility(View.VISIBLE);
            selectPostList = new ArrayList<>();
            flShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preShare();
                }
            });
        }

        recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        grkAreaItemAdapter = new GRKAreaItemAdapter(this, null);
        grkAreaItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the type already shown does nothing, so the list is not reloaded for no
                // change.
                if (lastPosition == position)
                    return;
                else
                    lastPosition = position;
                List<ExamType> examTypeList = grkAreaItemAdapter.getData();
                tvTitle.setText(examTypeList.get(position).getName());
                CourseCollectActivity.this.examType = examTypeList.get(position);
                // Marks only the tapped type as checked and clears every other one.
                for (int i = 0; i < examTypeList.size(); i++)
                    examTypeList.get(i).setChecked(i == position ? true : false);
                grkAreaItemAdapter.notifyDataSetChanged();
                // Restarts at page 1, since examType now chooses which request is sent.
                onRefresh();
            }
        });
        recyclerViewType.setAdapter(grkAreaItemAdapter);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        courseListAdapter = new CourseListAdapter(this, null);
        recyclerView.setAdapter(courseListAdapter);
        courseListAdapter.setOnLoadMoreListener(this, recyclerView);
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picker mode is checked first, ahead of share mode: the chosen item is returned
                // with RESULT_OK and the screen closes.
                if (singleSelection) {
                    Posts posts = courseListAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("data", posts);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (SHARE_MESSAGE) {
                    onSelect(courseListAdapter.getItem(position));
                    courseListAdapter.notifyItemChanged(position);
                } else {
                    // Otherwise the item opens in CourseWebActivity with extras that depend on the
                    // type. Id 1 also passes title, isCollect and a url that is null when the item
                    // has no news; id 2 passes only the post; other ids open nothing.
                    Posts posts = courseListAdapter.getData().get(position);
                    switch (CourseCollectActivity.this.examType.getId()) {
                        default:
                            break;
                        case 1:
                            CourseCollectActivity.this.startActivity(new Intent(CourseCollectActivity.this, CourseWebActivity.class)
                                    .putExtra("isCollect", true)
                                    .putExtra("title", posts.getTitle())
                                    .putExtra("url", posts.getNews() == null ? null : posts.getNews().getUrl())
                                    .putExtra("contentType", 40041)//详情格式化的类型
                                    .putExtra("post", posts)
                                    .putExtra("fromCode", CustomMessageBuilder.FROM_COLLECT)//格式化标记
                                    .putExtra("contentFromCode", 1)//格式化标记
                                    .putExtra("fromType", 2));//内容来源
                            break;
                        case 2:
                            CourseCollectActivity.this.startActivity(new Intent(CourseCollectActivity.this, CourseWebActivity.class)
                                    .putExtra("post", posts)
                                    .putExtra("contentType", 40042)//详情格式化的类型
                                    .putExtra("fromCode", CustomMessageBuilder.FROM_COLLECT)//格式化标记
                                    .putExtra("contentFromCode", 2)//格式化标记
                                    .putExtra("fromType", 2));//内容来源
                            break;

                    }
                }
            }
        });

        courseListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Item and position are captured now, so the later dialog choice acts on the row
                // that was long-pressed.
                final Posts deleteItemPost = courseListAdapter.getData().get(position);
                final int deletePosition = position;
                mList = new ArrayList<>();
                mList.add("删除(已经收藏到内部资料的个人课件会被一同删除)");
                mList.add("取消");
                new SimpleBottomSheetDialog(CourseCollectActivity.this).init(mList).setOnItemClickListener(new SimpleBottomSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String text, int Position) {
                        // Any option containing 删除 maps to the delete case; 取消 matches no case and
                        // does nothing.
                        switch (text.contains("删除") ? "删除" : text) {
                            case "删除":
                                deleteCourseByUser(deleteItemPost, deletePosition);
                                break;
                        }
                    }
                }).show();
            }
        });

        // Shown whenever the adapter holds no rows, such as after an empty or unparseable first
        // page.
        courseListAdapter.setEmptyView(R.layout.layout_empty);

    }

    @Override
    protected void initData() {
        super.initData();
        courseHelper = new CourseHelper();
        // Relies on initView having already created grkAreaItemAdapter.
        grkAreaItemAdapter.setNewData(courseHelper.getCollectTypeList());
        // Requires getCollectTypeList to return at least one type; the first one becomes current.
        examType = grkAreaItemAdapter.getData().get(0);
        tvTitle.setText(examType.getName());
        memberId = getIntent().getIntExtra("memberId", 0);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh drops any ticked items and resets the counter, because the rows are about to
        // be replaced.
        if (selectPostList != null && selectPostList.size() > 0){
            selectPostList.clear();
            tvCount.setText("0");
        }
        setRefreshing(refreshLayout, true);
        currentPage = 1;
        switchCollectCourse(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and is rolled back if the request fails.
        currentPage++;
        switchCollectCourse(currentPage, true);
    }

    /**
     * Type id 1 loads collected items and id 2 the member's own items; any other id sends no
     * request.
     */
    private void switchCollectCourse(int currentPage, boolean isLoadMore) {
        switch (examType.getId()) {
            default:
                break;
            case 1:
                getMyCollectCourseData(currentPage, isLoadMore);
                break;
            case 2:
                getMyCourseData(currentPage, isLoadMore);
                break;
        }
    }

    /**
     * 获取收藏课件数据
     */
    private void getMyCollectCourseData(int currentPage, boolean isLoadMore) {
        courseHelper.getMyCollectCourseData(memberId , currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // The spinner is stopped on failure as well as on success.
                setRefreshing(refreshLayout, false);
                // A failed load-more steps the page back. For example, if page 3 fails,
                // currentPage returns to 2, so the next load-more asks for page 3 again.
                if (isLoadMore) {
                    CourseCollectActivity.this.currentPage--;
                    courseListAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }


    /**
     * 获取我的本校课件
     */
    private void getMyCourseData(int currentPage, boolean isLoadMore) {
        courseHelper.getMyCourseData(memberId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Same rollback as the collected-course request, so a retry asks for the same
                // page.
                if (isLoadMore) {
                    CourseCollectActivity.this.currentPage--;
                    courseListAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setCourseList(String content, boolean isLoadMore) {
        // Cleared first, so a parse failure yields null instead of the previous page's items.
        postsList = null;
        switch (examType.getId()) {
            default:
                break;
            case 1://个人收藏
                try {
                    // Parse errors are swallowed and count as an empty page. Both types read the
                    // "root" array.
                    postsList = JSONArray.parseArray(JSONObject.parseObject(content).getJSONArray("root").toJSONString(), Posts.class);
                } catch (Exception e) {
                }
                break;
            case 2://我的课件
                try {
                    postsList = JSONArray.parseArray(JSONObject.parseObject(content).getJSONArray("root").toJSONString(), Posts.class);
                } catch (Exception e) {
                }
                break;
        }
        // Load-more appends rows. A null or empty page, from a parse failure or from reading past
        // the last page, ends loading until the next refresh.
        if (isLoadMore) {
            courseListAdapter.loadMoreComplete();
            if (postsList != null) courseListAdapter.addData(postsList);
            if (postsList == null || postsList.size() <= 0) {
                courseListAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces all rows; a null list leaves the adapter empty, so the empty view
            // appears.
            courseListAdapter.setNewData(postsList);
        }
    }


    /**
     * 删除课件
     */
    private void deleteCourseByUser(Posts posts, final int position) {
        courseHelper.deleteCourseByUser(posts.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonFactory.checkJson(CourseCollectActivity.this, response.body(), "删除成功");
                // Removes the row at the position captured when the dialog opened, once the server
                // answers.
                courseListAdapter.remove(position);
                courseListAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request keeps the row and only shows a toast.
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // The back icon behaves like the system back press.
        onBackPressed();
    }

    /**
     * 选择，多选
     */
    private void onSelect(Posts posts) {
        // Membership follows the checked flag before it flips: an unchecked item is added and then
        // marked checked, so ticking two items shows 2.
        if (!posts.isChecked()) {
            selectPostList.add(posts);
        } else {
            selectPostList.remove(posts);
        }

        posts.setChecked(!posts.isChecked());
        tvCount.setText(selectPostList == null ? "0" : String.valueOf(selectPostList.size()));
    }

    /**
     * 选择课件
     */
    private void preShare() {
        // With nothing ticked, the user is told so and no share starts.
        if (selectPostList != null && selectPostList.size() > 0) {
            // Created on the first share and reused afterwards.
            if (shareToClassUtil == null)
                shareToClassUtil = new ShareToClassUtil();
            // myHandler is passed along; handleMessages below acts on message 10087.
            if (SHARE_MESSAGE)
                shareToClassUtil.shareMuliteCourse(CourseCollectActivity.this, R.layout.activity_book, selectPostList, myHandler, null);
        } else {
            ToastUtil.showToast(this, "没有选择任何内容!");
        }
    }

    @Override
    public void handleMessages(Message msg) {
        // Only message 10087, and only in share mode, completes the share.
        if (msg.what == 10087 && SHARE_MESSAGE) {
            buildMessageResult();
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        // The selection becomes course messages tagged FROM_COLLECT and is stored in
        // MessageBucket; the result intent itself carries no extras.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildCourse(4, CustomMessageBuilder.FROM_COLLECT, selectPostList));
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
