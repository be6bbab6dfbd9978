/*
 * Shows the signed-in student's exam results in a list. initData reads the stored class for the
 * toolbar title and calls onRefresh. getNewDataList goes through getAchievementList, which
 * requests results for the member and hands the response to setAchievement. That method parses the
 * "root" array of StudentExam. It shows a failure layout when a reload returns no rows, and
 * otherwise replaces or appends the adapter data.
 */
package cn.zenmedor.ipad.activity.school.achievement;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.achievement.StuAchievementListAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.achievement.AchievementHelper;
import cn.zenmedor.ipad.pojo.StudentExam;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @description 学生的成绩
 */

public class StuAchievementActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    private StuAchievementListAdapter stuAchievementListAdapter ;
    /**
     * Holds only the last parsed response; the adapter keeps the rows on screen.
     */
    List<StudentExam> list = null ;
    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        stuAchievementListAdapter = new StuAchievementListAdapter(null) ;
        stuAchievementListAdapter.openLoadAnimation(2);
        stuAchievementListAdapter.isFirstOnly(false);
        // No load-more listener is registered, so rows come from reloads that replace the data.
        stuAchievementListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(stuAchievementListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // member is required because it is the only argument sent with the results request.
        if (member == null) return;
        //根据pref工具类获取班级id
        OrgClasses classes = PrefUtils.getObject(this, "classInfo",OrgClasses.class);
        if(null!=classes) {
            classId = classes.getId() ;
            initToolbar(toolbar,false,true,classes.getClassName());
        }
        //初次加载数据
        onRefresh() ;
    }

    @Override
    protected void getNewDataList(boolean animate) {
        getAchievementList(animate);
    }

    @Override
    protected void getMoreDataList(boolean animate) {
    }

    private void getAchievementList(final boolean animate){
        // true advances currentPage and false resets it to 1, the same page bookkeeping as the
        // class list screen.
        if(animate){
            currentPage++ ;
        }else {
            currentPage = 1 ;
        }

        // Fetches the results for this member and reports back through the success or error
        // callback below.
        AchievementHelper.getStuAchievement(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(animate){
                    stuAchievementListAdapter.loadMoreComplete();
                }
                setAchievement(response.body(),animate);
                // The refresh indicator is cleared once the response has been applied.
                setRefreshing(refreshLayout,false);
            }

            @Override
            public void onError(Response<String> response) {
                if(animate){
                    stuAchievementListAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout,false);
                super.onError(response);
            }
        });
    }

    /**
     * Parses the "root" array of StudentExam; bad JSON or a missing root throws and is only
     * logged.
     */
    private void setAchievement(String response,boolean animate){
        try {
            JSONObject jsonObject = JSONObject.parseObject(response);
            list = JSON.parseArray(jsonObject.get("root").toString(),StudentExam.class);
            // An empty list from a reload swaps in the loading_fail layout as the empty view. A
            // null list, or an empty append, leaves the empty view unchanged.
            if(!animate && null != list && list.size() <= 0) {
                stuAchievementListAdapter.setEmptyView(R.layout.loading_fail);
            }
            // A null or empty list ends load-more and keeps the rows currently shown.
            if (null == list || list.size() <= 0 ) {
                stuAchievementListAdapter.loadMoreEnd();
                return ;
            }
            if(animate){
                stuAchievementListAdapter.addData(list);
            }else{
                stuAchievementListAdapter.setNewData(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("pos",position);
        startActivity(intent);
    }
}
