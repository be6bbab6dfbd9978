/*
 * Shows a paged grid of picture books loaded from the server, with a drawer of expandable category
 * tags, a search bar and a shortcut to downloads. initData needs a stored member; it sets up the
 * grid and its adapter, then requests the first page and the tag tree. Refresh, load-more, tag
 * picks and search all go through getLittleBook or searchBookList. These share currentPage and
 * pass their JSON to setBookLittleList. The flags isSearchMore and isSearchCode decide which
 * request refresh and load-more repeat: keyword search, category filter or the unfiltered list. An
 * item tap either adds the book to the parent activity's share selection or opens it online or
 * from its downloaded files.
 */
package cn.zenmedor.ipad.fragment.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.book.BookMarkActivity;
import cn.zenmedor.ipad.activity.book.BookOnLineMarkActivity;
import cn.zenmedor.ipad.adapter.book.BookAdapter;
import cn.zenmedor.ipad.adapter.book.ExpandleTagAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.okgo.book.BookLittleHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class BookLittleFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.layout_search)
    View searchView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rv_menu)
    RecyclerView rvMenu;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.item_mulite_down)
    View flShare;

    /**
     * Category tree from the server, with an extra first entry whose code is empty; that entry
     * stands for no category filter.
     */
    private ArrayList<ArtType> list;
    private ArrayList<MultiItemEntity> artypeCodes;
    private String searchText;
    private List<Goods> goods;
    private Context context;
    private BookAdapter bookAdapter;
    private ExpandleTagAdapter expandleTagAdapter;

    /**
     * Page number shared by both request kinds, starting at 1. A fresh load resets it to 1, a
     * load-more advances it, and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    private boolean isInitCache = false;
    /**
     * Last category code picked in the drawer; null or empty means the unfiltered list is used.
     */
    private String artTypeCode;
    /**
     * Set after a keyword search so that refresh and load-more repeat searchBookList with
     * searchText; it is checked before isSearchCode.
     */
    private boolean isSearchMore = false;
    /**
     * True while a non-empty category code is the active filter.
     */
    private boolean isSearchCode = false;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_little, container, false);
        ButterKnife.bind(this, rootView);
        // Locking the drawer closed stops swipe gestures from opening it; only drawerLayoutSwitch
        // opens and closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return rootView;
    }

    @Override
    protected void initData() {
        // Without a member stored with state 1, the method returns before any adapter is created,
        // so the grid stays empty.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        if (member == null) return;
        int screenSize = DensityUtil.getScreenSize(getActivity());
        // The grid has 4 columns when getScreenSize reports 7 or more and 3 columns otherwise.
        if (screenSize >= 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        } else if (screenSize < 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
        }
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 4)));
        bookAdapter = new BookAdapter(null, getActivity());
        recyclerView.setAdapter(bookAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnLoadMoreListener(this, recyclerView);
        // The spinner shows until setBookLittleList or an onError handler turns it off.
        setRefreshing(refreshLayout, true);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                {
                    // Acting only on the key-up of Enter runs one search per press. Returning
                    // false still lets the EditText handle the key itself.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        searchText = etSearch.getText().toString().trim();
                        if (searchText != null && !"".equals(searchText)) {
                            // When isNum accepts the text, it has already started a lookup by
                            // code, so no keyword search runs and the flags stay as they were.
                            if (!isNum(searchText)) {
                                isSearchMore = true;
                                isSearchCode = false;
                                searchBookList(searchText, false);
                            }
                        }
                    }
                }
                return false;
            }
        });

        // Both flags start false, so the first load requests page 1 of the unfiltered list.
        onRefresh();
        getTags();
    }

    /**
     * Returns true after it starts a SearchByDrawCodeUtil lookup with the member, which tells the
     * caller to skip the keyword search. Returns false with no side effect when AesUtil.isNum
     * rejects the text.
     */
    public boolean isNum(String code) {
        if (AesUtil.isNum(code)) {
            SearchByDrawCodeUtil searchByDrawCodeUtil = new SearchByDrawCodeUtil(getActivity(), member);
            searchByDrawCodeUtil.searchResByCode(code);
            return true;
        }
        return false;
    }

    /**
     * 方法描述：把各分类的子分类挂到分类下，生成可展开的列表数据
     */
    private ArrayList<MultiItemEntity> generateData(ArrayList<ArtType> depts) {
        // Output keeps the input order and size; children go in as sub-items of their parent, so
        // they appear only when the adapter expands it.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < depts.size(); i++) {
            ArtType lv0 = depts.get(i);
            if (lv0.getChildren() != null && lv0.getChildren().size() > 0) {
                for (int j = 0; j < lv0.getChildren().size(); j++) {
                    lv0.addSubItem(lv0.getChildren().get(j));
                }
            }
            res.add(lv0);
        }
        return res;
    }

    private void getTags() {
        // A null response is ignored, and a failure only shows a toast, so the drawer stays empty
        // until a later successful call.
        BookHelper.getBookClassica(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    setTags(response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setTags(String json) {
        JSONObject resultObj = JSONObject.parseObject(json);
        // The menu is built only when result equals success, ignoring case; any other reply leaves
        // the drawer as it was.
        if (resultObj.containsKey("result") && resultObj.getString("result").toLowerCase().equals("success")) {
            JSONArray jsonArray = resultObj.getJSONArray("root");
            list = (ArrayList<ArtType>) JSON.parseArray(jsonArray.toJSONString(), ArtType.class);
            ArtType artType = new ArtType();
            artType.setName("全部");
            // The empty code on this first entry is what later selects the unfiltered request.
            artType.setCode("");
            artType.setSort(90);
            list.add(0, artType);
            artypeCodes = generateData(list);
            // list.size() counts the added first entry, so for 5 server categories the adapter
            // gets 6.
            expandleTagAdapter = new ExpandleTagAdapter(artypeCodes, list.size(), new Callback() {
                @Override
                public void onResult(Result result) {
                    // Picking a tag leaves keyword mode and reloads from page 1. An empty code
                    // turns isSearchCode off again, so refresh and load-more go back to the
                    // unfiltered list.
                    if (result.data != null) {
                        isSearchMore = false;
                        isSearchCode = true;
                        if(TextUtils.isEmpty(result.data.toString())){
                            isSearchCode =false;
                        }
                        artTypeCode = result.data.toString();
                        getLittleBook(false, artTypeCode);
                    }
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMenu.setAdapter(expandleTagAdapter);
            rvMenu.setLayoutManager(layoutManager);
        }
    }

    /**
     * A load-more advances the page and a fresh search resets it to 1. If a load-more fails the
     * increment is undone, so a retry asks for the same page: page 2 failing sets currentPage back
     * to 1, and the next load-more asks for 2 again.
     */
    private void searchBookList(String text, final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        BookHelper.getSerchLittleBook(text, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The footer's loading state ends before the body is parsed, whatever page kind
                // was requested.
                bookAdapter.loadMoreComplete();
                setBookLittleList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                bookAdapter.loadMoreFail();
                showToast("请求失败");
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts whichever mode is active at page 1, checking keyword search first, then
        // category, then the unfiltered list.
        if (isSearchMore) {
            searchBookList(searchText, false);
        } else if (isSearchCode) {
            getLittleBook(false, artTypeCode);
        } else {
            getLittleBook(false, "");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more follows the same order as onRefresh, so the next page comes from the same
        // query as the current one.
        if (isSearchMore) {
            searchBookList(searchText, true);
        } else if (isSearchCode) {
            getLittleBook(true, artTypeCode);
        } else {
            getLittleBook(true, "");
        }
    }

    /**
     * 方法描述：获取小人书资源
     *
     * @param: [isLoadMore, artTypeCode] artTypeCode 类型代码
     * @return: void
     */
    private void getLittleBook(final boolean isLoadMore, String artTypeCode) {
        // Paging works as in searchBookList; the artTypeCode parameter hides the field, so callers
        // pass the code on each call.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        BookLittleHelper.getBookLittleData(currentPage, artTypeCode, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bookAdapter.loadMoreComplete();
                setBookLittleList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                bookAdapter.loadMoreFail();
                showToast("请求失败");
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setBookLittleList(String json, boolean isLoadMore) {
        // A non-empty page is appended on load-more and replaces the list on a fresh load. An
        // empty or missing root on a fresh load shows the empty layout. Both empty cases call
        // loadMoreEnd so the footer reports no more data. Parse exceptions are caught and printed.
        LogUtil.e("getBookList:", "Book Data:" + json);
        try {
            JSONObject resultObj = JSONObject.parseObject(json);
            JSONArray jsonArray = resultObj.getJSONArray("root");
            goods = JSONArray.parseArray(jsonArray.toJSONString(), Goods.class);
            if (goods != null && goods.size() > 0) {
                if (isLoadMore) {
                    bookAdapter.addData(goods);
                } else {
                    bookAdapter.getData().clear();
                    bookAdapter.setNewData(goods);
                    setRefreshing(refreshLayout, false);
                }
            } else {
                if (!isLoadMore) {
                    setRefreshing(refreshLayout, false);
                    // goods can be null or empty here, which clears the adapter before the empty
                    // view is set.
                    bookAdapter.setNewData(goods);
                    bookAdapter.setEmptyView(R.layout.layout_empty);
                }
                bookAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A non-null OffLineRes tag on the item's tv_download view sends the tap to the local
        // reader; a null tag opens the online reader.
        TextView viewById = (TextView) view.findViewById(R.id.tv_download);
        OffLineRes tag = (OffLineRes) viewById.getTag();
        // In share mode the host must be a BookActivity. With fewer than 6 selected books the
        // tapped one is passed to setBookList and its cell is redrawn; at exactly 6 a snackbar is
        // shown and nothing is added.
        if (SHARE_MESSAGE) {

            List<Goods> bookList = ((BookActivity) getActivity()).getShareBook();
            if (bookList != null && bookList.size() < 6) {
                Goods goods = bookAdapter.getItem(position);
                ((BookActivity) getActivity()).setBookList(goods);
                bookAdapter.notifyItemChanged(position);
            } else if (bookList != null && bookList.size() == 6) {
                Snackbar.make(tvSearch, "非常抱歉,您一次最多分享9张", Snackbar.LENGTH_SHORT).show();
                return;
            }
        } else {

            if (tag == null) {
                Goods goods = bookAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), BookOnLineMarkActivity.class);
                // The online reader also gets the chat flag and, when there is one, the name of
                // the user to share with.
                intent.putExtra("goods", goods);
                intent.putExtra("fromChat", isFromChat());
                if (!TextUtils.isEmpty(getToUserName())) {
                    intent.putExtra("shareToUserName", getToUserName());
                }
                startActivity(intent);
            } else {
                String resName = tag.getResName();
                String localPath = tag.getLocalPath();
                // outUrl is the directory part of the local path: for "/x/y/z" it is "/x/y".
                String outUrl = localPath.substring(0, localPath.lastIndexOf("/"));
                Intent intent = new Intent();
                intent.putExtra("outUrl", outUrl);
                intent.putExtra("title", resName);
                intent.setClass(getActivity(), BookMarkActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void searchEvent() {
        try {
            if (searchView.isShown()) {
                isSearchMore = false;
                // A null artTypeCode also counts as empty, as before any tag has been picked.
                if(TextUtils.isEmpty(artTypeCode)){
                    getLittleBook(false, "");
            }else {
                    isSearchCode = true;
                    getLittleBook(false, artTypeCode);
                }
                searchView.setVisibility(View.GONE);
            } else {
                searchView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_search, R.id.item_mulite_down})
    public void onViewClicked(View view) {
        // tv_search does the same as hiding the bar in searchEvent: it drops keyword mode, reloads
        // and hides the bar. item_mulite_down opens DownloadedActivity.
        switch (view.getId()) {
            case R.id.tv_search:
                isSearchMore = false;
                if(TextUtils.isEmpty(artTypeCode)){
                    getLittleBook(false, "");
                }else {
                    isSearchCode = true;
                    getLittleBook(false, artTypeCode);
                }
                searchView.setVisibility(View.GONE);
                break;
            case R.id.item_mulite_down:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 方法描述：切换左侧抽屉
     *
     * @param: []
     * @return: void
     */
    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // openDrawer and closeDrawer still work under LOCK_MODE_LOCKED_CLOSED, so this method is
        // how the drawer gets shown.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
