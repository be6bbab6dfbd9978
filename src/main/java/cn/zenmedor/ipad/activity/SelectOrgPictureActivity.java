/*
 * Lets the user pick internal pictures or works, filtered by an internal tag tree, and returns
 * them to the caller. initData loads the tag tree into the expandable list, then the first page of
 * items with currentTag still null. Tapping a group calls setInternalTag, which resets paging and
 * reloads. Paging shares the currentPage counter: refresh sets it to 1, load-more increments it
 * and a failed load-more steps it back. Each Posts item carries a checked flag that the sure menu
 * action reads to build the result.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.internal.InternalTagMainSelectAdapter;
import cn.zenmedor.ipad.adapter.picture.OrgPictureSelectAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectOrgPictureActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.layout_empty)
    View layoutEmpty;

    private List<InternalTag> internalTags;
    private InternalTag currentTag;
    private List<Posts> pictures;
    private OrgPictureSelectAdapter pictureAdapter;
    private WorkHelper workHelper;
    /**
     * Picks the toolbar title (1 gives one title, any other value the other) and is sent with
     * every picture request.
     */
    private int type;
    /**
     * Used as the result code passed to setResult, not as a request code.
     */
    private int REQUEST_CODE;
    /**
     * Adapter position of the last tapped picture; it starts at 0 and lets single-select mode
     * uncheck the previous pick.
     */
    private int lastPosition;
    /**
     * When false, only one picture stays checked and a single Posts is returned; when true, a list
     * is returned.
     */
    private boolean multi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_org_picture);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 0);
        initToolbar(toolbar, false, true, type == 1 ? "选择内部作品" : "选择内部照片");
        REQUEST_CODE = getIntent().getIntExtra("requestCode", 0);
        multi = getIntent().getBooleanExtra("multi", false);
        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Group taps pass isOnTab false, so the tab strip is hidden; returning false keeps
                // the list's default expand and collapse.
                setInternalTag(internalTags.get(groupPosition), false);
                return false;
            }
        });

        // Two-column staggered grid, with a 1 dp gap converted to pixels between items.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 1)));
        // Starts with no data; setList fills it after the first request.
        pictureAdapter = new OrgPictureSelectAdapter(null);
        recyclerView.setAdapter(pictureAdapter);
        refreshLayout.setOnRefreshListener(this);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts posts = pictureAdapter.getData().get(position);
                // Toggles the tapped item, so a second tap on it unchecks it. For example, in
                // single mode with lastPosition 2, tapping 5 checks 5, unchecks 2 and sets
                // lastPosition to 5.
                posts.setChecked(!posts.isChecked());
                // in single-select mode only one picture stays checked
                if (!multi && lastPosition != position && lastPosition >= 0
                        && lastPosition < pictureAdapter.getData().size()) {
                    pictureAdapter.getData().get(lastPosition).setChecked(false);
                    pictureAdapter.notifyItemChanged(lastPosition);
                }
                lastPosition = position;
                pictureAdapter.notifyItemChanged(position);
            }
        });
        // Scrolling recyclerView near the end triggers onLoadMoreRequested.
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        if (workHelper == null) {
            workHelper = new WorkHelper();
        }
        findInternalWorkTags();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        findInternalWorks(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so the request asks for the next page; a failed request rolls it back in
        // onError.
        findInternalWorks(++currentPage, true);
    }

    private void findInternalWorkTags() {
        workHelper.findInternalWorkTags(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String mResult = response.body();
                    JSONObject jsonObject = JSONObject.parseObject(mResult);
                    String data = jsonObject.getJSONArray("root").toJSONString();
                    // On a parse failure internalTags keeps its old value, possibly null, and the
                    // adapter is still set with it.
                    internalTags = JSONArray.parseArray(data, InternalTag.class);
                } catch (Exception e) {
                }

                expandedListView.setAdapter(new InternalTagMainSelectAdapter(SelectOrgPictureActivity.this,
                        internalTags));

                // Once the tags arrive, the first page is fetched for the current tag, which is
                // null on first load.
                currentPage = 1;
                findInternalWorks(currentPage, false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void findInternalWorks(int page, boolean isLoadMore) {
        workHelper.findInternalPicturesWorks(member, currentTag, type, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Steps the page back so the next load-more asks for the same page. For
                    // example, page 3 fails, currentPage returns to 2, and the retry requests 3
                    // again.
                    currentPage--;
                    pictureAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setList(String result, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String data = jsonObject.getJSONArray("root").toJSONString();
            pictures = JSONArray.parseArray(data, Posts.class);
        } catch (Exception e) {
            pictures = null;
            LogUtil.e("setCourseList", "error to parse data!");
        }
        recyclerView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        if (pictures != null && pictures.size() > 0) {
            if (isLoadMore) {
                pictureAdapter.addData(pictures);
                pictureAdapter.loadMoreComplete();
            } else {
                // A fresh first page scrolls to the top before replacing the data.
                recyclerView.scrollToPosition(0);
                pictureAdapter.setNewData(pictures);
            }
            setRefreshing(refreshLayout, false);
        } else {
            // An empty first page hides the grid and shows the empty view; an empty later page
            // keeps the grid and ends load-more.
            recyclerView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
            layoutEmpty.setVisibility(!isLoadMore ? View.VISIBLE : View.GONE);
            if (isLoadMore) {
                pictureAdapter.loadMoreEnd();
            } else {
                // pictures is null or empty here, and it replaces the old items.
                pictureAdapter.setNewData(pictures);
            }
            setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public void setInternalTag(InternalTag parent, boolean isOnTab) {
        // Shows the refresh spinner at once; setList or the error callback turns it off.
        setRefreshing(refreshLayout, true);
        // The tab strip appears only when called for a tab with a parent that has children;
        // children.get(0) below relies on that non-empty check.
        if (!isOnTab || parent.getChildren() == null || parent.getChildren().size() <= 0) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.removeAllTabs();
            List<InternalTag> children = parent.getChildren();
            // Inserts a new tag named 全部 at the front of the parent's own children list. Later
            // calls find it already first and do not add another.
            if (!"全部".equals(children.get(0).getName())) {
                InternalTag internalTag = new InternalTag();
                internalTag.setName("全部");
                children.add(0, internalTag);
            }
            for (InternalTag child : children) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(child.getName());
                tabLayout.addTab(tab);
            }
        }
        // The parent becomes the filter and paging restarts at page 1.
        currentTag = parent;
        currentPage = 1;
        findInternalWorks(currentPage, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        // The sure item uses an action view, so its click is handled by a listener on that view.
        menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!multi) {
                    // Single mode returns the first checked item, or a null extra when none is
                    // checked.
                    Posts target = null;
                    for (Posts post : pictureAdapter.getData()) {
                        if (post.isChecked()) {
                            target = post;
                            break;
                        }
                    }
                    setResult(REQUEST_CODE, new Intent().putExtra("posts", target));
                } else {
                    List<Posts> posts = new ArrayList<>();
                    for (Posts post : pictureAdapter.getData()) {
                        if (post.isChecked()) {
                            // The checked and artist flags are reset on each returned item before
                            // it goes into the result.
                            post.setChecked(false);
                            post.setArtist(false);
                            posts.add(post);
                        }
                    }
                    setResult(REQUEST_CODE, new Intent().putExtra("posts", (Serializable) posts));
                }
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
