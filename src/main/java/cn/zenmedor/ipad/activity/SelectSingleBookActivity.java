/*
 * Lets the member pick collected book sheet entries from a paged two-column staggered grid and
 * returns them wrapped as Posts. BaseListActivity supplies the toolbar, refresh layout and paging
 * hooks. Both the new-data and more-data hooks route to getCollectBookSingle, which owns the
 * currentPage arithmetic. Taps toggle an Attachment's checked flag. Unless the "multi" extra is
 * true, lastPosition is used to keep at most one item checked. The sure action sends the checked
 * items back, using the caller's "requestCode" extra as the result code.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookSingleSelectAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectSingleBookActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    BookSingleSelectAdapter bookSingleSelectAdapter;
    /**
     * Read from the "requestCode" extra, defaulting to 0. It is used as the result code, not as a
     * request code.
     */
    int REQUEST_CODE;
    int memberId;
    boolean multi;
    /**
     * -1 means nothing has been tapped yet. In single mode it marks the item to uncheck on the
     * next tap.
     */
    int lastPosition = -1;

    @Override
    protected void initData() {
        super.initData();
        // Relies on the inherited member being set before initData runs.
        memberId = member.getId();
        String title = getIntent().getStringExtra("title");
        multi = getIntent().getBooleanExtra("multi", false);
        REQUEST_CODE = getIntent().getIntExtra("requestCode", 0);
        initToolbar(toolbar, false, true, title);
        // Starts the first load through the base class refresh handling.
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bookSingleSelectAdapter = new BookSingleSelectAdapter(null);
        bookSingleSelectAdapter.setOnLoadMoreListener(this, recyclerView);
        bookSingleSelectAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(bookSingleSelectAdapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        // Ignores the flag and always loads page 1.
        getCollectBookSingle(false);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getCollectBookSingle(true);
    }

    public void getCollectBookSingle(final boolean isLoadMore) {
        // Refresh resets to page 1, and load-more advances first: from 3 it requests 4, and
        // onError rolls back to 3.
        if (isLoadMore) currentPage++;
        else currentPage = 1;
        BookHelper.findBookSheetCollectList(memberId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    // A load-more is marked complete as soon as any response arrives, even before
                    // the result field is checked.
                    bookSingleSelectAdapter.loadMoreComplete();
                }
                String result = JSON.parseObject(response.body()).getString("result");
                // Only a result value accepted by HttpSee.isSuccess reaches setList; otherwise
                // only a refresh stops its spinner.
                if (HttpSee.isSuccess(result)) {
                    setList(response.body(), isLoadMore);
                } else if (!isLoadMore) {
                    setRefreshing(refreshLayout, false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                if (isLoadMore) currentPage--;
                else setRefreshing(refreshLayout, false);
                // Every failure marks load-more failed and installs the empty layout. The adapter
                // shows that layout only while its list has no items.
                bookSingleSelectAdapter.loadMoreFail();
                bookSingleSelectAdapter.setEmptyView(R.layout.layout_empty);
                super.onError(response);
            }
        });
    }

    private void setList(String result, boolean isLoadMore) {
        try {
            // Parses the "root" array of the response into Attachment objects. Any exception
            // thrown here is only printed, so the adapter keeps its data and a refresh spinner
            // keeps running.
            List<Attachment> list = JSONArray.parseArray(JSON.parseObject(result).getJSONArray("root").toString(), Attachment.class);
            if (list != null && list.size() > 0) {
                if (isLoadMore) {
                    bookSingleSelectAdapter.loadMoreComplete();
                    bookSingleSelectAdapter.addData(list);
                } else {
                    bookSingleSelectAdapter.setNewData(list);
                    setRefreshing(refreshLayout, false);
                }
            } else {
                // An empty refresh shows the empty layout and stops the spinner. In both cases
                // loadMoreEnd stops further paging.
                if (!isLoadMore) {
                    bookSingleSelectAdapter.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                bookSingleSelectAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Attachment attachment = bookSingleSelectAdapter.getData().get(position);
        // Toggles the tapped item first, so tapping a checked item again unchecks it.
        attachment.setChecked(!attachment.isChecked());
        if (!multi) {
            // In single mode the previously tapped item is unchecked only if it is a different
            // item and its index is still within the current data. For example, tapping 2 and then
            // 5 leaves only 5 checked. The range test covers a refresh that shortened the list.
            if (lastPosition != position && lastPosition >= 0
                    && lastPosition < bookSingleSelectAdapter.getData().size()) {
                bookSingleSelectAdapter.getData().get(lastPosition).setChecked(false);
                bookSingleSelectAdapter.notifyItemChanged(lastPosition);
            }
        }
        // Recorded in multi mode as well, but read only when multi is false.
        lastPosition = position;
        bookSingleSelectAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        View sure = menu.findItem(R.id.action_sure).getActionView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single mode wraps the first checked attachment in a Posts whose id is the
                // attachment's id. If nothing is checked, the "posts" extra is null.
                if (!multi) {
                    Posts post = null;
                    for (Attachment attachment : bookSingleSelectAdapter.getData()) {
                        if (attachment.isChecked()) {
                            post = new Posts();
                            post.setId(attachment.getId());
                            post.setAttachment(attachment);
                            break;
                        }
                    }
                    setResult(REQUEST_CODE, new Intent().putExtra("posts", post));
                } else {
                    List<Posts> posts = new ArrayList<>();
                    for (Attachment attachment : bookSingleSelectAdapter.getData()) {
                        if (attachment.isChecked()) {
                            Posts posts1 = new Posts();
                            posts1.setId(attachment.getId());
                            posts1.setAttachment(attachment);
                            // Only multi-mode results set the artist flag.
                            posts1.setArtist(true);
                            posts.add(posts1);
                        }
                    }
                    // The list is cast to Serializable; this relies on posts being an ArrayList.
                    setResult(REQUEST_CODE, new Intent().putExtra("posts", (Serializable) posts));
                }
                // The screen closes after either branch has set the result.
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
