/*
 * Shows one member's works in a two-column list that loads page by page, and opens a picture
 * browser when an item is tapped. initView must run before initData, because initData shows the
 * publish button that lives on the empty view built in initView. initData then creates the
 * presenter and asks for the first page. Results return through showPersonalWork or errorData,
 * scrolling to the end calls onLoadMoreRequested, and a PersonDataEvent with its change flag set
 * reloads the first page. EventBus registration starts in initView and ends in onDestroy.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.mine.activity.PersonalPublishWorkActivity;
import cn.zenmedor.ipad.modules.mine.adapter.PersonalWorkAdapter;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalWorkPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalWorkView;
import cn.zenmedor.ipad.modules.picture.activity.PictureBrowserWithAuthorActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.event.PersonDataEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalWorkFragment extends BaseFragmentLazy<PersonalWorkPresenter> implements PersonalWorkView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    PersonalWorkAdapter mPersonalWorkAdapter;

    View noDataView;
    /**
     * Set from the arguments bundle and 0 when there is none; it is used for every page request
     * and for the publish button check.
     */
    int memberId;
    private Button btnPublishRight;

    @Override
    protected void initView() {
        // The check keeps a repeated initView call from registering the same subscriber twice,
        // which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Two columns per row, with horizontal scrolling turned off.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mPersonalWorkAdapter = new PersonalWorkAdapter(null);
        recyclerView.setLayoutManager(layoutManager);
        mPersonalWorkAdapter.bindToRecyclerView(recyclerView);
        mPersonalWorkAdapter.setOnItemClickListener(this);


        // Inflated against the list's parent to get layout parameters but not attached, because
        // the adapter places it only when the list has no items.
        noDataView = getLayoutInflater().inflate(R.layout.layout_personal_empty, (ViewGroup) recyclerView.getParent(), false);
        mPersonalWorkAdapter.setOnLoadMoreListener(this, recyclerView);
        btnPublishRight = (Button) noDataView.findViewById(R.id.btn_publish_right);
        btnPublishRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PersonalPublishWorkActivity.class);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(PersonDataEvent event) {
        // A reload asks for the first page, so showPersonalWork replaces the list instead of
        // appending to it.
        if (event.isChange()) {
            mPresenter.getPersonalWork(memberId, false);
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        memberId = bundle == null ? 0 : bundle.getInt("memberId");
    }

    @Override
    protected void initData() {
        // The button sits inside noDataView, so even when made visible here it appears only while
        // the empty view is on screen.
        if (MemberInfo.getInstance().getId() == memberId) {//自己才会显示
            btnPublishRight.setVisibility(View.VISIBLE);
        }

        mPresenter = new PersonalWorkPresenter(this);
        mPresenter.getPersonalWork(memberId, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_resource_base;
    }

    @Override
    public void showPersonalWork(List<DetailsDataBean> data, Boolean isLoadMore) {
        if (isLoadMore) {
            mPersonalWorkAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                mPersonalWorkAdapter.addData(data);
                // A full page keeps paging open, and a short one ends it without another request;
                // for example, if PAGE_COUNT_NUM were 20, a page of 7 items is appended and paging
                // stops.
                if (data.size() < AppConst.PAGE_COUNT_NUM) {
                    mPersonalWorkAdapter.loadMoreEnd();
                }
            } else {
                // A null or empty load-more page also ends paging.
                mPersonalWorkAdapter.loadMoreEnd();
            }
        } else {
            // An empty first page clears the adapter's data and sets the empty view, which shows
            // while the adapter holds no items.
            if (data != null && data.size() > 0) {
                mPersonalWorkAdapter.setNewData(data);
            } else {
                mPersonalWorkAdapter.setNewData(null);
                mPersonalWorkAdapter.setEmptyView(noDataView);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getPersonalWork(memberId, true);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // Only load-more failures put the adapter's footer into its failed state, and the null
        // check covers errors that arrive before initView has created the adapter.
        if (isLoadMore) {
            if (mPersonalWorkAdapter != null) {
                mPersonalWorkAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole loaded list is handed over through IntentHelper rather than the intent, and
        // the clicked position picks the starting picture in that list.
        IntentHelper.setDetailsDataBeanList(mPersonalWorkAdapter.getData());
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The current request parameters from HttpParamsHelper go along under "httpParamsBean".
        intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
        intent.setClass(getContext(), PictureBrowserWithAuthorActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so events no longer reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
