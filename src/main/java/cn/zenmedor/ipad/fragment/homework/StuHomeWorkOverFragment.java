/*
 * Lists, page by page, the member's homework requested with delivery value 2 for the inherited
 * classId, and opens the class's picture-homework screen when a row is tapped. getHomeworkList
 * fetches a page, and setHomeWorkList puts the parsed rows into the adapter. The fragment
 * registers with EventBus in initData, reloads page 1 on a CommitWorkEvent with isCommit true, and
 * unregisters in onDestroy. A result for request code AppConst.ONE also triggers a refresh.
 */
package cn.zenmedor.ipad.fragment.homework;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.school.homework.AllPicStuHomeworkActivity;
import cn.zenmedor.ipad.adapter.homework.HomeWorkAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StuHomeWorkOverFragment extends BaseListFragment {


    private HomeWorkAdapter homeWorkAdapter;
    private List<Homework> homeworks;
    private int studentId=-1;//学生ID
    /**
     * Set through setStuIdAndDelivery, but the list request passes the literal 2 rather than this
     * field.
     */
    private int delivery = -1;//作业提交状态



    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        homeWorkAdapter = new HomeWorkAdapter(null);
        homeWorkAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        homeWorkAdapter.isFirstOnly(false);
        homeWorkAdapter.setOnLoadMoreListener(this,recyclerView);
        homeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                // Sends the tapped homework's id and the class id to the picture-homework screen.
                i.putExtra("workId", homeWorkAdapter.getItem(position).getId());
                i.putExtra("classId", classId);
                i.setClass(getActivity(),AllPicStuHomeworkActivity.class);
                startActivity(i);
                return false;
            }
        });
        recyclerView.setAdapter(homeWorkAdapter);
    }

    public void setStuIdAndDelivery(int sId, int d){
        studentId = sId;
        delivery = d;
    }

    @Override
    protected void initData() {
        super.initData();
        // Returns before registering or loading anything when no member is set.
        if (member == null)
            return;
        // Guarded because EventBus throws if this subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setStuIdAndDelivery(studentId, delivery);
        onRefresh();
    }
    @Override
    protected void initView() {
        super.initView();
    }


    @Subscribe
    public void onEventMainThread(CommitWorkEvent commitWorkEvent) {
        if (commitWorkEvent.isCommit) {
            getHomeworkList(false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

        // Load more advances the page before the request and rolls it back on error.
        if(isLoadMore){
            currentPage++;
        }else{
            currentPage=1;
        }
        // Example: with pages 1 and 2 shown, a load-more requests page 3; if it fails, currentPage
        // returns to 2 and loadMoreFail lets the user retry.
        HomeworkHelper.getHomeworkList(member, false, classId,2, currentPage, new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    homeWorkAdapter.loadMoreComplete();
                }
                setRefreshing(refreshLayout,false);
                setHomeWorkList(response.body(),isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                    homeWorkAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout,false);
                super.onError(response);
            }
        });
    }

    private void setHomeWorkList(String result,boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // Reads the homework array from the root field; a parse error is logged, and handling
            // continues with whatever homeworks already holds.
            homeworks = JSON.parseArray(jsonObject.get("root").toString(), Homework.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-empty page changes the rows: it is appended on load-more and replaces all
        // rows on refresh. A null or empty page marks load-more as ended in either case.
        if (homeworks != null && homeworks.size() > 0) {
            if (isLoadMore) {
                homeWorkAdapter.addData(homeworks);
            }else {
                homeWorkAdapter.setNewData(homeworks);
            }
        }else {
            homeWorkAdapter.loadMoreEnd();
        }
    }

    public void setClassId(int classId){
        // Stores the id without reloading; the next fetch uses it.
        this.classId = classId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code AppConst.ONE reloads the list.
        if (requestCode == AppConst.ONE) {
            onRefresh();
        }

    }
}
