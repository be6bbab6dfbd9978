/*
 * Shows one member's videos in a two-column list that loads page by page. initView builds the
 * adapter and the empty view, getBundle supplies memberId, and initData creates the presenter and
 * asks for the first page. The presenter answers through showPersonalVideo or errorData, and
 * scrolling to the end calls onLoadMoreRequested for the next page. A PersonDataEvent with its
 * change flag set reloads the first page, and the EventBus registration made in initView is
 * dropped in onDestroy.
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
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.mine.activity.PersonalPublishVideoActivity;
import cn.zenmedor.ipad.modules.mine.adapter.PersonalVideoAdapter;
import cn.zenmedor.ipad.modules.mine.entity.PersonalDataVideoBean;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalVideoPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalVideoView;
import cn.zenmedor.ipad.modules.video.activity.VideoDetailsActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.PersonDataEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalVideoFragment extends BaseFragmentLazy<PersonalVideoPresenter> implements PersonalVideoView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView with no data, so every later method that uses it relies on initView
     * having run first.
     */
    PersonalVideoAdapter mPersonalVideoAdapter;

    View noDataView;
    /**
     * Row read from the local database with state 1, and its id is compared with memberId in
     * showPersonalVideo.
     */
    Member member;
    /**
     * Whose videos are requested, and it stays 0 when the fragment gets no arguments bundle.
     */
    private int memberId;
    private Button btnPublish;

    @Override
    protected void initView() {
        // The check keeps a repeated initView call from registering the same subscriber twice,
        // which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        mPersonalVideoAdapter = new PersonalVideoAdapter(null);
        mPersonalVideoAdapter.bindToRecyclerView(recyclerView);
        // Inflated against the list's parent to get layout parameters but not attached, because
        // the adapter places it when the list has no items.
        noDataView = getLayoutInflater().inflate(R.layout.layout_personal_empty, (ViewGroup) recyclerView.getParent(), false);
        mPersonalVideoAdapter.setOnLoadMoreListener(this, recyclerView);
        mPersonalVideoAdapter.setOnItemClickListener(this);
        btnPublish = (Button) noDataView.findViewById(R.id.btn_publish_right);
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PersonalPublishVideoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(PersonDataEvent event) {
        // Only a set change flag reloads, and the reload asks for the first page, so the list is
        // replaced rather than extended.
        if (event.isChange()) {
            mPresenter.getPersonalVideo(memberId, false);
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        memberId = bundle == null ? 0 : bundle.getInt("memberId");
    }

    @Override
    protected void initData() {
        member = new DBplayer<>(BasicApplication.getContext(), Member.class).queryByState(1);
        mPresenter = new PersonalVideoPresenter(this);
        mPresenter.getPersonalVideo(memberId, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_resource_base;
    }

    @Override
    public void showPersonalVideo(List<PersonalDataVideoBean> data, boolean isLoadMore) {
        // Load-more pages are appended, and only a null or empty page ends paging, so a short page
        // still leads to one more request.
        if (isLoadMore) {
            mPersonalVideoAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                mPersonalVideoAdapter.addData(data);
            } else {
                mPersonalVideoAdapter.loadMoreEnd();
            }
        } else {
            // On an empty first page the empty view is set, and its publish button shows only when
            // the stored member's id equals memberId.
            if (data == null || data.size() <= 0) {
                mPersonalVideoAdapter.setEmptyView(noDataView);
                if (member.getId() == memberId) {
                    btnPublish.setVisibility(View.VISIBLE);
                }
            }
            mPersonalVideoAdapter.setNewData(data);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getPersonalVideo(memberId, true);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // Only load-more failures put the adapter's footer into its failed state, while first-page
        // errors are left to the base class.
        if (isLoadMore) {
            // The adapter is null until initView has run.
            if (mPersonalVideoAdapter != null) {
                mPersonalVideoAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item's id goes to the video details screen under the key "contentId".
        PersonalDataVideoBean item = mPersonalVideoAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("contentId", item.id);
        intent.setClass(mActivity, VideoDetailsActivity.class);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so events no longer reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
