/*
 * Shows organisation courses as a syllabus tree in a start-side drawer, beside a paged course list
 * with pull-to-refresh. Picking a tree group calls setSyllabus, which triggers autoRefresh.
 * onRefresh then loads page one of that syllabus through getCourseListData, and setCourseList
 * replaces or extends the adapter. pageNum is shared by refresh, load-more and the error path,
 * which rolls it back. Depending on the mode flags, a tapped course is returned to the caller,
 * added to a share selection of at most six, or opened as a web page.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.adapter.course.CourseOrgTreeMainAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InternalCourseFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * member is read from the local database when not already set. It is sent with list requests
     * and decides whether the delete menu appears.
     */
    private CourseListAdapter courseListAdapter;
    private Member member;
    /**
     * Backs the tree adapter, and tree group positions index straight into it.
     */
    private List<Syllabus> mainSyllabus;
    /**
     * The chosen syllabus, sent with every page request and replaced only through setSyllabus.
     */
    private Syllabus syllabus;
    /**
     * Holds only the latest parsed page.
     */
    private List<Posts>  posts;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inner_data_course, container, false);
        ButterKnife.bind(this, view);
        // Locked closed means the user cannot swipe the drawer open, while drawerLayoutSwitch can
        // still open and close it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    @Override
    protected void initData() {
        if (member == null) {
            // queryByState(1) picks the stored member to use when none was set.
            member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        }
        int spacing = getResources().getDimensionPixelSize(R.dimen.y10);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
        courseListAdapter = new CourseListAdapter(getActivity(), null, 2);
        courseListAdapter.isFirstOnly(false);
        recyclerView.setAdapter(courseListAdapter);
        refreshLayout.setOnRefreshListener(this);
        // Load-more requests arrive at onLoadMoreRequested on this fragment.
        courseListAdapter.setOnLoadMoreListener(this, recyclerView);
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Posts post = courseListAdapter.getItem(position);
            // postType is set on the adapter's own item before any branch runs, so the returned,
            // shared or opened post all carry it.
            post.setPostType(1);
            // singleSelection is checked before SHARE_MESSAGE. When neither is set, the post opens
            // in CourseWebActivity.
            if (singleSelection) {
                Intent intent = new Intent();
                intent.putExtra("data", post);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }else if (SHARE_MESSAGE) {
                // The count is read before this tap counts. Below 6, the post goes to the activity
                // and its row is redrawn. At exactly 6, only an already chosen post is redrawn and
                // a new one gets the snackbar, and above 6 nothing happens.
                int count = ((InternalDataActivity) getActivity()).getCount();
                if (count < 6) {
                    courseListAdapter.notifyItemChanged(position);
                    ((InternalDataActivity) getActivity()).setCoursePosts(post);
                }else if (count == 6){
                    boolean hasPost = ((InternalDataActivity) getActivity()).hasCoursePosts(post);
                    if (hasPost) {
                        courseListAdapter.notifyItemChanged(position);
                    } else {
                        Snackbar.make(refreshLayout, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                    }
                }
            } else {
                Intent intent = new Intent(getActivity(), CourseWebActivity.class);
                intent.putExtra("post", post);
                intent.putExtra("fromType", 2);
                intent.putExtra("fromChat", isFromChat());
                intent.putExtra("fromCode" , 2);
                intent.putExtra("contentType", 4014);
                intent.putExtra("shareToUserName", toUserName);
                startActivity(intent);
            }
        });
        courseListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // A member whose role id is missing or anything but 2 gets the menu; with role id 2 a
            // long press does nothing. Only menu index 0 deletes.
            if (null != member && (member.getRoleId() == null || !member.getRoleId().equals(2))) {
                new MaterialDialog.Builder(getActivity())
                        .items(R.array.modify_course)
                        .itemsCallback((dialog, view12, which, text) -> {
                            if (which == 0) {
                                deleteCourse(position);
                            }
                        }).show();
            }
        });
        expandedListView.setGroupIndicator(null);
        // Returning false keeps the default expand or collapse after the syllabus changes.
        expandedListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            setSyllabus(mainSyllabus.get(groupPosition));
            return false;
        });
        // Collapsing every other group keeps at most one open, so expanding group 2 closes groups
        // 0, 1 and 3 onward.
        expandedListView.setOnGroupExpandListener(groupPosition -> {
            int count = expandedListView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                if (i != groupPosition) {
                    expandedListView.collapseGroup(i);
                }
            }
        });
        // autoRefresh fires onRefresh, so the first list page for the current syllabus is
        // requested alongside the tree request below.
        refreshLayout.autoRefresh();
        getCourseOutLineData();
        showCourseHistory();
    }

    private void showCourseHistory() {
        DialogUtil.showCourseHistoryDialog(getActivity(), "OrgCourse", 2, toUserName, isFromChat());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, so its result replaces the list.
        pageNum = 1;
        getCourseListData(pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment means the first load-more after a refresh asks for page 2.
        getCourseListData(++pageNum, true);
    }

    /**
     * 获取当前系列的大纲目录
     */
    private void getCourseOutLineData() {
        CourseHelper helper = new CourseHelper();
        helper.getCourseOutLineData(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The tree data is the array under root, mapped to Syllabus.
                    mainSyllabus = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), Syllabus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tree adapter receives this fragment along with the syllabus list.
                expandedListView.setAdapter(new CourseOrgTreeMainAdapter(InternalCourseFragment.this, mainSyllabus));
            }
        });
    }

    /**
     * 获取当前主题下的讲次
     */
    private void getCourseListData(int pageNum, final boolean isLoadMore) {
        CourseHelper helper = new CourseHelper();
        helper.findOrgCourseList(member, syllabus, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCourseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the refresh indicator stops, and a load-more page is rolled back so a
                // retry asks for it again. A failed page 4 returns pageNum to 3.
                super.onError(response);
                refreshLayout.finishRefresh();
                if (isLoadMore) {
                    InternalCourseFragment.this.pageNum--;
                }
                courseListAdapter.loadMoreFail();
            }
        });
    }

    private void setCourseList(String responseString, boolean isLoadMore) {
        try {
            // A parse failure is logged, and the null result is handled like an empty page.
            JSONObject jsonObject = JSONObject.parseObject(responseString);
            posts = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setCourseList", "error to parse data!");
            posts = null;
        }
        if (posts != null && posts.size() > 0) {
            // Appending finishes the load-more footer. A refresh first scrolls to the top, so the
            // new first page is shown from its start.
            if (isLoadMore) {
                courseListAdapter.addData(posts);
                courseListAdapter.loadMoreComplete();
            } else {
                recyclerView.scrollToPosition(0);
                courseListAdapter.setNewData(posts);
            }
            refreshLayout.finishRefresh();
        } else {
            // An empty load-more marks the end of paging. An empty refresh replaces the list with
            // no rows, so courses from the previous syllabus do not linger.
            if (isLoadMore) {
                courseListAdapter.loadMoreEnd();
            } else {
                courseListAdapter.setNewData(posts);
            }
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The comparison is by reference, so passing the same Syllabus object again does not reload. A
     * different object starts autoRefresh, which fetches page 1 for it.
     */
    @Override
    public void setSyllabus(Syllabus syllabus) {
        if(this.syllabus != syllabus){
            this.syllabus = syllabus;
            refreshLayout.autoRefresh();
        }
    }
    private int lastLongClickPosition;

    private void deleteCourse(int position) {
        CourseHelper helper = new CourseHelper();
        // position indexes the adapter's full list, not only the last loaded page
        helper.deleteCourseByOrg(courseListAdapter.getItem(position).getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(getContext(), "删除成功");
                // The row is removed from the backing list first and then announced, so the
                // adapter animates the removal of exactly that row.
                courseListAdapter.getData().remove(position);
                courseListAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast(getContext(), "删除失败");
            }
        });
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Toggles the start drawer. The calls work in code even though the lock mode blocks
        // swipes.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
