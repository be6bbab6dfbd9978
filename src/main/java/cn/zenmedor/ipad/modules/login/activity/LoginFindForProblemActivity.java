/*
 * Shows a list of login problems fetched from the server and opens the chosen item's content in a
 * web page screen. A toolbar shortcut leads to the customer service help screen. Binding fills the
 * view fields before initView reads them; initView sets up the toolbar, list and refresh layout,
 * then starts the request. The response fills the adapter, and item clicks pass the item's content
 * to goWebURLWidthLogoActivity.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.WebURLWidthLogoActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.login.adapter.FindForProblemAdapter;
import cn.zenmedor.ipad.modules.login.entity.FindForProblemBean;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.SPTmpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LoginFindForProblemActivity extends BaseCompatActivity implements
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_login_find_for_problem;
    }

    @Override
    protected void initData() {

    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView rightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared by initView, the network callback and the load-more callback. It is null until
     * initView runs.
     */
    FindForProblemAdapter adapter;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar, false, true, "登录时遇到什么问题？");
        rightText.setText("客服中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new FindForProblemAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the item is taken from the list
                // set by the latest setNewData call.
                FindForProblemBean entity = (FindForProblemBean) adapter.getData().get(position);
                String html = entity.content;
                goWebURLWidthLogoActivity(html);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 5), 0));
        // The request starts only after the adapter exists, because the success callback writes
        // straight into adapter.
        getLoginError();
    }

    /**
     * The content is stored through SPTmpUtils under the key "sp_html" rather than placed in the
     * intent. The intent carries only a true flag under that same name, plus the title.
     */
    private void goWebURLWidthLogoActivity(String html) {
        SPTmpUtils.putString(this, "sp_html", html);
        Intent intent = new Intent(this, WebURLWidthLogoActivity.class);
        intent.putExtra("title", "登录时遇到什么问题？");
        intent.putExtra("sp_html", true);
        startActivity(intent);
    }

    private void getLoginError() {
        HttpParams params = new HttpParams();
        // The progress dialog shown here is hidden on both the success path and the error path of
        // the callback.
        showDefaultDialog();
        OkGo.<DataResponse<List<FindForProblemBean>>>post(NetworkUrlSwitcher
                .getUrl(HttpServerURI.FIND_LIST_FOR_PROBLEM)).params(params).execute(
                new JsonCallback<DataResponse<List<FindForProblemBean>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<FindForProblemBean>>> response) {
                        hideDefaultDialog();
                        DataResponse<List<FindForProblemBean>> dataResponse = response.body();
                        // With the constant on the left, a null result does not throw. Any result
                        // other than "success" leaves the list unchanged, so after the first load
                        // it stays empty.
                        if ("success".equals(dataResponse.result)) {
                            adapter.setNewData(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        // The dialog is hidden before the base error handling runs.
                        hideDefaultDialog();
                        super.onError(response);
                    }
                }
        );
    }

    @OnClick({R.id.toolbar_right_text})
    public void onClickView(View view) {
        // Only the right toolbar text is wired to this handler, so the id check passes for every
        // call that comes through the binder.
        if (view.getId() == R.id.toolbar_right_text) {
            goCustomerServiceCenterActivity();
        }
    }

    private void goCustomerServiceCenterActivity() {
        Intent intent = new Intent(this, CommonHelpActivity.class);
        // The help type is sent as the enum's ordinal. Reordering HelpType's constants changes
        // which constant a given number stands for.
        intent.putExtra("helpType", CommonHelpActivity.HelpType.CUSTOMER_SERVICE_CENTER
                .ordinal());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Reports that there are no further pages, since the whole list comes from a single
        // request.
        adapter.loadMoreEnd();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Ends the pull-to-refresh state at once. No new request is sent, so the list keeps its
        // current data.
        refreshlayout.finishRefresh();
    }
}
