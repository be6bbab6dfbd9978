/*
 * Shows a four-column grid of internal books loaded page by page through BookHelper.getInnerBook;
 * BaseListActivity drives refresh and load-more through getNewDataList and getMoreDataList, both
 * funnelled into getBooks, which replaces or appends data and steers the adapter's load-more
 * state. The tick is stored on each Goods item, so the sure action only gathers the checked ones
 * from the loaded data.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookInterDataAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Goods;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks picture books from the school's internal materials for a school web page: tapping ticks a
 * book, the sure action returns the ticked ones as the "goods" list (result code 1).
 */
public class BookInteDataActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds every loaded page; the ticks are read back from its data.
     */
    private BookInterDataAdapter bookAdapter;

    @Override
    protected void initData() {
        super.initData();
        initToolbar(toolbar, false, true, "选择图集");
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        bookAdapter = new BookInterDataAdapter(null);
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(this);
        // Reaching the end of the grid triggers this activity's load-more handling, which leads to
        // getMoreDataList.
        bookAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getBooks(false);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getBooks(true);
    }

    private void getBooks(final boolean isLoadMore) {
        // A refresh asks for page 1; each load-more asks for the next, e.g. page 4 after pages 1
        // to 3.
        currentPage = isLoadMore ? currentPage + 1 : 1;
        // The two empty strings are passed to the helper on every request; only the page number
        // changes.
        BookHelper.getInnerBook(member, "", "", currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops first, so it stops whatever the body holds.
                setRefreshing(refreshLayout, false);
                List<Goods> list = null;
                try {
                    // A body that fails to parse is logged and handled below as an empty page.
                    list = JSON.parseArray(JSON.parseObject(response.body()).getString("root"), Goods.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty first page clears the grid and shows the empty layout; an empty later
                // page keeps what is loaded. In both cases loadMoreEnd stops further paging.
                if (list == null || list.size() <= 0) {
                    if (!isLoadMore) {
                        bookAdapter.setNewData(null);
                        bookAdapter.setEmptyView(R.layout.layout_empty);
                    }
                    bookAdapter.loadMoreEnd();
                } else if (isLoadMore) {
                    // Marks the load as done so the next scroll to the end can request again, then
                    // appends the page.
                    bookAdapter.loadMoreComplete();
                    bookAdapter.addData(list);
                } else {
                    // A refresh replaces the data, which also drops any earlier ticks.
                    bookAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // loadMoreFail lets the user retry the failed page from the footer.
                bookAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Goods item = bookAdapter.getItem(position);
        // The flag is flipped on the item itself and only its cell is redrawn.
        item.setChecked(!item.isChecked());
        bookAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Goods> checked = new ArrayList<>();
                // Only loaded pages are scanned, since only they can hold ticks.
                for (Goods goods : bookAdapter.getData()) {
                    if (goods.isChecked()) {
                        checked.add(goods);
                    }
                }
                // Result code 1, not RESULT_OK, so callers must check for 1; an empty list is sent
                // when nothing is ticked.
                setResult(1, new Intent().putExtra("goods", (Serializable) checked));
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
