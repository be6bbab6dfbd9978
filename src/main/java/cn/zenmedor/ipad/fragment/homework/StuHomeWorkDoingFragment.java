/*
 * Lists, page by page, the member's homework requested with delivery value 1 for the inherited
 * classId, and opens the completion-status screen in student mode when a row is tapped.
 * getHomeworkList sends the request, and the response body goes to setHomeWorkList, which appends
 * rows on load-more and replaces them on refresh. The fragment registers with EventBus in
 * initView, reloads page 1 when a CommitWorkEvent with isCommit true arrives, and unregisters in
 * onDestroy.
 */
package cn.zenmedor.ipad.fragment.homework;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.adapter.homework.HomeWorkAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StuHomeWorkDoingFragment extends BaseListFragment {


    private HomeWorkAdapter homeWorkAdapter;
    private List<Homework> homeworks;
    /**
     * Sent as the delivery argument of every list request; nothing in this class changes it.
     */
    private int delivery = 1;//作业提交状态

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        homeWorkAdapter = new HomeWorkAdapter(null);
        homeWorkAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        homeWorkAdapter.isFirstOnly(false);
        homeWorkAdapter.setOnLoadMoreListener(this, recyclerView);
        // Passes the tapped homework's id and the class, marks the viewer as a student who has not
        // submitted, and returns false. requireNonNull throws if the fragment has no context when
        // the row is tapped.
        homeWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent i = new Intent();
            i.putExtra("homeworkId", homeWorkAdapter.getItem(position).getId());
            i.putExtra("classId", classId);
            i.putExtra("isStudent", true);
            i.putExtra("studentSubmitted", false);
            i.setClass(Objects.requireNonNull(getContext()), HomeworkCompletionStatusActivity.class);
            startActivity(i);
            return false;
        });
        recyclerView.setAdapter(homeWorkAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a logged-in member, no list is loaded.
        if (member == null) return;
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is guarded because EventBus throws on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(CommitWorkEvent event) {
        if (event.isCommit) {
            getHomeworkList(false);
        }
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getHomeworkList(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getHomeworkList(isLoadMore);
    }

    public void getHomeworkList(final boolean isLoadMore) {
        // Load more advances the page before the request and rolls it back on error, while a
        // refresh restarts from page 1.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        HomeworkHelper.getHomeworkList(member, false, classId, delivery, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // loadMoreComplete is only called when this request came from load-more.
                if (isLoadMore) {
                    homeWorkAdapter.loadMoreComplete();
                }
                refreshLayout.setRefreshing(false);
                setHomeWorkList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Example: a failed request for page 4 sets currentPage back to 3, so the next
                    // load-more asks for 4 again.
                    currentPage--;
                    homeWorkAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }


    private void setHomeWorkList(String result, boolean isLoadMore) {

        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // The homework array is read from the root field; parse errors are only logged and are
            // not shown to the user.
            homeworks = JSON.parseArray(jsonObject.get("root").toString(), Homework.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isLoadMore) {
            // A non-empty page is appended; a null or empty one ends load-more.
            if (homeworks != null && homeworks.size() > 0) {
                homeWorkAdapter.addData(homeworks);
            } else {
                homeWorkAdapter.loadMoreEnd();
            }
        } else {
            setRefreshing(refreshLayout, false);
            refreshLayout.setRefreshing(false);
            homeWorkAdapter.setNewData(homeworks);
        }
    }

    /**
     * Only stores the id; the list is not reloaded until the next refresh.
     */
    public void setClassId(int classId) {
        this.classId = classId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
