/*
 * Shows a paged list of records for the current member in a RecyclerView with pull-to-refresh and
 * load-more. getGetfilesListData posts the member id, an optional org id, a page number and a page
 * size of 20, then fills the adapter from the response. pageNum is the shared state: it records
 * the last page that loaded successfully. Both response callbacks dereference the adapter, so it
 * has to be assigned before either callback runs. Load-more requests come in through
 * onLoadMoreRequested, and the remaining view-interface methods are empty.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.adapter.GetfilesRecordAdapter;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.presenter.PersonalDataCenterPresenter;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures.PersonDataView;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PersonDataGetfilesRecordActivity  extends BaseCompatActivity<PersonalDataCenterPresenter> implements PersonDataView ,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar, false, true, getString(R.string.person_data_record));
    }
    /**
     * Created in initData with no initial items; the response callbacks either append to it or
     * replace its whole list.
     */
    GetfilesRecordAdapter getfilesRecordAdapter;
    /**
     * Last page that loaded successfully. It stays 0 until the first success, so the first
     * load-more asks for page 1.
     */
    private int pageNum = 0;


    /**
     * orgId is added only when the member's org id is positive, so an id of 0 or below sends no
     * orgId at all.
     */
    protected HttpParams createHttpParams() {
        HttpParams httpParams = new HttpParams();

        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        return httpParams;
    }

    /**
     * A refresh (isLoadMore false) always asks for page 1, and a load-more asks for the page after
     * pageNum. Example: once pages 1 and 2 have loaded, pageNum is 2 and a load-more requests page
     * 3. A refresh requests page 1 and, on success, resets pageNum to 1.
     */
    public void getGetfilesListData(final boolean isLoadMore) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        Log.d("aaa", "getGetfilesListData: "+1);
        final int page = isLoadMore ? pageNum + 1 : 1;
        httpParams.put("pageNum", page);
        httpParams.put("count", 20);
        // tag(this) groups the request under this activity, so it can be found and cancelled by
        // that tag.
        OkGo.<GetfilesRecordModel>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_MEMBER_INFO_RECORD))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<GetfilesRecordModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GetfilesRecordModel> response) {
                        List<GetfilesRecordModel.RootDTO> list = response.body().getRoot();
                        // pageNum changes only on success, so after a failed load-more the next
                        // attempt asks for the same page again.
                        pageNum = page;
                        if (list != null && list.size() > 0) {
                            Log.d("aaa", "onSuccess: "+list.get(0).getCreateTime());
                        }
                        refreshLayout.finishRefresh();
                        // A load-more appends only non-empty pages. A refresh replaces the whole
                        // list, even with null or an empty list, and leaves pull-to-refresh
                        // enabled only when the page has items.
                        if (isLoadMore) {
                            getfilesRecordAdapter.loadMoreComplete();
                            if (list != null && list.size() > 0) {
                                getfilesRecordAdapter.addData(list);
                            }
                        } else {
                            if (list != null && list.size() > 0) {
                                refreshLayout.setEnabled(true);
                            } else {
                                refreshLayout.setEnabled(false);
                            }
                            getfilesRecordAdapter.setNewData(list);

                        }

                        // A null page, or one shorter than the 20 requested, ends load-more. A
                        // page of exactly 20 leaves load-more on, so one more request may come
                        // back empty.
                        if (list == null || list.size() < 20) {
                            getfilesRecordAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GetfilesRecordModel> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh();
                        // Only load-more failures reach the adapter, which then shows its failed
                        // state; a failed refresh just stops the refresh animation.
                        if (isLoadMore) {
                            getfilesRecordAdapter.loadMoreFail();
                        }
                    }
                });
    }




    /**
     * The first request is issued as a load-more, which is page 1 while pageNum is 0, and the
     * refresh animation is then started. The adapter is built afterwards and registers this
     * activity as its load-more listener on the RecyclerView.
     */
    @Override
    protected void initData() {
        getGetfilesListData(true);
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getfilesRecordAdapter = new GetfilesRecordAdapter(null);
        getfilesRecordAdapter.bindToRecyclerView(recyclerView);
        getfilesRecordAdapter.setOnLoadMoreListener(this, recyclerView);
    }






    /**
     * Called by the adapter when the list reaches its end; it fetches the page after pageNum.
     */
    @Override
    public void onLoadMoreRequested() {
        getGetfilesListData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data_getfiles_record;
    }

    /**
     * Presenter-driven view callbacks are left empty here; the list is filled by
     * getGetfilesListData's own callbacks instead.
     */
    @Override
    public void showPersonalData(SimpleMember simpleMember) {

    }

    @Override
    public void showLoadingView(boolean show, String title) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showEditPersonalDataResult(String msg) {

    }

    @Override
    public void upLoadFinish(boolean isSaveMember, String msg) {

    }

    @Override
    public void showDownloadRecordData(List<GetfilesRecordModel.RootDTO> data, boolean isLoadMore) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
