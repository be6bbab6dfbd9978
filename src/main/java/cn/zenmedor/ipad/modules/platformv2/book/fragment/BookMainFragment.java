/*
 * Shows the e-book home page: a horizontal row of filter tags above a three-column grid of books,
 * with pull-to-refresh and paging. initView wires both lists and their listeners. initData creates
 * the presenter, asks it for tags, and starts a refresh. The presenter answers through showTags
 * and showBooks. currentTag, the single checked tag, decides which category onRefresh and
 * onLoadMoreRequested request.
 */
package cn.zenmedor.ipad.modules.platformv2.book.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.book.adapter.BookResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.adapter.BookTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.presenter.BookMainPresenter;
import cn.zenmedor.ipad.modules.platformv2.book.viewfeatures.BookMainView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子书主页
 */
public class BookMainFragment extends BaseFragmentLazy<BookMainPresenter> implements BookMainView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view_year)
    RecyclerView recyclerViewYear;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    BookTagAdapter bookTagAdapter;

    BookResourceAdapter bookResourceAdapter;
    /**
     * Set by initYearTags during initView, so the refresh and load-more callbacks can read its
     * name without a null check.
     */
    Tag currentTag;

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);

        //book list
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first refresh supplies the list through setNewData.
        bookResourceAdapter = new BookResourceAdapter(null);
        recyclerView.setAdapter(bookResourceAdapter);
        // The adapter calls onLoadMoreRequested when the grid is scrolled to its end, until
        // loadMoreEnd is called.
        bookResourceAdapter.setOnLoadMoreListener(this, recyclerView);
        bookResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource book = bookResourceAdapter.getItem(position);
            // The preview screen receives the resource id and title as extras.
            startActivity(new Intent(getContext(), BookPreviewActivity.class).putExtra("contentId", book.id).putExtra("title", book.title));
        });

        //tags
        recyclerViewYear.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Turns off the change animation on the tag row, whose items are redrawn whenever the
        // selection moves.
        RecyclerView.ItemAnimator itemAnimator = recyclerViewYear.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        bookTagAdapter = new BookTagAdapter(initYearTags());
        recyclerViewYear.setAdapter(bookTagAdapter);
        bookTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears the old selection before marking the new one, which keeps exactly one tag
            // checked. Clicking the tag that is already selected just selects it again and
            // reloads.
            if (currentTag != null) currentTag.checked = false;
            Tag tag = bookTagAdapter.getItem(position);
            tag.checked = true;
            currentTag = tag;
            // The whole list is redrawn so that both the old chip and the new chip repaint.
            bookTagAdapter.notifyDataSetChanged();
            // autoRefresh ends in onRefresh, which reloads the first page for the new currentTag.
            refreshLayout.autoRefresh();
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because onRefresh calls it straight away.
        mPresenter = new BookMainPresenter(this);

        //init tags
        mPresenter.getTags();

        //init books
        refreshLayout.autoRefresh();
    }

    /**
     * Makes the built-in 精品 tag, already checked, and makes it currentTag. Tags from the server
     * are appended after it by showTags.
     */
    private List<Tag> initYearTags() {
        List<Tag> tagList = new ArrayList<>();
        Tag tag = new Tag();
        tag.name = "精品";
        tag.checked = true;
        tagList.add(tag);
        currentTag = tag;
        return tagList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_main_book;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The built-in tag is recognised by name and requested as category 0; any other tag sends
        // its own id. The false flag marks a refresh rather than a load-more.
        if ("精品".equals(currentTag.name)) {
            mPresenter.getBooks(0, false);
        }else {
            mPresenter.getBooks(currentTag.id, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if ("精品".equals(currentTag.name)) {
            mPresenter.getBooks(0, true);
        }else {
            mPresenter.getBooks(currentTag.id, true);
        }
    }

    @Override
    public void showTags(List<Tag> data) {
        // A null or empty reply leaves the 精品 tag as the only choice.
        if (data != null && data.size() > 0) {
            bookTagAdapter.addData(data);
        }
    }

    @Override
    public void showBooks(List<Resource> data, boolean isLoadMore) {
        // A load-more closes the loading footer and appends the items. A refresh stops the spinner
        // and replaces the whole list; null data empties it.
        if (isLoadMore) {
            bookResourceAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                bookResourceAdapter.addData(data);
            }
        } else {
            refreshLayout.finishRefresh();
            bookResourceAdapter.setNewData(data);
        }
        // A page size of 20 is assumed. A reply of 12 items, for example, ends paging, while
        // exactly 20 keeps it open. A null reply also ends paging.
        if (data == null || data.size() < 20) {
            bookResourceAdapter.loadMoreEnd();
        }
    }
}
