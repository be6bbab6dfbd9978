/*
 * Shows a paged picture list for the category in the "catId" extra, with the toolbar title taken
 * from the "title" extra. getTeaRes requests a page through TeaHelper.getMyTeaRes and setList
 * parses the "root" posts into PictureAdapter. Here isRefresh true means the next page and false
 * means page 1.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.tea.TeaHelper;
import cn.zenmedor.ipad.pojo.Posts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeaHelpPicActivity extends BaseListActivity {
    private PictureAdapter pictureAdapter;
    private String catId;

    @Override
    protected void initData() {
        super.initData();
        catId=getIntent().getStringExtra("catId");
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        String stringExtra = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true,stringExtra);
    }


    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        pictureAdapter = new PictureAdapter(null);
        pictureAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        pictureAdapter.isFirstOnly(false);
        // The activity itself is the load-more listener, so scrolling to the end feeds back into
        // getMoreDataList.
        pictureAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(pictureAdapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        getTeaRes(isRefresh);
    }

    @Override
    protected void getMoreDataList(boolean isRefresh) {
        getTeaRes(isRefresh);
    }

    private void getTeaRes(final boolean isRefresh)
    {
        // true advances currentPage and false resets it to 1; onError undoes the advance so the
        // same page is retried. Example: page 4 fails, currentPage drops to 3, and the next scroll
        // asks for 4 again.
        if (isRefresh){
            currentPage++;
        }else
            currentPage=1;
        TeaHelper.getMyTeaRes(member,catId,currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(),isRefresh);
            }

            @Override
            public void onError(Response<String> response) {
                // The try keeps a failure in the adapter or refresh calls from skipping
                // super.onError.
                try{
                if (isRefresh) {
                    currentPage--;
                    pictureAdapter.loadMoreFail();
                }
                showToast("请求失败");
                setRefreshing(refreshLayout,false);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                super.onError(response);
            }
        });
    }

    private void setList(String json,boolean isRefresh)
    {
        try{
            // "root" is read as a string and then parsed as a Posts array; a parse failure is only
            // printed.
            String postsStr=JSONObject.parseObject(json).getString("root").toString();
            List<Posts> list= JSON.parseArray(postsStr, Posts.class);
            // Only an empty first page swaps in the loading_fail empty view.
            if (!isRefresh&&list!=null&&list.size()<=0){
                pictureAdapter.setEmptyView(R.layout.loading_fail);
            }
            // An empty page ends load-more; otherwise rows are appended for a next page, or
            // replace the list and stop the refresh for page 1.
            if (list==null||list.size()<=0)
            {
                pictureAdapter.loadMoreEnd();
            }else{
                if (isRefresh) {
                    pictureAdapter.loadMoreComplete();
                    pictureAdapter.addData(list);
                } else {
                    pictureAdapter.setNewData(list);
                    setRefreshing(refreshLayout,false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
