/*
 * Lists a member's collected book images in a two-column staggered grid, paging through BookHelper
 * and using the refresh and load-more handling of BaseListFragment. initView reads memberId from
 * the host activity's intent and starts the first load. getNewDataList and getMoreDataList both go
 * through getCollectBookSingle, which tracks currentPage and passes a successful body to setList.
 * Tapping an item's child view opens all loaded images in PicHttpShareActivity at that position. A
 * long press asks for confirmation, deletes that collection entry on the server, and removes the
 * row once the server reports success.
 */
package cn.zenmedor.ipad.fragment.book;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicHttpShareActivity;
import cn.zenmedor.ipad.adapter.mine.BookCollectSingleAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CollectBookSingleFragment extends BaseListFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    BookCollectSingleAdapter bookCollectSingleAdapter;
    /**
     * Stays 0 when the intent has no memberId extra; requests are then sent with 0.
     */
    int memberId = 0;

    @Override
    protected void initView() {
        super.initView();
        memberId = getActivity().getIntent().getIntExtra("memberId", 0);
        // The first load starts here, so memberId must be read before it.
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bookCollectSingleAdapter = new BookCollectSingleAdapter(null);
        bookCollectSingleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly(false), items animate each time they come into view, not only the first
        // time.
        bookCollectSingleAdapter.isFirstOnly(false);
        bookCollectSingleAdapter.setOnLoadMoreListener(this, recyclerView);
        bookCollectSingleAdapter.setOnItemChildClickListener(this);
        bookCollectSingleAdapter.setOnItemChildLongClickListener(this);
        recyclerView.setAdapter(bookCollectSingleAdapter);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getCollectBookSingle(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getCollectBookSingle(isLoadMore);
    }

    /**
     * A fresh load resets the page to 1 and a load-more advances it. A failed load-more steps
     * back, so a retry asks for the same page again.
     */
    public void getCollectBookSingle(final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        BookHelper.findBookSheetCollectList(memberId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The load-more footer is finished only for load-more calls. A reply whose result
                // HttpSee rejects leaves the list unchanged.
                if(isLoadMore){
                    bookCollectSingleAdapter.loadMoreComplete();
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result))
                    setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                if (isLoadMore) {
                    currentPage--;
                }
                bookCollectSingleAdapter.loadMoreFail();
                setRefreshing(refreshLayout, false);
                // On failure the empty layout is set, so a first load that fails shows the empty
                // view.
                bookCollectSingleAdapter.setEmptyView(R.layout.layout_empty);
                super.onError(response);
            }
        });
    }

    private void setList(String json, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            List<Attachment> list = JSONArray.parseArray(jsonArray.toString(), Attachment.class);
            // Non-empty data is appended on load-more and replaces the list on a fresh load. An
            // empty page shows the empty layout only on a fresh load, and loadMoreEnd stops
            // further paging in both cases.
            if (list != null && list.size() > 0) {
                if(isLoadMore){
                    bookCollectSingleAdapter.loadMoreComplete();
                    bookCollectSingleAdapter.addData(list);
                }else {
                    bookCollectSingleAdapter.setNewData(list);
                    setRefreshing(refreshLayout, false);
                }
            } else {
                if(!isLoadMore){
                    bookCollectSingleAdapter.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                bookCollectSingleAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // URLs are collected from every loaded item in adapter order, so position points at the
        // tapped image inside imgList.
        ArrayList<String> imgList = new ArrayList<String>();
        List<Attachment> attachmentList = bookCollectSingleAdapter.getData();
        for (int i = 0; i < bookCollectSingleAdapter.getData().size(); i ++){
            imgList.add(bookCollectSingleAdapter.getItem(i).getFileRemotePath());
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), PicHttpShareActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("imgList",imgList);
        startActivity(intent);
        return true;
    }

    /**
     * 方法描述：长按删除
     *
     * @param: [adapter, view, postion]
     * @return: void
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int postion) {
        DialogUtil.showWarn(getActivity(), "删除", "删除本收藏？", new Callback() {
            @Override
            public void onResult(Result result) {
                // The position captured at the long press picks the collection id when the user
                // confirms, and the same position is removed after success.
                removeCollect(String.valueOf(bookCollectSingleAdapter.getItem(postion).getId()), postion);
            }
        });
    }

    private void removeCollect(String collectId, final int position) {
        uiSwitch(1);
        // uiSwitch is called with 1 before the request, 2 when a reply arrives and 3 on failure.
        BookHelper.removeCollections(member, collectId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                JSONObject jsonObject = JSON.parseObject(response.body());
                String result = jsonObject.getString("result");
                // The row is removed only when the server reports success; any other result leaves
                // the list as it is and shows a snackbar.
                if (HttpSee.isSuccess(result)) {
                    Snackbar.make(recyclerView, "删除成功！", Snackbar.LENGTH_SHORT).show();
                    bookCollectSingleAdapter.remove(position);
                } else {
                    Snackbar.make(recyclerView, "删除失败！", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("删除失败");
                super.onError(response);
            }
        });
    }
}
