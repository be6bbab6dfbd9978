/*
 * Lists an organisation's classes in a pull-to-refresh RecyclerView, loaded page by page through
 * OrgHelper.getOrgClasses. initView binds the layout, reads the member from the database and, if
 * one exists, starts a first-page load. It then builds the list and refresh views and registers
 * for EventBus. A swipe refresh, or an OverClassEvent or EditClassEvent post, reloads page 1,
 * while a load-more call advances currentPage and steps it back on failure. setClassesList
 * replaces or appends the parsed page, and tapping a class opens OrgNewAndEditClassActivity in
 * edit mode.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.org.OrgNewAndEditClassActivity;
import cn.zenmedor.ipad.adapter.org.OrgClassesMangerAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.EditClassEvent;
import cn.zenmedor.ipad.pojo.event.OverClassEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrgClassManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView rvClass;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private OrgClassesMangerAdapter orgClassAdapter;
    /**
     * The most recently parsed page, overwritten each time a parse succeeds.
     */
    private List<OrgClasses> list;
    /**
     * Page number of the latest request, starting at 1; a refresh resets it and a load more
     * advances it.
     */
    private int currentPage = 1;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragement_recyerview_only, container, false);
        ButterKnife.bind(this, rootView);
        // initDataF sends the first request before initViews creates orgClassAdapter and sets up
        // refreshLayout, so the request's callback depends on arriving after initViews has run.
        initDataF();
        initViews();
        // The check stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initViews() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x10);
        rvClass.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        rvClass.setItemAnimator(new DefaultItemAnimator());

        rvClass.setLayoutManager(linearLayoutManager);
        orgClassAdapter = new OrgClassesMangerAdapter(null);
        orgClassAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        orgClassAdapter.isFirstOnly(false);
        rvClass.setAdapter(orgClassAdapter);

        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows from the start and is cleared by either callback of the first request.
        setRefreshing(refreshLayout, true);

        orgClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrgNewAndEditClassActivity.class);
                intent.putExtra("isEdit", true);
                // The class is passed as a Serializable extra with isEdit set, under request code
                // AppConst.ONE.
                intent.putExtra("orgClasses", (Serializable)orgClassAdapter.getItem(position));
                startActivityForResult(intent, AppConst.ONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(OverClassEvent overClassEvent) {
        if (overClassEvent.isOver) {
            initClasses(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditClassEvent editClassEvent) {
        if (editClassEvent.isEdit) {
            initClasses(false);
        }
    }

    @Override
    protected void initData() {

    }

    public void initDataF() {
        // Uses the Member stored with state 1; without one nothing loads, and initClasses also
        // returns early.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        if (member == null) return;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        initClasses(false);
    }

    public void initClasses(final boolean isLoadMore) {
        if (member == null) return;
        // For example, with currentPage at 2 a load more requests page 3; if that fails, onError
        // steps back to 2 so the next load more asks for page 3 again.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        OrgHelper.getOrgClasses(member.getOrgId(), currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    orgClassAdapter.loadMoreComplete();
                }
                // The refresh spinner is stopped on both the success and the error path.
                setRefreshing(refreshLayout, false);
                setClassesList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {

                if (isLoadMore) {
                    currentPage--;
                    orgClassAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setClassesList(String data, boolean isLoadMore) {
        JSONObject jsonRoot = JSONObject.parseObject(data);
        try {

            // The root key should hold an array of classes; if the parse fails, the error is
            // printed and list keeps its previous value.
            JSONArray jsonArray = jsonRoot.getJSONArray("root");
            list = JSON.parseArray(jsonArray.toJSONString(), OrgClasses.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {

            if (isLoadMore) {
                orgClassAdapter.addData(list);
            } else {
                orgClassAdapter.setNewData(list);
                setRefreshing(refreshLayout, false);
            }
        } else {
            // An empty first page clears the list, and in either case loadMoreEnd signals that no
            // further pages follow.
            if (!isLoadMore) {
                orgClassAdapter.setNewData(null);
            }
            orgClassAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
