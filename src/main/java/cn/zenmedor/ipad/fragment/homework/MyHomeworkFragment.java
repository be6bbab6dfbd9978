/*
 * Shows a paged list of homework for a class, opens a row's submission-state screen on tap, and
 * lets the member who published a row delete it with a long press. getHomeworkList fetches a page,
 * and its success callback passes the body to setHomeWorkList, which appends rows on load-more or
 * replaces them on refresh. The class id used for fetching and for taps is the static newClassId,
 * which every instance shares and which newInstance and setClassId set. A PublishWorkEvent with
 * isPublish true reloads page 1. The fragment registers for events in initData and unregisters in
 * onDestroy.
 */
package cn.zenmedor.ipad.fragment.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.school.homework.TeaPicHomeWorkStateActivity;
import cn.zenmedor.ipad.adapter.homework.TeaHomeWorkAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.PublishWorkEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyHomeworkFragment extends BaseListFragment {


    private TeaHomeWorkAdapter homeWorkAdapter;
    private List<Homework> homeworks;
    /**
     * Static, so the last call to newInstance or setClassId on any instance decides which class
     * every instance fetches and passes to the state screen.
     */
    public static int newClassId;
    private int studentId=-1;//学生ID
    private int delivery = -1;//作业提交状态
    /**
     * When true, the next refresh empties the adapter's list before setting the new page, then
     * flips back to false.
     */
    public boolean isChange = false;
    /**
     * Read from the arguments in initData and sent with each list request through getAll.
     */
    public boolean isAll = false;

    /**
     * Stores the flags in the arguments bundle so initData can read them back, and also writes id
     * straight into the static newClassId.
     */
    public static MyHomeworkFragment newInstance(boolean isAll,int id){
        Bundle args = new Bundle();
        MyHomeworkFragment fragment = new MyHomeworkFragment();
        args.putBoolean("isAll",isAll);
        args.putInt("classId",id);
        fragment.setArguments(args);
        newClassId = id;
        return fragment;
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        homeWorkAdapter = new TeaHomeWorkAdapter(null);
        homeWorkAdapter.setOnLoadMoreListener(this, recyclerView);
        homeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                // Opens the state screen for the tapped homework with the shared class id;
                // returning true reports the click as handled.
                i.putExtra("workId", homeWorkAdapter.getItem(position).getId());
                i.putExtra("classId", newClassId);
                i.setClass(getActivity(), TeaPicHomeWorkStateActivity.class);
                startActivity(i);
                return true;
            }
        });
        homeWorkAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                //长按效果，目前定位发布人是才能删除
                try {
                    Homework homework = homeWorkAdapter.getItem(position);
                    final int homeWorkId = homework.getId();
                    // Only the member who published the homework gets the delete prompt. If the
                    // item has no member, the comparison throws and the catch below logs it, so
                    // the long press does nothing.
                    if(member.getId().equals(homework.getMember().getId())){
                        DialogUtil.showWarn(getActivity(), "删除", "删除作业？", new Callback() {
                            @Override
                            public void onResult(Result result) {
                                // position is captured at long-press time and used later to remove
                                // that row once the server confirms the delete.
                                getRemoveHomework(homeWorkId, position);
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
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
        // Without a member, nothing is registered or loaded, because both the list request and the
        // delete check read member.
        if (member == null)
            return;
        // EventBus throws if the same subscriber is registered twice, so this check lets initData
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        isAll = getArguments().getBoolean("isAll");
        // This sets the inherited classId, but list requests use newClassId instead.
        classId=getArguments().getInt("classId");
        setIsAll(isAll);
        setStuIdAndDelivery(studentId, delivery);
        onRefresh();
    }
    @Override
    public void initDataF() {
        super.initDataF();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getHomeworkList(isLoadMore);
    }

    @Subscribe
    public void onEventMainThread(PublishWorkEvent publishWorkEvent) {
        if (publishWorkEvent.isPublish) {
            getHomeworkList(false);
        }

    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getHomeworkList(isLoadMore);
    }

    public void getHomeworkList(final boolean isLoadMore) {

        // Load more moves to the next page and any other call restarts from page 1. The page is
        // advanced before the request and is rolled back on error.
        if(isLoadMore){
            currentPage++;
        }else{
            currentPage=1;
        }

        // Requests currentPage for newClassId with the flag from getAll; the success path calls
        // loadMoreComplete on refresh as well as on load-more.
        HomeworkHelper.getHomeworkListNum(member, getAll(), newClassId,1, currentPage, new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                homeWorkAdapter.loadMoreComplete();
                setRefreshing(refreshLayout,false);
                setHomeWorkList(response.body(),isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    // Example: with pages 1 and 2 shown, a load-more asks for page 3; on error
                    // currentPage returns to 2, so the next attempt asks for 3 again.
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
            // Expects an object whose root field holds the homework array; bad JSON or a missing
            // root is caught here, and the refresh spinner is stopped.
            JSONObject jsonObject = JSONObject.parseObject(result);
            homeworks = JSON.parseArray(jsonObject.get("root").toString(), Homework.class);
        } catch (Exception e) {
            e.printStackTrace();
            setRefreshing(refreshLayout, false);
        }

        if (isLoadMore) {
            // A null or empty page ends load-more, so the adapter stops asking for further pages.
            if (homeworks != null && homeworks.size() > 0) {
                homeWorkAdapter.addData(homeworks);
            } else {
                homeWorkAdapter.loadMoreEnd();
            }
        } else {
            if (isChange) {
                homeWorkAdapter.getData().clear();
                isChange = !isChange;
            }
            // A refresh replaces every row with the fetched page.
            homeWorkAdapter.setNewData(homeworks);
        }
    }


    public void setIsAll(boolean all) {
        isAll = all;
    }
    public boolean getAll() {
        return isAll;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getRemoveHomework(int workId, final int positon) {
        // Delete uses the class saved in preferences under classInfo rather than newClassId.
        OrgClasses newClasses = PrefUtils.getObject(getActivity(), "classInfo", OrgClasses.class);
        HomeworkHelper.removeHomework(workId, member.getId(), newClasses.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    String result = jsonObject.getString("result");
                    // The body's result field decides success through HttpSee.isSuccess, and only
                    // then is the row at the captured position removed.
                    if (HttpSee.isSuccess(result)) {
                        Snackbar.make(recyclerView, "删除成功", Snackbar.LENGTH_LONG).show();
                        homeWorkAdapter.remove(positon);
                    } else {
                        Snackbar.make(recyclerView, "删除失败", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("删除失败");
                super.onError(response);
            }

        });
    }

    /**
     * Changes the class id shared by all instances, then reloads the list for it.
     */
    public void setClassId(int classId){
        newClassId = classId;
        onRefresh();
    }
}
