/*
 * Shows a member's collected books in a three-column grid, loaded page by page through
 * BookHelper.getCollectBook for the memberId taken from the Intent. A tap opens the book, in the
 * offline reader when the item's download label carries an OffLineRes and online otherwise. In
 * share mode a tap instead toggles the book's checked flag and its place in selectList, and
 * tvCount shows how many are chosen. A long press confirms, then deletes that one collection
 * entry, posts a RemoveCollectEvent and reloads. The share button passes the selection to
 * ShareToClassUtil with myHandler, and message 10087 builds the book message and finishes the
 * screen.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.BookCollectAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.RemoveCollectEvent;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏
 */
public class BookCollectActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    private BookCollectAdapter bookAdapter;
    /**
     * Defaults to 0 when the Intent has no memberId; it is sent with every request and passed to
     * the screens this one opens.
     */
    private int memberId;
    /**
     * Created only in share mode; onSelect relies on it, and it is only reached in share mode.
     */
    private List<Goods> selectList;
    ShareToClassUtil shareToClassUtil;

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "收藏图集");
        if (SHARE_MESSAGE) {
            this.selectList = new ArrayList<>();
        }
        this.flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preShare();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();

        // memberId must be set before the first load that onRefresh starts.
        memberId = getIntent().getIntExtra("memberId", 0);
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bookAdapter = new BookCollectAdapter(null, this);
        bookAdapter.openLoadAnimation(2);
        // With isFirstOnly false, items play the load animation each time they come into view, not
        // just the first time.
        bookAdapter.isFirstOnly(false);
        bookAdapter.setOnLoadMoreListener(this, recyclerView);

        bookAdapter.setOnItemChildLongClickListener(this);
        bookAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(bookAdapter);

        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows until the first page arrives; setList turns it off for a fresh load.
        setRefreshing(refreshLayout, true);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        // A fresh load replaces all items, so any earlier selection and its count are reset to
        // match.
        if (!isLoadMore) {
            if (selectList != null && selectList.size() > 0) {
                selectList.clear();
                tvCount.setText("0");
            }
        }
        getCollectBook(false);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getCollectBook(true);
    }

    public void getCollectBook(boolean isLoadMore) {

        // Example: the first load requests page 1, and each later load-more requests the next
        // page, so 2, then 3.
        if (isLoadMore)
            currentPage++;
        else
            currentPage = 1;
        BookHelper.getCollectBook(memberId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The isLoadMore value captured here tells setList whether to append or replace.
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(BookCollectActivity.this, "请求失败");
                super.onError(response);
            }
        });
    }

    private void setList(String response, boolean isLoadMore) {
        if (response != null) {
            JSONObject jsonObject = JSONObject.parseObject(response);
            // Only a response whose result field is success is used; any other response leaves the
            // list and spinner as they are.
            if (jsonObject.get("result").equals("success")) {
                // The books are read from the collectGoods array inside root.
                List<Goods> goodsList = JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("collectGoods").toString(), Goods.class);
                if (goodsList != null && goodsList.size() > 0) {
                    // A further page is appended; a first page replaces the data and stops the
                    // refresh spinner.
                    if (isLoadMore) {
                        bookAdapter.loadMoreComplete();
                        bookAdapter.addData(goodsList);
                    } else {
                        bookAdapter.setNewData(goodsList);
                        setRefreshing(refreshLayout, false);
                    }
                } else {
                    // An empty first page shows the empty layout. Any empty page ends load-more,
                    // so no further pages are requested; for example, if page 3 comes back empty,
                    // loading stops after page 2.
                    if (!isLoadMore) {
                        bookAdapter.setEmptyView(R.layout.layout_empty);
                        setRefreshing(refreshLayout, false);
                    }
                    bookAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //如果是分享状态,点击进行选中操作
        if (SHARE_MESSAGE) {
            // Redrawing the cell shows the new checked state.
            onSelect(bookAdapter.getItem(position));
            adapter.notifyItemChanged(position);
        }
        //如果不是分享状态，就是正常的获取离线资源
        else {
            // The download label's tag decides where to go: a non-null OffLineRes opens the local
            // reader with isLocal set, otherwise the online screen gets the Goods.
            TextView tvDownLoad = (TextView) view.findViewById(R.id.tv_download);
            OffLineRes offLineRes = (OffLineRes) tvDownLoad.getTag();
            if (offLineRes == null) {
                Goods goods = (Goods) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(BookCollectActivity.this, BookOnLineActivity.class);
                intent.putExtra("goods", goods);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("isLocal", true);
                intent.putExtra("offLineRes", offLineRes);
                intent.putExtra("memberId", memberId);
                intent.setClass(BookCollectActivity.this, BookReadActivity.class);
                startActivity(intent);
            }
        }
        return true;
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        // removeBook runs from the dialog's callback with the position captured at the long press.
        DialogUtil.showWarn(this, "删除", "删除" + bookAdapter.getItem(position).getName(), new Callback() {
            @Override
            public void onResult(Result result) {
                removeBook(position);
            }
        });
    }


    /**
     * Builds a body of the form {"memberId": m, "collections": [{"id": "<id>"}]}, with the id sent
     * as a string.
     */
    private void removeBook(int position) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("id", bookAdapter.getItem(position).getId() + "");
        jsonArray.add(0, jsonObject1);
        jsonObject.put("memberId", memberId);
        jsonObject.put("collections", jsonArray);
        removeCollect(jsonObject.toJSONString());
    }

    private void removeCollect(String collection) {
        uiSwitch(1);
        MineHelper.getRemoveCollect(collection, memberId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                RemoveCollectEvent removeCollectEvent = new RemoveCollectEvent();
                removeCollectEvent.setRemove(true);
                // Other subscribers are told that a collection was removed, and this list then
                // reloads so the deleted book disappears.
                EventBus.getDefault().post(removeCollectEvent);
                onRefresh();
                Snackbar.make(toolbar, "删除成功！", Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("删除失败，稍后再试！");
                super.onError(response);
            }
        });
    }

    //分享之选择好友单独分享情况下选择 有点累杂
    private void onSelect(Goods mGoods) {
        // The book's checked flag says whether it is in the list; it is read before being flipped.
        // For example, an unchecked book is added, its flag becomes true, and the count shows 1.
        if (!mGoods.isChecked()) {
            selectList.add(mGoods);
        } else {
            selectList.remove(mGoods);
        }
        mGoods.setChecked(!mGoods.isChecked());
        tvCount.setText(selectList == null ? "0" : String.valueOf(selectList.size()));
    }

    private void preShare() {

        if (selectList != null && selectList.size() > 0) {
            // Created on the first share and reused after that.
            if (shareToClassUtil == null) {
                shareToClassUtil = new ShareToClassUtil();
            }
            if (SHARE_MESSAGE) {
                // myHandler goes to the util; handleMessages below reacts to 10087.
                shareToClassUtil.shareMuliteBook(this, R.layout.activity_book, selectList, myHandler, null);
            }
        } else {
            ToastUtil.showToast(this, "没有选择任何内容!");
        }
    }


    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 10087:
                if (SHARE_MESSAGE) {
                    buildMessageResult();
                }
                break;
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        // Uses FROM_COLLECT where BookActivity uses FROM_SYSTEM, so the built message records
        // which screen the books came from.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildBook(5, CustomMessageBuilder.FROM_COLLECT, selectList));
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
