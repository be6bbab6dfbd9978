/*
 * Shows the items under one ArtType in a paged three-column grid beside a drawer menu of
 * categories. It inflates the same layout as OneT2EClassifyFragment and also binds a search field
 * and button. initView binds the views and calls initDataF, which wires the adapters and calls
 * getOneT2EData to read the ArtType from the host intent and start the first page and menu
 * requests. Items come from findIntegrationTeachList with an empty first argument. A grid tap
 * opens OneT2EActivity, and a menu tap starts OneT2EClassifyActivity instead of reloading in
 * place.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.OneT2EClassifyActivity;
import cn.zenmedor.ipad.activity.OneT2EClassifyThirdActivity;
import cn.zenmedor.ipad.activity.picture.OneT2EActivity;
import cn.zenmedor.ipad.adapter.OneT2EMenuItemAdapter;
import cn.zenmedor.ipad.adapter.OneT2EThirdItemAdapter;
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

public class OneT2EClassifyThirdFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    OneT2EThirdItemAdapter oneT2EThirdItemAdapter;
    @Bind(R.id.rv_menu)
    RecyclerView rvMenu;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    OneT2EMenuItemAdapter oneT2EMenuItemAdapter;
    private int parentId;
    private ArtType artType;
    private OneT2EHelper oneT2EHelper;
    /**
     * Page of the newest request, starting at 1. Load-more raises it before sending and a failed
     * load-more lowers it again; for example, 2 becomes 3 and then falls back to 2.
     */
    int currentPage = 1;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_t2e_classify, container, false);
        // Binding comes before initDataF, which uses the bound views at once.
        ButterKnife.bind(this, view);
        initDataF();
        return view;
    }

    public void initDataF() {
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        oneT2EThirdItemAdapter = new OneT2EThirdItemAdapter(getActivity(), null);
        oneT2EThirdItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped item is passed both whole under "artType" and as its id under "id".
                ArtType artType = oneT2EThirdItemAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra( "artType", artType );
                intent.putExtra( "id", artType.getId() );
                intent.setClass(getActivity(), OneT2EActivity.class);
                startActivity(intent);
                return true;
            }
        });
        // Reaching the end of the grid calls onLoadMoreRequested for the next page.
        oneT2EThirdItemAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(oneT2EThirdItemAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(linearLayoutManager);
        oneT2EMenuItemAdapter = new OneT2EMenuItemAdapter(null);
        rvMenu.setAdapter(oneT2EMenuItemAdapter);
        oneT2EMenuItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Menu taps leave this screen: the chosen ArtType goes to a new
                // OneT2EClassifyActivity, and this fragment's parentId stays as it was.
                ArtType artType = oneT2EMenuItemAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra( "artType", artType );
                intent.setClass(getActivity(), OneT2EClassifyActivity.class);
                startActivity(intent);
                return true;
            }
        });
        oneT2EHelper = new OneT2EHelper();
        // Runs last so that oneT2EHelper exists before the first requests are sent.
        getOneT2EData();
    }

    @Override
    protected void initData() {
    }

    private void getOneT2EData() {
        // If the "artType" extra is missing, getId throws inside the try and the exception is only
        // logged. Neither the grid nor the menu is then requested, and both stay empty.
        artType = (ArtType) getActivity().getIntent().getSerializableExtra( "artType" );
        try {
            parentId = artType.getId();
            onRefresh();
            getAllOneT2EClassify();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the drawer first, then requests page 1 and the menu for the new ArtType, and sets the
     * title last. A missing extra stops it before any request. A host that is not
     * OneT2EClassifyThirdActivity fails the cast only after both requests are sent. Either
     * exception is only logged.
     */
    public void onNewIntent(Intent intent) {
        closeDrawer();
        try {
            artType = (ArtType) intent.getSerializableExtra( "artType" );
            parentId = artType.getId();
            getOneT2EClassify(parentId, false);
            getAllOneT2EClassify();
            ((OneT2EClassifyThirdActivity) getActivity()).setTopTitle( artType.getName() );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A refresh restarts at page 1, and a load-more asks for the page after the last one
     * requested. Results go to setList.
     */
    public void getOneT2EClassify(int typeId, final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage += 1;
        } else {
            currentPage = 1;
        }
        oneT2EHelper.findIntegrationTeachList("", typeId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the load-more state is cleared here. The refresh spinner is stopped inside
                // setList, on both its success and non-success branches.
                oneT2EThirdItemAdapter.loadMoreComplete();
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // Undoing the increment means the next load-more retries the same page.
                if (isLoadMore) {
                    currentPage -= 1;
                }
                setRefreshing(refreshLayout, false);
                oneT2EThirdItemAdapter.loadMoreFail();
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    /**
     * Checks "result" with HttpSee.isSuccess and maps "root" to ArtType objects. A non-empty page
     * is appended on load-more or swapped in on refresh. An empty page shows layout_empty on
     * refresh and calls loadMoreEnd either way. Errors while mapping "root" are caught and logged.
     */
    private void setList(String body, boolean isLoadMore) {
        JSONObject jsonObject = JSONObject.parseObject(body);
        String result = jsonObject.getString("result");
        if (HttpSee.isSuccess(result)) {
            try {
                setRefreshing(refreshLayout, false);
                List<ArtType> artTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toString(), ArtType.class);
                if (artTypes != null && artTypes.size() > 0) {
                    if (isLoadMore) {
                        oneT2EThirdItemAdapter.addData(artTypes);
                    } else {
                        oneT2EThirdItemAdapter.getData().clear();
                        oneT2EThirdItemAdapter.setNewData(artTypes);
                    }
                } else {
                    if (!isLoadMore) {
                        oneT2EThirdItemAdapter.setNewData(artTypes);
                        oneT2EThirdItemAdapter.setEmptyView(R.layout.layout_empty);
                    }
                    oneT2EThirdItemAdapter.loadMoreEnd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setRefreshing(refreshLayout, false);
            ToastUtil.showToast(getActivity(), "未获取到数据");
        }
    }

    /**
     * Fetches the drawer's categories independently of the grid's paging state.
     */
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
     * Any parse failure or non-success result leaves the menu as it was.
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

    @OnClick({R.id.tv_search, R.id.rv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                break;
            case R.id.rv_menu:
                break;
        }
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // After the base class's handling, opens the start-side drawer if it is closed and closes
        // it if it is open.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
    }

    @Override
    public void onRefresh() {
        getOneT2EClassify(parentId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        getOneT2EClassify(parentId, true);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
