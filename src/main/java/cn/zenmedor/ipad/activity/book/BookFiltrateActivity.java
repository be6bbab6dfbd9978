/*
 * Lists books from one category in a four-column grid, loading pages from the server through
 * BookHelper and handling pull-to-refresh and load-more through the base list activity. The type
 * extra picks the request: 1 runs getBigBook, any other value getLittleBook, both for fresh loads
 * and for further pages. Both requests step currentPage the same way and hand the JSON reply to
 * setList, which fills or extends the adapter and ends paging on an empty page. A tapped item
 * opens a reading screen: a web reader when its download label carries no OffLineRes tag, the
 * local reader when it does.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * type:
 * 1:大课程
 * 其他：示范本
 */
@Deprecated
public class BookFiltrateActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {


    private BookAdapter bookAdapter;
    /**
     * Category code sent with both requests.
     */
    private int code;
    /**
     * Shown as the toolbar title and sent only with getBigBook.
     */
    private String name;
    int type = 1;

    @Override
    protected void initData() {
        super.initData();
        code = getIntent().getIntExtra("code", 0);
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 1);
        initToolbar(toolbar, false, true, name);
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Four columns per row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The adapter starts with no data; setList fills it when a reply arrives.
        bookAdapter = new BookAdapter(null, this);
        recyclerView.setAdapter(bookAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    protected void getNewDataList(boolean isFirst) {
        if (type == 1) {
            getBigBook(isFirst);
        } else {
            getLittleBook(isFirst);
        }
    }

    @Override
    protected void getMoreDataList(boolean isFirst) {
        if (type == 1) {
            getBigBook(isFirst);
        } else {
            getLittleBook(isFirst);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A non-null OffLineRes tag on the item's download label routes the tap to the local
        // reader instead of the web page.
        TextView tv_download = (TextView) view.findViewById(R.id.tv_download);
        OffLineRes tag = (OffLineRes) tv_download.getTag();
        if (tag == null) {
            Goods goods = bookAdapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(this, NewsWebActivity.class);
            intent.putExtra("goods", goods);
            // The web reader URL appends the item id and the member's id, role id and org id as
            // query parameters, ending with upload=1.
            intent.putExtra("url", HttpServerURI.BOOK_READ + goods.getId() + "&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId() + "&upload=1");
            startActivity(intent);
        } else {
            //已经下载过了，查看本地下载
            Intent intent = new Intent();
            intent.putExtra("isLocal", true);
            intent.putExtra("offLineRes", tag);
            intent.setClass(this, BookReadActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 大课程
     *
     * @param isFirst
     */
    private void getBigBook(final boolean isFirst) {
        // true steps to the next page, for example from 2 to 3; false restarts a refresh at page
        // 1.
        if (isFirst) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        BookHelper.getBigBook(code, name, currentPage, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // setList calls loadMoreComplete again for a non-empty page, so a load-more
                    // can complete twice.
                    if (isFirst) {
                        bookAdapter.loadMoreComplete();
                    }
                    setList(s, isFirst);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(BookFiltrateActivity.this, e.getMessage());
                setRefreshing(refreshLayout, false);
                if (isFirst) {
                    // Undoes the increment so a retried load-more requests the same page again.
                    currentPage--;
                    bookAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 示范本
     *
     * @param isFirst
     */
    private void getLittleBook(final boolean isFirst) {
        if (isFirst) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        BookHelper.getLittleBook(code, currentPage, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    setList(s, isFirst);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    ToastUtil.showToast(BookFiltrateActivity.this, e.getMessage());
                    setRefreshing(refreshLayout, false);
                    if (isFirst) {
                        currentPage--;
                    }
                    // Unlike getBigBook, this also runs loadMoreFail after a failed refresh, and a
                    // failure inside the handler is only printed.
                    bookAdapter.loadMoreFail();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void setList(String s, boolean isMore) {
        // The reply is a JSON object whose root field holds the array of Goods.
        JSONObject jsonObject = JSON.parseObject(s);
        String m = jsonObject.getString("root");
        List<Goods> goods = JSON.parseArray(m, Goods.class);
        ArrayList<Goods> mlist = (ArrayList<Goods>) goods;
        // A null or empty page means there is no more data.
        if (mlist != null && mlist.size() > 0) {
            if (isMore) {
                bookAdapter.loadMoreComplete();
                bookAdapter.addData(mlist);
            } else {
                // A refresh replaces the adapter's list and stops the refresh spinner.
                bookAdapter.setNewData(mlist);
                setRefreshing(refreshLayout, false);
            }
        } else {
            // An empty first page shows the empty layout; an empty later page only ends further
            // load-more.
            if (!isMore) {
                bookAdapter.setEmptyView(R.layout.layout_empty);
                setRefreshing(refreshLayout, false);
            }
            bookAdapter.loadMoreEnd();
        }
    }
}
