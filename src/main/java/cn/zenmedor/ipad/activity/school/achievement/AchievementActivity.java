/*
 * Shows a paged list of a class's achievement records and opens a chart screen for the one tapped.
 * initData reads the stored class, sets the toolbar title and calls onRefresh to start loading.
 * getNewDataList and getMoreDataList both go through getAchievementList, whose flag chooses
 * between reloading page 1 and fetching the next page. Each response's "root" array is parsed in
 * setAchievement, which either replaces or extends the adapter data.
 */
package cn.zenmedor.ipad.activity.school.achievement;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.adapter.achievement.AchievementListAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.achievement.AchievementHelper;
import cn.zenmedor.ipad.pojo.Achievement;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

public class AchievementActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    private AchievementListAdapter achievementListAdapter ;
    /**
     * Holds only the most recently parsed page; the adapter, not this field, keeps the accumulated
     * rows.
     */
    List<Achievement> list = null ;
    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Starts with no data; rows arrive later through setNewData or addData in setAchievement.
        achievementListAdapter = new AchievementListAdapter(null) ;
        achievementListAdapter.openLoadAnimation(2);
        achievementListAdapter.isFirstOnly(false);
        achievementListAdapter.setOnItemClickListener(this);
        // Ties load-more callbacks to this RecyclerView, so reaching the end of the list can
        // request the next page.
        achievementListAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(achievementListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a member there is no org id for the request, so nothing is loaded and the
        // toolbar keeps its default.
        if (member == null) return;
        //根据pref工具类获取班级id
        OrgClasses classes = PrefUtils.getObject(this, "classInfo",OrgClasses.class);
        if(null!=classes) {
            // classId is an inherited field that every later request reads; if no class was
            // stored, it keeps whatever value it already had.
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
        getAchievementList(animate) ;
    }

    private void getAchievementList(final boolean animate){
        // true means append the next page and false means reload from page 1; for example, after
        // pages 1 and 2 are shown, a load-more asks for page 3.
        if(animate){
            currentPage++ ;
        }else {
            currentPage = 1 ;
        }

        AchievementHelper.getAchievementList(member.getOrgId(),
                classId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only an append has a load-more footer to settle, so a reload skips this call.
                if(animate){
                    achievementListAdapter.loadMoreComplete();
                }
                setAchievement(response.body(),animate);
                setRefreshing(refreshLayout,false);
            }

            @Override
            public void onError(Response<String> response) {
                if(animate){
                    // Rolls the page back so a retried load-more asks for the same page again; a
                    // failed page 3 leaves currentPage at 2.
                    currentPage-- ;
                    achievementListAdapter.loadMoreFail();
                }
                // The refresh indicator is cleared whether the request succeeds or fails.
                setRefreshing(refreshLayout,false);
                super.onError(response);
            }
        });
    }

    /**
     * Expects a JSON object whose "root" member is an array of Achievement. Bad JSON or a missing
     * root throws inside the try and is only logged, which leaves the adapter as it was.
     */
    private void setAchievement(String response,boolean animate){
        try {
            JSONObject jsonObject = JSONObject.parseObject(response);
            list = JSON.parseArray(jsonObject.get("root").toString(),Achievement.class);

            // An empty or absent page tells the adapter there is nothing more to load, and the
            // rows already shown stay.
            if (null == list || list.size() <= 0 ) {
                achievementListAdapter.loadMoreEnd();
                return ;
            }
            if(animate){
                achievementListAdapter.addData(list);
            }else{
                achievementListAdapter.setNewData(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(this,TeaAchievementActivity.class);
        // Passes the whole current list, the tapped item and its position; TeaAchievementActivity
        // reads "exams" and "pos" to pick the record it charts.
        intent.putExtra("exams", (Serializable) achievementListAdapter.getData());
        intent.putExtra("exam",achievementListAdapter.getItem(position));
        intent.putExtra("title",achievementListAdapter.getItem(position).getName());
        intent.putExtra("pos",position);
        startActivity(intent);
    }
}
