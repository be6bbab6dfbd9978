/*
 * Shows a paged, four-column grid of Goods fetched through BookHelper, lets the user tick items,
 * and returns the ticked items to the caller. The type extra picks the request: 1 calls getBigBook
 * with code and name, and any other value calls getLittleBook with code alone. Both request
 * methods share the inherited currentPage counter and pass the response body to setList, which
 * fills, appends to or empties the adapter. Pressing the menu's action view collects every checked
 * Goods and finishes with result code 1.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookInterDataAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Goods;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 此Activity作废
 */
@Deprecated
public class BookInteDataFiltrateActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener  {

    /**
     * Chooses the data source in both list callbacks and defaults to 1 when the extra is absent.
     */
    int type = 1;
    private int code;
    private String name;
    private BookInterDataAdapter bookAdapter;

    @Override
    protected void initData() {
        super.initData();
        // The extras are read before onRefresh below because the request methods use code, name
        // and type.
        code = getIntent().getIntExtra("code",0);
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type",1);
        initToolbar(toolbar,false,true,name);
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // The grid has four columns, and the adapter starts with no data until setList fills it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        bookAdapter = new BookInterDataAdapter(null);
        recyclerView.setAdapter(bookAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);

        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void getNewDataList(boolean loadMore) {
        // Refresh and load-more go through the same dispatch; only the loadMore flag differs, and
        // it drives the page counter.
        if (type == 1){
            getBigBook(loadMore);
        }else {
            getLittleBook(loadMore);
        }
    }

    @Override
    protected void getMoreDataList(boolean loadMore) {
        if (type == 1){
            getBigBook(loadMore);
        }else {
            getLittleBook(loadMore);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the check mark in place and redraws only that cell; the state is kept on the
        // Goods object, so it lasts until setNewData replaces the list.
        Goods item = bookAdapter.getData().get(position);
        item.setChecked(!item.isChecked());
        bookAdapter.notifyItemChanged(position);
    }

    private void getBigBook(final boolean loadMore) {
        // A refresh restarts at page 1 and load-more asks for the next page, so currentPage 3
        // requests page 4, and a failed request steps it back to 3.
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        BookHelper.getBigBook(code, name, currentPage, new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (loadMore) {
                        bookAdapter.loadMoreComplete();
                    }
                    // An exception thrown while parsing is printed and swallowed, and parsing
                    // happens before setList touches the adapter.
                    setList(response.body(), loadMore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                showToast("请求失败");
                if (loadMore) {
                    // Undoes the increment made before the request, so the next scroll retries the
                    // same page.
                    currentPage--;
                    bookAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void getLittleBook(final boolean loadMore) {
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        // Unlike getBigBook, this request sends only code and the page, not name.
        BookHelper.getLittleBook(code, currentPage,new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    setList(response.body(), loadMore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                try {
                    showToast("请求失败");
                    setRefreshing(refreshLayout, false);
                    if (loadMore) {
                        currentPage--;
                    }
                    // This runs for refreshes as well as load-more, and any exception from these
                    // UI calls is dropped so that super.onError still runs.
                    bookAdapter.loadMoreFail();
                }catch (Exception e){

                }
                super.onError(response);
            }
        });
    }

    private void setList(String responseString, boolean isLoadMore) {
        // Expects a JSON object whose root field holds an array of Goods; a null or empty array
        // takes the empty branch below.
        JSONObject jsonObject = JSON.parseObject(responseString);
        String root = jsonObject.getString("root");
        ArrayList<Goods> pageList = (ArrayList<Goods>) JSON.parseArray(root, Goods.class);
        if (pageList == null || pageList.size() <= 0) {
            // An empty first page shows the empty layout and stops the spinner, and an empty page
            // of either kind calls loadMoreEnd so that paging stops.
            if (!isLoadMore) {
                bookAdapter.setEmptyView(R.layout.layout_empty);
                setRefreshing(refreshLayout, false);
            }
            bookAdapter.loadMoreEnd();
            return;
        }
        if (isLoadMore) {
            bookAdapter.loadMoreComplete();
            bookAdapter.addData(pageList);
        } else {
            // A refresh replaces the whole list, which also drops any check marks.
            bookAdapter.setNewData(pageList);
            setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        MenuItem item = menu.findItem(R.id.action_sure);
        View actionView = item.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects checked items in list order; with nothing checked, an empty list is
                // still returned under goods.
                List<Goods> data = bookAdapter.getData();
                List<Goods> goodses = new ArrayList<>();
                if (data!=null && data.size()>0){
                    for (Goods goods : data){
                        if (goods.isChecked()){
                            goodses.add(goods);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("goods",(Serializable)goodses);
                // Finishes with result code 1, with the selection stored as a Serializable
                // ArrayList under the goods key.
                setResult(1, intent);
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
