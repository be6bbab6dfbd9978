/*
 * Shows the signed-in member's browsing history as a paged list grouped by day, and opens or
 * shares its entries. A pull-to-refresh resets pageNum to 1 and asks the presenter for the first
 * page; reaching the list's end asks for the next page. The presenter answers through
 * showFindListForBrowsingRecord or errorData, which merge rows into browsingHistoryGroupBeanList
 * and tell the adapter whether more pages may follow. 3D entries are first fetched with
 * queryResource and come back in queryResourceResult, which opens a viewer or shares. The clear
 * button asks the presenter to delete every record and closes the screen on success.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.mine.adapter.BrowsingHistoryAdapter;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryBean;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryGroupBean;
import cn.zenmedor.ipad.modules.mine.presenter.BrowsingHistoryPresenter;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.BrowsingHistoryView;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.contrast.activity.ContrastPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 浏览记录
 */
public class BrowsingHistoryActivity extends BaseCompatActivity<BrowsingHistoryPresenter> implements BrowsingHistoryView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvRightBtn)
    TextView tvRightBtn;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    BrowsingHistoryAdapter adapter;
    /**
     * Page last requested, starting at 1; onLoadMoreRequested raises it before the request and
     * errorData lowers it again when a load-more fails.
     */
    int pageNum = 1;
    /**
     * Rows asked for per request; a reply with fewer raw rows than this is treated as the last
     * page.
     */
    int pageSize = 20;
    /**
     * One entry per day. The adapter is built over this same list object and later reset to it, so
     * edits made in place show after notifyDataSetChanged.
     */
    private List<BrowsingHistoryGroupBean> browsingHistoryGroupBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_browsing_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("浏览记录");

        //右边按钮
        tvRightBtn.setText("清空");
        tvRightBtn.setTextColor(getResources().getColor(R.color.colorOrange));
        tvRightBtn.setVisibility(View.VISIBLE);

        adapter = new BrowsingHistoryAdapter(R.layout.item_browsing_history, browsingHistoryGroupBeanList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });

        //item长按
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because autoRefresh leads to onRefresh,
        // which calls mPresenter.
        mPresenter = new BrowsingHistoryPresenter(this);
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ib_back, R.id.tvRightBtn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tvRightBtn:
                // With nothing shown, the clear button only shows a toast and sends no request.
                if (browsingHistoryGroupBeanList.size() == 0){
                    ToastUtil.showToast(BrowsingHistoryActivity.this, "无浏览数据");
                    return;
                }
                // Deletes by member id, not by the rows on screen; the outcome arrives in
                // delBrowsingRecordResult.
                mPresenter.delBrowsingRecord(MemberInfo.getInstance().getId());
                break;
        }
    }

    /**
     * 显示获取到的浏览记录数据
     *
     * @param browsingHistoryBeanList
     * @param isLoadMore
     */
    @Override
    public void showFindListForBrowsingRecord(List<BrowsingHistoryBean> browsingHistoryBeanList, boolean isLoadMore) {
        // Raw rows are grouped by day first, so both branches below work on groups.
        List<BrowsingHistoryGroupBean> browsingHistoryGroupBeans = browsingHistoryBeanList2BrowsingHistoryGroupBeanList(browsingHistoryBeanList);
        if (isLoadMore) {
            adapter.loadMoreComplete();
            if (browsingHistoryBeanList != null && browsingHistoryBeanList.size() > 0) {
                // A group that equals one already shown, as judged by contains and indexOf, gives
                // its rows to the existing group. So a day split across pages 1 and 2 keeps a
                // single header instead of gaining a second one.
                for (BrowsingHistoryGroupBean browsingHistoryGroupBean : browsingHistoryGroupBeans) {
                    if (this.browsingHistoryGroupBeanList.contains(browsingHistoryGroupBean)) {
                        this.browsingHistoryGroupBeanList.get(this.browsingHistoryGroupBeanList.indexOf(browsingHistoryGroupBean)).addBrowsingHistoryBean(browsingHistoryGroupBean);
                    } else {
                        this.browsingHistoryGroupBeanList.add(browsingHistoryGroupBean);
                    }
                }

                // Counts raw rows, not groups. With pageSize 20, a page of 13 rows ends load-more;
                // a page of 20 leaves it open.
                if (browsingHistoryBeanList.size() < pageSize) adapter.loadMoreEnd();

                adapter.notifyDataSetChanged();
            } else {
                // A null or empty result ends load-more.
                adapter.loadMoreEnd();
            }
        } else {
            // Clearing and refilling keeps the same list object the adapter holds.
            browsingHistoryGroupBeanList.clear();
            this.browsingHistoryGroupBeanList.addAll(browsingHistoryGroupBeans);
            refreshLayout.finishRefresh();
            adapter.setNewData(browsingHistoryGroupBeanList);
            // A null reply also ends load-more. A first page of exactly 20 rows leaves it open,
            // and an empty next page is then ended by the load-more branch.
            if (browsingHistoryBeanList == null || browsingHistoryBeanList.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * 将BrowsingHistoryBean集合转换为BrowsingHistoryGroupBean集合(同一天数据放在同一个BrowsingHistoryGroupBean)
     *
     * @param browsingHistoryBeanList
     * @return
     */
    private List<BrowsingHistoryGroupBean> browsingHistoryBeanList2BrowsingHistoryGroupBeanList(List<BrowsingHistoryBean> browsingHistoryBeanList) {
        // Each row is wrapped in a one-row group keyed by createTimeYmd. If an equal group is
        // already in the result, the row is added to it. Groups keep the order in which each day
        // first appears. Null or empty input gives an empty list, so a null refresh clears the
        // screen.
        List<BrowsingHistoryGroupBean> browsingHistoryGroupBeans = new ArrayList<>();
        if (browsingHistoryBeanList != null && browsingHistoryBeanList.size() > 0) {
            for (BrowsingHistoryBean browsingHistoryBean : browsingHistoryBeanList) {
                BrowsingHistoryGroupBean browsingHistoryGroupBean = new BrowsingHistoryGroupBean(browsingHistoryBean.createTimeYmd, browsingHistoryBean);
                if (browsingHistoryGroupBeans.contains(browsingHistoryGroupBean)) {
                    browsingHistoryGroupBeans.get(browsingHistoryGroupBeans.indexOf(browsingHistoryGroupBean)).addBrowsingHistoryBean(browsingHistoryGroupBean);
                } else {
                    browsingHistoryGroupBeans.add(browsingHistoryGroupBean);
                }
            }
        }
        return browsingHistoryGroupBeans;
    }

    /**
     * Sends one post to a chat: the message list is placed in MessageBucket and then the
     * conversation picker is opened with a bare Intent. The message travels through MessageBucket,
     * not through the Intent.
     */
    public void share(Posts posts) {
        if (posts == null) {
            ToastUtil.showToast(this, "当前资源不支持分享!");
            return;
        }
        List<Posts> sharePosts = Collections.singletonList(posts);
        // 3D图片(catId 25)使用 666
        int catId = "25".equals(posts.getCatId()) ? 666 : 6;
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(catId, 6, sharePosts));
        Intent intent = new Intent(this, ChooseConversationActivity.class);
        startActivity(intent);
    }

    /**
     * Only catIds 17 and 25 do anything. The true flag makes queryResourceResult share the fetched
     * resource instead of opening it. The dialog shown here is hidden in queryResourceResult.
     */
    public void startShare3D(BrowsingHistoryBean browsingHistoryBean) {
        if (browsingHistoryBean.catId == 17) { //3D模型
            showDefaultDialog();
            mPresenter.queryResource(browsingHistoryBean.contentId, 17, true);
        } else if (browsingHistoryBean.catId == 25) { //3D图片
            showDefaultDialog();
            mPresenter.queryResource(browsingHistoryBean.contentId, 25, true);
        }
    }

    /**
     * Clears collection and contents on the caller's own Resource object before building the
     * message. catId 4 selects message type 1102, and every other catId selects 1100.
     */
    public void share(Resource resource) {
        if (resource == null) return;

        resource.collection = null;
        resource.contents = null;
        int messageType = resource.catId == 4 ? 1102 : 1100;
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), messageType));
        Intent intent = new Intent(this, ChooseConversationActivity.class);
        startActivity(intent);
    }

    /**
     * Dispatches on catId: 1, 2, 3 and 5 open detail screens with contentId and catId. 4 passes
     * the title instead of catId, and 21 passes only contentId. 17 and 25 are fetched first and
     * opened later in queryResourceResult. A null entry or any other catId does nothing.
     */
    public void goNext(BrowsingHistoryBean browsingHistoryBean) {
        if (browsingHistoryBean != null) {
            if (browsingHistoryBean.catId == 1)
                startActivity(new Intent(this, WorkResourceDetailActivity.class).putExtra("contentId", browsingHistoryBean.contentId).putExtra("catId", 1));
            else if (browsingHistoryBean.catId == 2)
                startActivity(new Intent(this, PictureResourceDetailActivity.class).putExtra("contentId", browsingHistoryBean.contentId).putExtra("catId", 2));
            else if (browsingHistoryBean.catId == 3)
                startActivity(new Intent(this, VideoResourceDetailActivity.class).putExtra("contentId", browsingHistoryBean.contentId).putExtra("catId", 3));
            else if (browsingHistoryBean.catId == 4) {
                startActivity(new Intent(this, BookPreviewActivity.class).putExtra("contentId", browsingHistoryBean.contentId).putExtra("title", browsingHistoryBean.title));
            } else if (browsingHistoryBean.catId == 5)
                startActivity(new Intent(BrowsingHistoryActivity.this, CourseWareResourceDetailActivity.class).putExtra("contentId", browsingHistoryBean.contentId).putExtra("catId", 5));
            else if (browsingHistoryBean.catId == 17) {//3d模型
                showDefaultDialog();
                mPresenter.queryResource(browsingHistoryBean.contentId, 17, false);
            } else if (browsingHistoryBean.catId == 25) { //3D图片
                showDefaultDialog();
                mPresenter.queryResource(browsingHistoryBean.contentId, 25, false);
            } else if (browsingHistoryBean.catId == 21) { //三视对比
                startActivity(new Intent(this, ContrastPreviewActivity.class).putExtra("contentId", browsingHistoryBean.contentId));
            }
        }
    }

    /**
     * Both kinds of failure stop their loading state; a failed refresh keeps the rows already
     * shown.
     */
    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            // Undoes the increment from onLoadMoreRequested. If page 3 fails, pageNum returns to
            // 2, so the retry asks for page 3 again.
            pageNum = pageNum - 1;
            adapter.loadMoreComplete();
            adapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void delBrowsingRecordResult(boolean result) {
        if (result) {
            ToastUtil.showToast(BrowsingHistoryActivity.this, "清空成功");
            finish();
        }
    }


    @Override
    public void queryResourceResult(Resource resource, boolean isShare) {
        hideDefaultDialog();
        if (resource == null || (resource.catId != 17 && resource.catId != 25))
            return;
        Posts post = new Posts();
        post.setId(resource.id);
        post.setTitle(resource.title);
        post.setCatId(resource.catId);
        if (resource.tdPhoto != null) {
            post.setBestAngle(resource.tdPhoto.bestAngle);
            post.setZipUrl(resource.tdPhoto.zipUrl);
        }
        if (resource.attachment != null) {
            post.setAttachment(resource.attachment);
            post.setThumb(resource.attachment.getId());
        }
        if (isShare) {
            share(post);
        } else {
            // catId 17 is sent as seriesCode "15" and catId 25 as "25".
            startActivity(new Intent(this, PictureThreeDActivity.class).putExtra("post", post)
                    .putExtra("seriesCode", resource.catId == 17 ? "15" : "25"));
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so errorData can step back one page if this load fails.
        pageNum = pageNum + 1;
        mPresenter.findListForBrowsingRecord(MemberInfo.getInstance().getId(), pageNum, pageSize, true);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts again from the first page and replaces the whole list in
        // showFindListForBrowsingRecord.
        pageNum = 1;
        mPresenter.findListForBrowsingRecord(MemberInfo.getInstance().getId(), pageNum, pageSize, false);
    }

}
