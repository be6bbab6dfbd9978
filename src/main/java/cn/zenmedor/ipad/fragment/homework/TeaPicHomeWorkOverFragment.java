/*
 * Shows the students' submissions for one picture homework as a four-column paged grid, and sends
 * each tap to a teacher, owner or viewer screen. Paging runs through getHomeworkList: it sets
 * currentPage, asks HomeworkHelper for that page of the homework and class given by the setters,
 * and hands the body to setHomeWorkList, which replaces or extends the adapter. Loading starts
 * from initDataF only when member is present. That call also subscribes to ModifyEvent and
 * LookHomeworkEvent, so either event reloads page one, and onDestroy unsubscribes.
 */
package cn.zenmedor.ipad.fragment.homework;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.school.homework.AskHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.StuModifyHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaBigPicHomeWorkActivity;
import cn.zenmedor.ipad.adapter.homework.HomePicWorkStateAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.HomeworkAttachModel;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.event.LookHomeworkEvent;
import cn.zenmedor.ipad.pojo.event.ModifyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 老师端已经结束批改页面/图片作业
 */
public class TeaPicHomeWorkOverFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * classId and homeworId must be set from outside before loading, because every page request
     * and every intent started on tap uses them.
     */
    private int classId;
    private int homeworId;
    /**
     * teaMember is the teacher compared against the inherited member on tap. It stays null until
     * setTeaMember is called, and until then every tap only shows a snackbar.
     */
    private Member teaMember;
    private HomePicWorkStateAdapter homeWorkAdapter;
    /**
     * Holds only the latest parsed page, not the whole list the adapter shows.
     */
    private List<StudentsHomework> homeworks;

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Four columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first refresh fills it.
        homeWorkAdapter = new HomePicWorkStateAdapter(null , member);
        homeWorkAdapter.openLoadAnimation(2);
        // false plays the load animation again each time an item scrolls back into view, not only
        // the first time it appears.
        homeWorkAdapter.isFirstOnly(false);
        // Scrolling near the end calls back into this fragment's load-more handling for this
        // recycler view.
        homeWorkAdapter.setOnLoadMoreListener(this , recyclerView);
        homeWorkAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(homeWorkAdapter);
    }

    @Override
    public void initDataF() {
        super.initDataF();
        // Without a logged-in member nothing is subscribed or loaded, so the grid stays empty.
        if(member == null){
            return;
        }
        //注册订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(ModifyEvent event){
        if(event.isModify){
            //重新加载最新的数据
            getHomeworkList(false);
        }
    }

    /**
     * Does the same page-one reload as the ModifyEvent handler, here driven by isLook.
     */
    @Subscribe
    public void onEventMainThread(LookHomeworkEvent event){
        if(event.isLook){
            //重新加载最新的数据
            getHomeworkList(false);
        }
    }

    public void setHomeworId(int homeworId) {
        this.homeworId = homeworId;
    }
    public void setClassId(int classId) {
        this.classId = classId;
    }
    public int getClassId() {
        return classId;
    }
    public int getHomeworId() {
        return homeworId;
    }

    public void setTeaMember(Member teaMember) {
        this.teaMember = teaMember;
    }

    /**
     * Returns teaMember, not the inherited member used for the role checks on tap.
     */
    public Member getMember(){
        return  teaMember ;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Refresh and load-more both end up in getHomeworkList, and only the flag decides which page
     * is fetched.
     */
    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getHomeworkList(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getHomeworkList(isLoadMore);
    }


    /**
     * 获取作业列表
     * isLoadMore = true 表示加载更多
     */
    public void getHomeworkList(final boolean isLoadMore) {
        // The page changes before the request. A refresh resets it to 1 and a load-more advances
        // it, so from page 2 the next load-more asks for page 3.
        if (isLoadMore) {
            currentPage++;
        }else{
            currentPage = 1 ;
        }
        HomeworkHelper.getPicHomeWork(getHomeworId(), getClassId() ,currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    // The load-more footer is completed before parsing, so it does not stay in its
                    // loading state if a later step throws.
                    if(isLoadMore){
                        homeWorkAdapter.loadMoreComplete();
                    }
                    refreshLayout.setRefreshing(false);
                    setHomeWorkList(response.body(), isLoadMore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Stepping the page back makes the next load-more retry the page that failed. A
                // failure on page 3 returns currentPage to 2, and the retry asks for 3 again.
                if(isLoadMore){
                    currentPage--;
                    homeWorkAdapter.loadMoreFail();
                }
                super.onError(response);

            }
        });
    }


    private void setHomeWorkList(String body, boolean isLoadMore) {


        try{
            // The list sits under the root key, and each entry maps to a StudentsHomework.
            homeworks = JSON.parseArray(JSONObject.parseObject(body).get("root").toString(), StudentsHomework.class) ;
        }catch (Exception e){
            e.printStackTrace();
        }

        // An empty or missing page on load-more ends paging, so the adapter stops asking for more.
        // A refresh instead replaces the grid with whatever was parsed.
        if(isLoadMore){
            if(homeworks == null || homeworks.size() <= 0){
                homeWorkAdapter.loadMoreEnd();
            }else{
                homeWorkAdapter.addData(homeworks);
            }
        }else{
            setRefreshing(refreshLayout, false);
            refreshLayout.setRefreshing(false);
            homeWorkAdapter.setNewData(homeworks);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The ownership checks below need both the viewing member and the teacher.
        if(member == null || teaMember == null){
            Snackbar.make(recyclerView , "未检查到老师批改信息" , Snackbar.LENGTH_LONG).show();
            return;
        }


        List<HomeworkAttachModel> helpImgsList = new ArrayList<>();


        // Attachments reach the next screen through IntentHelper, not as an intent extra. The
        // screens below that use them open only when the list is non-empty.
        helpImgsList = homeWorkAdapter.getItem(position).getHomeworkAttachments() ;

        final StudentsHomework howework = homeWorkAdapter.getItem(position);

        // For state 0, the teacher who posted the homework opens the big-picture screen and
        // another teacher is refused. The student who submitted it can open the modify screen from
        // the snackbar action, and anyone else gets no response.
        if(homeWorkAdapter.getItem(position).getState() == 0){
            // Role id 1 together with an id match against teaMember marks the viewer as the
            // teacher in charge.
            if(member.getRoleId() != null && member.getRoleId().equals(1) && teaMember.getId().equals(member.getId())){//老师
                if(helpImgsList != null && helpImgsList.size() > 0){
                    IntentHelper.setIntentAttachment(helpImgsList);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TeaBigPicHomeWorkActivity.class);
                    intent.putExtra("homework",howework);
                    intent.putExtra("classId",getClassId());
                    startActivity(intent);
                }
            }else if(member.getRoleId() != null && member.getRoleId().equals(1) && !teaMember.getId().equals(member.getId())){//老师
                Snackbar.make(recyclerView , "不是你发布的作业,不能修改" , Snackbar.LENGTH_SHORT).show();
            }else if(member.getId().equals(howework.getMember().getId())){//自己的作业
                Snackbar.make(recyclerView , "未审阅，可以修改作业！" , Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), StuModifyHomeWorkActivity.class);
                        intent.putExtra("id",howework.getHomeworkId());
                        intent.putExtra("homework",howework);
                        intent.putExtra("classId",classId);
                        startActivity(intent);
                    }
                }).show();

            }
        }else if(homeWorkAdapter.getItem(position).getState() == 1
                || homeWorkAdapter.getItem(position).getState() == 2){

            if(helpImgsList != null && helpImgsList.size() > 0){
                IntentHelper.setIntentAttachment(helpImgsList);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AskHomeWorkActivity.class);
                intent.putExtra("teaMember",teaMember);
                intent.putExtra("homework",howework);
                intent.putExtra("classId",getClassId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initDataF.
        EventBus.getDefault().unregister(this);
    }
}
