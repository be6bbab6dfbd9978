/*
 * Lists the child categories of one ArtType in a three-column grid that pages with pull-to-refresh
 * and load-more, beside a drawer menu that a separate request fills. initView binds the views and
 * calls initDataF, which wires both adapters, reads the starting ArtType from the host intent and
 * sends the first page and menu requests. The refresh, load-more, menu-tap and new-intent paths
 * all share the fields artType, parentId and currentPage. The JSON bodies that reach the
 * StringHeaderCallback handlers go to setList or setMenuList.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.OneT2EClassifyActivity;
import cn.zenmedor.ipad.activity.OneT2EClassifyThirdActivity;
import cn.zenmedor.ipad.adapter.OneT2EMenuItemAdapter;
import cn.zenmedor.ipad.adapter.OneT2ESecondItemAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OneT2EClassifyFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    OneT2ESecondItemAdapter oneT2ESecondItemAdapter;
    @Bind(R.id.rv_menu)
    RecyclerView rvMenu;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    OneT2EMenuItemAdapter oneT2EMenuItemAdapter;
    /**
     * Id of the category whose children fill the grid. Both onRefresh and onLoadMoreRequested
     * query it, so it changes together with artType.
     */
    private int parentId;
    private ArtType artType;
    private OneT2EHelper oneT2EHelper;
    /**
     * One-based page of the newest grid request. Load-more adds one before sending and the error
     * path subtracts it again. With pages 1 and 2 loaded, a failed load-more moves the value from
     * 2 to 3 and back to 2, so the retry asks for page 3 again.
     */
    int currentPage = 1;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_t2e_classify, container, false);
        // Binding must come before initDataF, which uses refreshLayout, recyclerView and rvMenu at
        // once.
        ButterKnife.bind(this, view);
        initDataF();
        return view;
    }

    public void initDataF() {
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        oneT2ESecondItemAdapter = new OneT2ESecondItemAdapter(getActivity(), null);
        oneT2ESecondItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens OneT2EClassifyThirdActivity with the tapped child under the extra
                // "artType".
                ArtType artType = oneT2ESecondItemAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("artType", artType);
                intent.setClass(getActivity(), OneT2EClassifyThirdActivity.class);
                startActivity(intent);
                return true;
            }
        });
        oneT2ESecondItemAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(oneT2ESecondItemAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(linearLayoutManager);
        oneT2EMenuItemAdapter = new OneT2EMenuItemAdapter(null);
        rvMenu.setAdapter(oneT2EMenuItemAdapter);
        oneT2EMenuItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A menu tap swaps the shown parent in place: artType and parentId change, page 1
                // is requested, the host title follows and the drawer closes. The title line casts
                // the host to OneT2EClassifyActivity, so any other host throws here.
                artType = oneT2EMenuItemAdapter.getItem(position);
                parentId = artType.getId();
                getOneT2EClassify(parentId, false);
                ((OneT2EClassifyActivity) getActivity()).setTopTitle(artType.getName());
                closeDrawer();
                return true;
            }
        });
        oneT2EHelper = new OneT2EHelper();

        // The host intent must carry an ArtType under "artType". Without it, getId throws a
        // NullPointerException and no request is sent.
        artType = (ArtType) getActivity().getIntent().getSerializableExtra("artType");
        parentId = artType.getId();
        // Page 1 and the menu are requested back to back, and their responses may arrive in either
        // order.
        onRefresh();
        getAllOneT2EClassify();
    }

    /**
     * Does the same reload as a menu tap, but for an ArtType delivered in a new intent, and it
     * also refreshes the menu list.
     */
    public void setOnNewIntent(Intent intent) {
        artType = (ArtType) intent.getSerializableExtra("artType");
        parentId = artType.getId();
        ((OneT2EClassifyActivity) getActivity()).setTopTitle(artType.getName());
        getOneT2EClassify(parentId, false);
        getAllOneT2EClassify();
    }

    /**
     * A refresh always restarts at page 1; a load-more asks for the page after the last one
     * requested.
     */
    public void getOneT2EClassify(int typeId, final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage += 1;
        } else {
            currentPage = 1;
        }
        oneT2EHelper.listIntegrationTeachTypeByParentId(typeId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both loading indicators stop before setList runs, and setList may still call
                // loadMoreEnd on an empty page.
                oneT2ESecondItemAdapter.loadMoreComplete();
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage -= 1;
                }
                setRefreshing(refreshLayout, false);
                oneT2ESecondItemAdapter.loadMoreFail();
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    /**
     * Checks "result" with HttpSee.isSuccess and maps the "root" array to ArtType objects. A
     * non-empty page is appended on load-more or replaces the list on refresh. An empty page shows
     * layout_empty on refresh and calls loadMoreEnd in both cases, so paging stops. Only the
     * mapping of "root" is inside the try, so a missing "root" is just logged.
     */
    private void setList(String body, boolean isLoadMore) {
        JSONObject jsonObject = JSONObject.parseObject(body);
        String result = jsonObject.getString("result");
        if (HttpSee.isSuccess(result)) {
            try {
                List<ArtType> artTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toString(), ArtType.class);
                if (artTypes != null && artTypes.size() > 0) {
                    if (isLoadMore) {
                        oneT2ESecondItemAdapter.addData(artTypes);
                    } else {
                        oneT2ESecondItemAdapter.getData().clear();
                        oneT2ESecondItemAdapter.setNewData(artTypes);
                    }
                } else {
                    if (!isLoadMore) {
                        oneT2ESecondItemAdapter.setNewData(artTypes);
                        oneT2ESecondItemAdapter.setEmptyView(R.layout.layout_empty);
                    }
                    oneT2ESecondItemAdapter.loadMoreEnd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A non-success result only shows a toast and leaves the grid unchanged.
            ToastUtil.showToast(getActivity(), "未获取到数据");
        }
    }

    public void getAllOneT2EClassify() {
        oneT2EHelper.listIntegrationTeachType(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setMenuList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * The whole parse is guarded here, so any parse failure or non-success result leaves the menu
     * unchanged.
     */
    private void setMenuList(String body) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            String result = jsonObject.getString("result");
            if (HttpSee.isSuccess(result)) {
                List<ArtType> artTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toString(), ArtType.class);
                oneT2EMenuItemAdapter.setNewData(artTypes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }


    @Override
    public void onLoadMoreRequested() {
        getOneT2EClassify(parentId, true);
    }

    @Override
    public void onRefresh() {
        getOneT2EClassify(parentId, false);
    }

    @Override
    protected void initData() {

    }

}
