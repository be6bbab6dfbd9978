/*
 * Shows one book's pages as a three-column grid and lets the user jump to a chosen page. initData
 * reads the goods extra and the isInner flag, wires up the adapter and refresh listener, then
 * calls onRefresh. onRefresh picks one of two BookHelper requests based on isInner. The online
 * request sorts the returned strings by the number in their last parentheses, while the inner
 * request collects attachment remote paths; both results go to setBookList. Tapping an item
 * finishes the matching reader activity and starts it again with the tapped position and the
 * goods.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookOnLineMarkAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.InnerBook;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表展示
 */
public class BookOnLineMarkActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Stays 0 when no member is set; it is sent only with the online image request.
     */
    int memberId;
    BookOnLineMarkAdapter bookOnLineMarkAdapter;
    /**
     * Replaced on every refresh, and holds the page strings that back the grid.
     */
    private List<String> list;
    /**
     * Stays 0 if the goods extra or its id is missing.
     */
    private int goodId;
    /**
     * Selects both the request used to load pages and the reader opened on tap.
     */
    private boolean isInner;
    private Goods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (member != null) {
            memberId = member.getId();
        }
        // Arguments are context, 3 spans, orientation 1 (vertical) and no reverse layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        // Starts with no data; setBookList fills it once a request returns.
        bookOnLineMarkAdapter = new BookOnLineMarkAdapter(null);
        bookOnLineMarkAdapter.isFirstOnly(false);
        recyclerView.setAdapter(bookOnLineMarkAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        bookOnLineMarkAdapter.setOnItemClickListener(this);
        goods = (Goods) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            if (goods.getId() != null) {
                goodId = goods.getId();
            }
            if (goods.getName() != null) {
                initToolbar(toolbar, false, true, goods.getName());
            }
        }
        // isInner must be read before onRefresh runs, because onRefresh branches on it.
        setRefreshing(refreshLayout, true);
        isInner = getIntent().getBooleanExtra("isInner", false);
        onRefresh();

    }

    @Override
    protected void initView() {
        super.initView();
    }


    /**
     * Loads the online book's page list for this member and book, sorts it, and shows it.
     */
    public void getBookImgs(int goodId) {
        BookHelper.getAllBookImgs(memberId, goodId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                JSONObject jsobject = JSON.parseObject(response.body());
                // A response without a "list" array only stops the spinner and leaves the grid as
                // it was.
                if (jsobject.getJSONArray("list") == null) {
                    setRefreshing(refreshLayout, false);
                    return;
                }
                list = JSON.parseArray(jsobject.getJSONArray("list").toString(), String.class);
                // Sort by the number inside the last pair of parentheses
                Collections.sort(list, new Comparator<String>() {
                    @Override
                    public int compare(String s, String t1) {
                        try {
                            // For "p (12)" and "p (3)", the text between the last "(" and the last
                            // ")" is "12" and "3", so "p (3)" sorts first and the order is
                            // ascending by number. A string with no parentheses, or with
                            // non-numeric text inside them, throws; the exception is caught and
                            // the pair compares as equal.
                            String first = s.substring(s.lastIndexOf("(") + 1, s.lastIndexOf(")"));
                            String second = t1.substring(t1.lastIndexOf("(") + 1, t1.lastIndexOf(")"));
                            return (Integer.valueOf(first.trim()).compareTo(Integer.valueOf(second.trim())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                    }
                });
                setBookList(list);
            }

            @Override
            public void onError(Response<String> response) {
                // Shows a failure toast, then hands the response on to the base callback's own
                // handling.
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Builds the page list from the inner book's attachment remote paths, in the order they
     * arrive. The list is reset before the request, so each refresh starts from empty.
     */
    public void getInnerBookImgs(int goodId) {
        list = new ArrayList<>();
        BookHelper.getInnerBookDetail(goodId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSONObject.parseObject(response.body());
                String resultTwo = result.getString("result");
                // The root object is parsed only when HttpSee reports a successful result code;
                // otherwise nothing is shown.
                if (HttpSee.isSuccess(resultTwo)) {
                    JSONObject rootOne = result.getJSONObject("root");
                    InnerBook innerBook = JSON.parseObject(rootOne.toString(), InnerBook.class);
                    List<Attachment> attachments = innerBook.getAttachments();
                    // When there are no attachments, setBookList is not called and the grid keeps
                    // its earlier data.
                    if (attachments != null && attachments.size() > 0) {
                        for (Attachment attachment : attachments) {
                            list.add(attachment.getFileRemotePath());
                        }
                        setBookList(list);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Swaps the adapter data for the given list and stops the spinner; any exception is only
     * printed.
     */
    private void setBookList(List<String> postList) {
        try {
            bookOnLineMarkAdapter.setNewData(postList);
            setRefreshing(refreshLayout, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs both from initData and from the swipe-to-refresh gesture.
     */
    @Override
    public void onRefresh() {
        if (!isInner) {
            getBookImgs(goodId);
        } else {
            getInnerBookImgs(goodId);
        }
    }

    /**
     * Uses ActivityStack to finish the reader activity of the matching type, then starts a new
     * one. The new reader receives the tapped grid position and the same goods extra.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isInner) {
            ActivityStack.finish(BookOnLineActivity.class);
        } else {
            ActivityStack.finish(BookInnerOnLineActivity.class);
        }
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("goods", goods);
        if (!isInner) {
            intent.setClass(BookOnLineMarkActivity.this, BookOnLineActivity.class);
        } else {
            intent.setClass(BookOnLineMarkActivity.this, BookInnerOnLineActivity.class);
        }
        startActivity(intent);
    }
}
