/*
 * Shows a paged grid of books filtered by category and year, with a drawer of categories, a
 * horizontal year strip and a keyword search mode. initData loads the current member, builds the
 * year strip and the grid, starts a first load through onRefresh and then fetches categories with
 * getTags. Requests go out through BookHelper from getBookData or searchBookList, and each
 * successful reply lands in setBookList. setBookList fills the adapter and, when a year runs short
 * or empty, steps back one year and asks again. The fields year, currentPage, artTypeCode,
 * isSearchMore and searchText carry the current query between the refresh, load-more, category,
 * year and search callbacks.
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
import cn.zenmedor.ipad.adapter.tag.YearTagsAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BookFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.layout_search)
    View viewSearch;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rv_menu)
    RecyclerView rvMenu;
    @Bind(R.id.recyclerViewYear)
    RecyclerView rvYear;
    private ArrayList<Tags> listYear;
    private YearTagsAdapter yearTagsAdapter;
    private BookAdapter bookAdapter;
    private ArrayList<MultiItemEntity> artTypeCodes;
    /**
     * Stored in onAttach and used to build the layout managers in initData.
     */
    private Context context;

    /**
     * Year being queried. 0 means no year stepping: search results and category picks use it,
     * while any other value is decremented by setBookList as pages run out.
     */
    int year;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.item_mulite_down)
    View flShare;
    private List<Goods> goods;
    /**
     * Empty string means all categories, the same code given to the first menu entry in setTags.
     */
    private String artTypeCode = "";
    /**
     * One-based page of the last request; raised before a load-more request and lowered again when
     * that request fails.
     */
    private int currentPage;
    /**
     * While true, refresh and load-more repeat searchBookList with searchText instead of
     * getBookData.
     */
    private boolean isSearchMore = false;
    private String searchText;
    private ExpandleTagAdapter expandleTagAdapter;

    @Override
    public void onAttach(Context mcontext) {
        this.context = mcontext;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {
        // Takes the member whose state is 1; without one the method stops here and no adapters or
        // listeners are attached to the views.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        if (member==null){
            return;
        }
        rvYear.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Must run before onRefresh below, because onRefresh reads nextYear and setYearSelected
        // reads yearTagsAdapter, and both are set here.
        getCurrentYear();
        int size=DensityUtil.getScreenSize(getActivity());
        // Four columns when DensityUtil.getScreenSize reports 7 or more, three otherwise.
        if (size>=7){
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4,  GridLayoutManager.VERTICAL, false));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3,  GridLayoutManager.VERTICAL, false));
        }
        // A 4 dp gap between cells, converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 4)));
        bookAdapter = new BookAdapter(null, getActivity());
        // Item animation plays every time a cell is shown, not only the first time.
        bookAdapter.isFirstOnly(false);
        recyclerView.setAdapter(bookAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnLoadMoreListener(this, recyclerView);
        // SwipeRefreshLayout only calls the listener on a user pull, so the spinner is shown and
        // the first load is started by hand.
        setRefreshing(refreshLayout, true);
        onRefresh();
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only when Enter is released; every branch returns false, so the key event
                // is never consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    searchText = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchText))return false;
                    // isNum starts a code lookup for numeric text, and no list search runs then.
                    // Any other text switches to search mode with year 0 and hides the year strip.
                    boolean isSearchNum=isNum(searchText);
                    if (!isSearchNum) {
                        isSearchMore = true;
                        year = 0;
                        searchBookList(searchText, false);
                        rvYear.setVisibility(View.GONE);
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });

          getTags();
      }
    /**
     * Returns whether AesUtil.isNum accepts the text. When it does, it also starts a resource
     * lookup by that code for the current member, so calling it has a side effect.
     */
    public boolean isNum(String searchText) {
        boolean result= AesUtil.isNum(searchText);
        if (result){
            SearchByDrawCodeUtil searchByDrawCodeUtil=new SearchByDrawCodeUtil(getActivity(),member);
            searchByDrawCodeUtil.searchResByCode(searchText);
        }
        return result;
    }


    /**
     * Adds each type's children as sub-items so the menu adapter can expand them; the returned
     * list keeps only the top-level types, in input order.
     */
    private ArrayList<MultiItemEntity> generateData(ArrayList<ArtType> list) {

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ArtType artType = list.get(i);
                if (artType.getChildren() != null && artType.getChildren().size() > 0) {
                    for (int j = 0; j < artType.getChildren().size(); j++) {
                        ArtType artTypeChild = artType.getChildren().get(j);
                        artType.addSubItem(artTypeChild);
                    }
                }
            res.add(artType);
        }
        return res;
    }

    //获取分类
    private void getTags() {
        // Both cached and fresh replies go to setTags, so the menu can be built twice, once from
        // the cache and once from the network.
        BookHelper.getBookClassica(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    setTags(response.body());
                }
            }

            @Override
            public void onCacheSuccess(Response<String> s) {
                if (s != null) {
                    setTags(s.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    private ArrayList<ArtType> list;
    /**
     * Only a reply whose result equals success, ignoring case, rebuilds the menu; any other reply
     * leaves the existing menu in place.
     */
    private void setTags(String resJson) {
        JSONObject  basicBean = JSONObject.parseObject(resJson);
        if (basicBean.containsKey("result")&&basicBean.getString("result").toLowerCase().equals("success")) {
            String data = basicBean.getJSONArray("root").toJSONString();
            list = (ArrayList<ArtType>) JSON.parseArray(data, ArtType.class);
            // A leading entry with an empty code, so choosing it clears the category filter.
            ArtType artType=new ArtType();
            artType.setName("全部");
            artType.setCode("");
            artType.setSort(90);
            list.add(0,artType);

            artTypeCodes = generateData(list);
            // Picking a category leaves search mode, highlights the first year slot and loads page
            // 1 of that category with year 0, so setBookList shows the reply without stepping
            // through years.
            expandleTagAdapter = new ExpandleTagAdapter(artTypeCodes, list.size(),new Callback() {
                @Override
                public void onResult(Result result) {
                    if (result.data != null) {
                        isSearchMore = false;
                        artTypeCode = result.data.toString();
                        yearTagsAdapter.setSelectFlag(0);
                        year = 0;
                        getBookData(false,year, artTypeCode);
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
     * Fills the strip with next year followed by the current year and the nine before it, eleven
     * entries; for current year Y that is Y+1, Y, Y-1 … Y-9. year starts at Y+1.
     */
    public void getCurrentYear() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        nextYear = currentYear + 1;
        listYear = new ArrayList<>();
        Tags tags = new Tags();
        tags.setOrder(nextYear);
        year = tags.getOrder();
        listYear.add(tags);

        for (int i = 0; i < 10; i++) {
            tags = new Tags();
            tags.setOrder(currentYear - i);
            listYear.add(tags);
        }
        yearTagsAdapter = new YearTagsAdapter(listYear);
        rvYear.setAdapter(yearTagsAdapter);
        // Tapping a year highlights it and loads page 1 of that year in the current category;
        // setBookList may move on to earlier years if it comes back empty.
        yearTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                yearTagsAdapter.setSelectFlag(position);
                Tags tags = listYear.get(position);
                year = tags.getOrder();
                setRefreshing(refreshLayout, true);
                getBookData(false,year, artTypeCode);
            }
        });
    }


    private void searchBookList(String searchText, final boolean isLoadMore) {
        // A new search asks for page 1, and a load-more asks for the next page.
        if (isLoadMore) {
            currentPage += 1;
        } else {
            currentPage = 1;
        }
        BookHelper.getSerchBook(searchText,currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bookAdapter.loadMoreComplete();
                setBookList(response.body(),artTypeCode,isLoadMore);
            }
            @Override
            public void onError(Response<String> response) {
                // Restores the page counter so the next load-more asks for the same page again.
                if (isLoadMore) {
                    currentPage--;
                }
                bookAdapter.loadMoreFail();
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

    /**
     * Current calendar year plus one, set in getCurrentYear; every non-search refresh restarts
     * from it.
     */
    int nextYear;

    @Override
    public void onRefresh() {
        currentPage = 1;
        if (isSearchMore) {
            year = 0;
            searchBookList(searchText, false);
        } else {
            year =nextYear;
            setYearSelected();
            bookAdapter.setNewData(null);
            getBookData(false, year, artTypeCode);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Search mode fetches the next search page; otherwise the next page of the year currently
        // reached.
        if (isSearchMore) {
            year = 0;
            searchBookList(searchText, true);
        } else {
            getBookData(true,year, artTypeCode);
        }
    }

    /*按分类和年份加载书籍列表*/
    private void getBookData(final boolean isLoadMore, final int year,String artCode) {
        if (isLoadMore) {
            currentPage += 1;
        } else {
            currentPage = 1;
        }
        BookHelper.getBookData(member, currentPage, artCode,year, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setBookList(response.body(),artCode,isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                bookAdapter.loadMoreFail();
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /*isLoadMore  加载更多标识*/
    private void setBookList(String resJson,String artTypeCode,boolean isLoadMore) {
        try {
            JSONObject basicBean = JSONObject.parseObject(resJson);
            String data = basicBean.getJSONArray("root").toJSONString();
            goods = JSONArray.parseArray(data, Goods.class);
            if (isLoadMore) {
                bookAdapter.loadMoreComplete();
                if (goods != null && goods.size() > 0) {
                    bookAdapter.addData(goods);
                }
                // Example: if page 3 of year Y returns fewer than a full page, year becomes Y-1,
                // currentPage 0, and getBookData(true) raises it to 1 and requests page 1 of Y-1.
                // The chain ends once year reaches 2010 or below.
                if (goods != null && goods.size() <  AppConst.PAGE_COUNT_NUM) {
                    if (year == 0) {
                        bookAdapter.loadMoreEnd();
                    } else {
                        year--;
                        setYearSelected();
                        // Set to 0 because getBookData adds one before requesting when isLoadMore
                        // is true.
                        currentPage = 0;
                        if (year <= 2010) {
                            bookAdapter.loadMoreEnd();
                            return;
                        }
                        getBookData(true,year, artTypeCode);
                    }
                }
            } else {
                // Year 0 (search or category pick) shows whatever came back, even an empty list.
                if (year == 0) {
                    setRefreshing(refreshLayout, false);
                    bookAdapter.setNewData(goods);
                } else {
                    if (goods == null  ||goods.size() ==0) {
                        year--;
                        // The walk back stops once year drops below 2010, leaving the grid as it
                        // was and only hiding the spinner.
                        if (year < 2010) {
                            setRefreshing(refreshLayout, false);
                            return;
                        }
                        getBookData(false, year, artTypeCode);
                    } else {
                        setRefreshing(refreshLayout, false);
                        bookAdapter.setNewData(goods);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a reply with no root array, is handled like a failed
            // request: the load-more page is rolled back and both spinners stop.
            e.printStackTrace();
            if (isLoadMore) {
                currentPage--;
            }
            bookAdapter.loadMoreFail();
            setRefreshing(refreshLayout, false);
        }
    }

    /**
     * Highlights the strip entry for the field year. It is found with indexOf on a probe Tags, so
     * the match depends on Tags equality, and a year not in the strip gives -1.
     */
    private void setYearSelected() {
        List<Tags> listYears = yearTagsAdapter.getData();
        Tags tags = new Tags();
        tags.setOrder(year);
        int index = listYears.indexOf(tags);
        yearTagsAdapter.setSelectFlag(index);
    }

    @Override
    public void searchEvent() {
        try {
            if (viewSearch.isShown()) {
                isSearchMore = false;
                if (TextUtils.isEmpty(artTypeCode)) {
                    year = nextYear;
                    getBookData(false,year, artTypeCode);
                }
                viewSearch.setVisibility(View.GONE);
                rvYear.setVisibility(View.VISIBLE);
            } else {
                viewSearch.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Each cell's tv_download view carries its OffLineRes as a tag; null means the book has no
        // local copy.
        TextView downloadLayout = (TextView) v.findViewById(R.id.tv_download);
        OffLineRes offLineRes = (OffLineRes) downloadLayout.getTag();
        // In share-picking mode the host must be a BookActivity and no book is opened. Below six
        // picks the book is handed to the activity and its cell redrawn. At exactly six, only a
        // book the activity already holds is redrawn, and any other shows a Snackbar.
        if (SHARE_MESSAGE){
            List<Goods> listShare=((BookActivity) getActivity()).getShareBook();
            if (listShare!=null&&listShare.size()<6) {
                Goods goods= bookAdapter.getItem(position);
                ((BookActivity) getActivity()).setBookList(goods);
                bookAdapter.notifyItemChanged(position);
            }else if(listShare!=null&&listShare.size()==6){
                Goods goods= bookAdapter.getItem(position);
                if (((BookActivity) getActivity()).hasBook(goods)){
                    bookAdapter.notifyItemChanged(position);
                }else {
                    Snackbar.make(viewSearch, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                }
            }
            return;
        }
        if (offLineRes==null) {
            // A book with no local copy opens in the online viewer with the goods, the chat flag
            // and, when present, the user name to share to.
            Intent intent = new Intent();
            Goods    goods = bookAdapter.getItem(position);
            intent.setClass(getActivity(), BookOnLineMarkActivity.class);
            intent.putExtra("goods", goods);
            intent.putExtra("fromChat",isFromChat());
            if (!TextUtils.isEmpty(getToUserName()))
                intent.putExtra("shareToUserName",getToUserName());
            startActivity(intent);
        } else {
            String goodsTitle = offLineRes.getResName();
            String resUrl = offLineRes.getLocalPath();
            // Directory part of the local path, e.g. /a/b/c gives /a/b; the path must contain a
            // slash, or substring throws.
            String outUrl = resUrl.substring(0, resUrl.lastIndexOf("/"));
            Intent intent = new Intent();
            intent.putExtra("outUrl", outUrl);
            intent.putExtra("title", goodsTitle);
            intent.putExtra("offLineRes", offLineRes);
            intent.setClass(getActivity(), BookMarkActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_search, R.id.item_mulite_down})
    public void onViewClicked(View view) {
        // The search button leaves search mode and reloads page 1 of the current year and
        // category; the downloads item opens the downloaded list.
        switch (view.getId()) {
            case R.id.tv_search:
                isSearchMore = false;
                getBookData(false, year, artTypeCode);
                viewSearch.setVisibility(View.GONE);
                rvYear.setVisibility(View.VISIBLE);
                break;
            case R.id.item_mulite_down:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Opens the start drawer when it is closed and closes it when it is open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
