/*
 * Shows, in a four-column grid, the students a request with status value 1 returns for one
 * homework in a class, loading more students as the grid scrolls. The caller sets the class and
 * homework ids through setClassId and setHomeworId before loading. The first load runs from
 * initDataF once a member is present. getWorkStuState fetches a page, and setStudentList parses it
 * into members for the adapter.
 */
package cn.zenmedor.ipad.fragment.homework;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.adapter.homework.HomeWorkStateAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeaPicHomeWorkDoingFragment extends BaseListFragment {


    private HomeWorkStateAdapter homeWorkStateAdapter;
    private List<Homework> homeworks;
    private List<Member> members;

    /**
     * Declared here, so it hides the inherited classId; setClassId and the request use only this
     * field.
     */
    private int classId;
    private int homeworId;


    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView){
        // Four columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4,GridLayoutManager.VERTICAL,false));
        homeWorkStateAdapter = new HomeWorkStateAdapter(null);
        homeWorkStateAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        homeWorkStateAdapter.isFirstOnly(false);
        homeWorkStateAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(homeWorkStateAdapter);
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    @Override
    public void initDataF() {
        super.initDataF();
        if (member == null)
            return;
        onRefresh();
    }


    @Override
    protected void initView() {
        super.initView();
    }

    public void setHomeworId(int id) {
        homeworId = id;
    }

    public int getHomeworId() {
        return homeworId;
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getWorkStuState(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getWorkStuState(isLoadMore);
    }

    public void getWorkStuState(final boolean isLoadMore){

        // Load-more advances the page before the request; a refresh restarts at page 1.
        if(isLoadMore){
            currentPage++;
        }else{
            currentPage=1;
        }
        HomeworkHelper.getHomeworkStuState(getHomeworId(),1,classId,currentPage, new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout,false);
                setStudentList(response.body(),isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout,false);
                if (isLoadMore) {
                    // Example: a failed request for page 3 resets currentPage to 2, so the next
                    // load-more asks for 3 again.
                    currentPage--;
                    homeWorkStateAdapter.loadMoreFail();
                }
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setStudentList(String result, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // fastjson's getJSONArray returns null when root is absent; the exception that follows
            // is caught below, and the rows stay as they were.
            members = JSON.parseArray(jsonObject.getJSONArray("root").toJSONString(),Member.class);
            // An empty page ends load-more only during a load-more; an empty refresh still
            // replaces the grid through setNewData.
            if ((members == null || members.size() <= 0) && isLoadMore) {
                homeWorkStateAdapter.loadMoreEnd();
                return;
            }
            if (isLoadMore) {
                homeWorkStateAdapter.addData(members);
                // loadMoreComplete follows addData so the adapter can ask for the next page.
                homeWorkStateAdapter.loadMoreComplete();
            }else {
                homeWorkStateAdapter.setNewData(members);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
