/*
 * Base screen for one resource category: a horizontal row of top-level tags, a wrapping grid of
 * third-level tags and a paged vertical resource list, plus sort buttons and shortcuts to
 * collections, downloads, history, search and filter. Subclasses supply the category through
 * catId. Requests go to the presenter, and results come back through the view callbacks here.
 * showHomePageTagList sets or restores the selected tags and then asks for page one of content,
 * and showHomePageContentList replaces or appends list rows. The selected tags, page number and
 * the three sort directions are fields that every content request reads.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.mine.activity.BrowsingHistoryActivity;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapterV2;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagSimplificationAdapterV2;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformTagAdapterV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.HomePageTag;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.contrast.activity.ContrastPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DModelListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DModelsListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.Picture3DMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceSearchActivity;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceTagActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Logout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The fragment is its own list item-click, pull-to-refresh and load-more listener, so those events
 * all land in methods of this class.
 */
public abstract class BasePlatformFragmentV2<P extends BasePlatformPresenterV2> extends BaseFragmentLazy<P> implements BasePlatformViewV2, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected PlatformResourceTagAdapterV2 platformResourceTagAdapter;
    protected PlatformTagAdapterV2 platformTagAdapter;
    protected PlatformResourceTagSimplificationAdapterV2 platformResourceTagSimplificationAdapter;
    /**
     * The current top-level tag; while it is null, findContentListHomePage sends no request.
     */
    private Tag selTag;
    /**
     * The current third-level tag; it is optional in the content request and is sent as null when
     * unset.
     */
    private Tag selThirdLevelTag;
    private String top, year;
    /**
     * pageSize also marks the last page: a first page holding fewer than 20 rows ends load-more.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Each direction is kept separately, so switching sort field keeps the direction last chosen
     * for the other fields.
     */
    private String timeSort = "desc", hotSort = "desc", nameSort = "desc";
    private int curSelSortType = 0;//0-时间  1-热度  2-名称

    @Bind(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view_tag)
    protected RecyclerView recyclerViewTag;
    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @Bind(R.id.recycler_view_category)
    RecyclerView recyclerViewCategory;
    @Bind(R.id.tvSortTime)
    TextView tvSortTime;
    @Bind(R.id.tvSortHot)
    TextView tvSortHot;
    @Bind(R.id.tvSortName)
    TextView tvSortName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_main_common_v2;
    }

    @Override
    protected void initView() {
        LogUtil.w("BasePlatformFragment", "initView()");
        refreshLayout.setOnRefreshListener(this);
        // Tags scroll sideways and get 10dp of spacing; nested scrolling is off so the row does
        // not take part in the refresh layout's nested scrolling.
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTag.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtil.dip2px(getContext(), 10)));
        recyclerViewTag.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(getContext(), 10), 0, 0));
        // The adapter starts with no data; rows arrive later through showHomePageContentList.
        platformResourceTagAdapter = new PlatformResourceTagAdapterV2(null);
        platformResourceTagAdapter.setOnItemClickListener(this);
        platformResourceTagAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        // Only the ivCollect child acts. A tourist is sent to login instead. A null collection
        // toggles to collect, otherwise the collection is cancelled, and collectResult later
        // redraws the row at the same position.
        platformResourceTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isTouristUser()) {
                    goLoginActivity();
                } else {
                    int viewId = view.getId();
                    Resource resource = (Resource) adapter.getItem(position);
                    if (viewId == R.id.ivCollect) {
                        if (resource.collection == null) {
                            mPresenter.collect(resource, catId(), position);
                        } else {
                            mPresenter.cancelCollect(resource, position);
                        }
                    }
                    return true;
                }
                return true;
            }
        });
        recyclerView.setAdapter(platformResourceTagAdapter);
        // The load-more listener is attached after setAdapter and is given the list, so the
        // adapter can watch that list's scrolling.
        platformResourceTagAdapter.setOnLoadMoreListener(this, recyclerView);
        // row direction, wrapping; not scrollable on its own
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), 0, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置alignItems属性
        flexboxLayoutManager.setAlignItems(2);
        //设置justifyContent属性
        flexboxLayoutManager.setJustifyContent(0);
        recyclerViewCategory.setLayoutManager(flexboxLayoutManager);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulling to refresh restarts at page one. If a third-level tag is chosen, only the
        // content is reloaded. Otherwise the tags are requested again with no tag id, and
        // showHomePageTagList then reloads the content.
        if (mPresenter != null) {
            pageNum = 1;
            if (selThirdLevelTag != null) {
                findContentListHomePage(false);
            } else {
                mPresenter.findHomePageTag(catId(), null);
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtil.d(this, "onLoadMoreRequested");
        // The page is advanced before the request, so the presenter receives the next page number;
        // findContentListHomePage keeps it because isMore is true.
        pageNum++;
        findContentListHomePage(true);
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // Stops the pull-to-refresh spinner so a failed request does not leave it running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeResources(Home home) {
    }

    @Override
    public void showHomePageContentList(List<Resource> resources, boolean isMore) {
        // Example: a first page of 13 rows replaces the list and, being under 20, ends load-more.
        // A full 20-row page keeps load-more open, and an empty later page then ends it.
        refreshLayout.finishRefresh();
        if (platformResourceTagAdapter != null) {
            if (!isMore) {
                platformResourceTagAdapter.setNewData(resources);
                if (resources != null && resources.size() < pageSize) {
                    platformResourceTagAdapter.loadMoreEnd();
                }
            } else {
                platformResourceTagAdapter.loadMoreComplete();
                if (resources != null && resources.size() > 0) {
                    platformResourceTagAdapter.addData(resources);
                } else {
                    platformResourceTagAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showHomePageTagList(HomePageTag homePageTag) {
        // The first result creates the tag and category adapters and selects the first entries.
        // Later results reuse the adapters and try to keep the existing selections.
        if (platformTagAdapter == null) {
            platformTagAdapter = new PlatformTagAdapterV2(null);
            recyclerViewTag.setAdapter(platformTagAdapter);
            platformTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Tag tag = (Tag) adapter.getItem(position);
                    if (tag.name.equals("3D多模型")) {
                        startActivity(new Intent(getContext(), Picture3DModelsListActivity.class));
                    } else if (tag.name.equals("3D模型")) {
                        startActivity(new Intent(getContext(), Picture3DModelListActivity.class));
                    } else {
                        setSelTag(tag);
                    }
                }
            });
            if (homePageTag.tagList != null && homePageTag.tagList.size() > 0) {
                // The selection is taken before the extra entries are inserted, so selTag is
                // always a real tag, never one of the two fixed names.
                selTag = homePageTag.tagList.get(0);
                selTag.checked = true;
            }
            // Inserting at index 0 twice puts "3D多模型" first and "3D模型" second. Those two names
            // open their list screens instead of being selected.
            if (this instanceof Picture3DMainFragmentV2 && homePageTag.tagList != null) {
                homePageTag.tagList.add(0, new Tag("3D模型"));
                homePageTag.tagList.add(0, new Tag("3D多模型"));
            }
            platformTagAdapter.setNewData(homePageTag.tagList);
            platformResourceTagSimplificationAdapter = new PlatformResourceTagSimplificationAdapterV2(homePageTag.thirdLevelTagList);
            recyclerViewCategory.setAdapter(platformResourceTagSimplificationAdapter);
            // A category tap unchecks whichever item was checked, redraws only the changed rows,
            // checks the tapped item and reloads page one for it.
            platformResourceTagSimplificationAdapter.setOnItemClickListener((adapter, view, position) -> {
                selThirdLevelTag = ((PlatformResourceTagSimplificationAdapterV2) adapter).getItem(position);
                for (int i = 0; i < platformResourceTagSimplificationAdapter.getData().size(); i++) {
                    Tag item = platformResourceTagSimplificationAdapter.getData().get(i);
                    if (item.checked) {
                        item.checked = false;
                        platformResourceTagSimplificationAdapter.notifyItemChanged(i);
                    }
                }
                selThirdLevelTag.checked = true;
                platformResourceTagSimplificationAdapter.notifyItemChanged(position);
                pageNum = 1;
                findContentListHomePage(false);
            });
            if (homePageTag.thirdLevelTagList != null && homePageTag.thirdLevelTagList.size() > 0) {
                selThirdLevelTag = homePageTag.thirdLevelTagList.get(0);
                selThirdLevelTag.checked = true;
            }
        } else {
            // Selection is matched by id because the new list holds new Tag objects. If the old
            // tag is gone, the first tag is selected instead. selTag keeps the old object when a
            // match is found, and only its id is used later.
            if (selTag != null && homePageTag.tagList != null) {
                boolean isFind = false;
                for (Tag tag : homePageTag.tagList) {
                    if (tag.id == selTag.id) {
                        tag.checked = true;
                        isFind = true;
                    }
                }
                if (!isFind && homePageTag.tagList.size() > 0) {
                    selTag = homePageTag.tagList.get(0);
                    selTag.checked = true;
                }
            }
            if (this instanceof Picture3DMainFragmentV2 && homePageTag.tagList != null) {
                homePageTag.tagList.add(0, new Tag("3D模型"));
                homePageTag.tagList.add(0, new Tag("3D多模型"));
            }
            platformTagAdapter.setNewData(homePageTag.tagList);
            // The list may have been given a different adapter in the meantime, so the tag adapter
            // is put back only when it is not already attached.
            if (recyclerViewTag.getAdapter() != platformTagAdapter) {
                recyclerViewTag.setAdapter(platformTagAdapter);
            }
            if (selThirdLevelTag != null && homePageTag.thirdLevelTagList != null) {
                boolean isFind = false;
                for (Tag tag : homePageTag.thirdLevelTagList) {
                    if (tag.id == selThirdLevelTag.id) {
                        tag.checked = true;
                        isFind = true;
                    }
                }
                if (!isFind && homePageTag.thirdLevelTagList.size() > 0) {
                    selThirdLevelTag = homePageTag.thirdLevelTagList.get(0);
                    selThirdLevelTag.checked = true;
                }
            }
            // The category adapter is created only on the first call; later calls swap its data and
            // reattach it to a rebuilt list.
            platformResourceTagSimplificationAdapter.setNewData(homePageTag.thirdLevelTagList);
            if (recyclerViewCategory.getAdapter() != platformResourceTagSimplificationAdapter) {
                recyclerViewCategory.setAdapter(platformResourceTagSimplificationAdapter);
            }
        }
        // Every tag result ends with a page-one content request, which is how both refresh and tag
        // changes reach the list.
        pageNum = 1;
        findContentListHomePage(false);
    }

    @Override
    public void collectResult(Resource resource, String msg, int position) {
        showToast(msg);
        // The row is redrawn from the resource object the adapter already holds; the presenter is
        // expected to have updated its collection state.
        platformResourceTagAdapter.notifyItemChanged(position);
    }

    protected abstract int catId();

    public Tag getSelTag() {
        return selTag;
    }

    public Tag getThirdLevelTag() {
        return selThirdLevelTag;
    }

    public void setSelTag(Tag tag) {
        this.selTag = tag;
        // Checks are cleared on every item, not just on the previous one, because after a reload
        // the adapter holds new objects.
        for (Tag item : platformTagAdapter.getData()) {
            item.checked = false;
        }
        tag.checked = true;
        platformTagAdapter.notifyDataSetChanged();
        pageNum = 1;
        // No content is requested here. The tags are requested for the chosen tag id, and
        // showHomePageTagList then fetches page one.
        mPresenter.findHomePageTag(catId(), tag.id);
    }

    private void findContentListHomePage(boolean isMore) {
        if (selTag == null) {
            return;
        }
        // Only a load-more request keeps the advanced page number; every other call restarts at
        // page one.
        if (!isMore) {
            pageNum = 1;
        }
        mPresenter.findContentListHomePage(catId(), selTag.id, selThirdLevelTag == null ? null : selThirdLevelTag.id, top, year, pageNum, pageSize, timeSort, hotSort, nameSort, curSelSortType, isMore);
    }

    /**
     * 首页资源点击
     *
     * @param resource
     */
    protected void onBannerResourceClick(Resource resource) {

    }

    @OnClick({R.id.tvSortTime, R.id.tvSortHot, R.id.tvSortName, R.id.tvCollect, R.id.tvRecord, R.id.tvDownload, R.id.et_search, R.id.tb_search, R.id.tb_filter})
    public void onClickView(View view) {
        int id = view.getId();
        // Sorting is open to every user. All other buttons require a signed-in member, and
        // tourists are sent to login.
        if (id == R.id.tvSortTime || id == R.id.tvSortHot || id == R.id.tvSortName) {
            sort(id);
        } else {
            if (isTouristUser()) {
                goLoginActivity();
            } else {
                if (id == R.id.tvCollect) {
                    goCollectActivity();
                } else if (id == R.id.tvDownload) {
                    goDownloadedActivity();
                } else if (id == R.id.tvRecord) {
                    goBrowsingHistoryActivity();
                } else if (id == R.id.et_search || id == R.id.tb_search) {
                    goResourceSearchActivity();
                } else if (id == R.id.tb_filter) {
                    goResourceTagActivity();
                }
            }
        }
    }

    public void goBrowsingHistoryActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), BrowsingHistoryActivity.class);
        startActivity(intent);
    }

    public void goLoginActivity() {
        // The current member is logged out before the login screen opens, and the host activity is
        // finished so that back does not return here.
        new Logout().logout(getContext(), MemberInfo.getInstance().getMember(), true);
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    public boolean isTouristUser() {
        // A negative member id marks a tourist account.
        return MemberInfo.getInstance().getId() < 0;
    }

    /**
     * 跳转高级筛选页面
     */
    private void goResourceTagActivity() {
        startActivity(new Intent(getContext(), ResourceTagActivity.class));
    }

    /**
     * 进入资源搜索
     */
    private void goResourceSearchActivity() {
        startActivity(new Intent(getContext(), ResourceSearchActivity.class));
    }

    /**
     * 下载
     */
    private void goDownloadedActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, DownloadedActivity.class);
        startActivity(intent);
    }

    /**
     * 我的收藏
     */
    private void goCollectActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, CollectActivity.class);
        startActivity(intent);
    }

    /**
     * 排序
     *
     * @param id
     */
    private void sort(int id) {
        // All three labels are reset to gray first, so only the tapped label ends up orange.
        tvSortTime.setTextColor(getResources().getColor(R.color.color_text_747474));
        tvSortHot.setTextColor(getResources().getColor(R.color.color_text_747474));
        tvSortName.setTextColor(getResources().getColor(R.color.color_text_747474));
        tvSortTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_gray, 0, 0, 0);
        tvSortHot.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_gray, 0, 0, 0);
        tvSortName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_gray, 0, 0, 0);
        // A tap flips only the tapped field's direction. Example: the first tap on time turns
        // "desc" into "asc" and a second tap turns it back to "desc". curSelSortType tells the
        // presenter which direction to apply.
        if (id == R.id.tvSortTime) {
            curSelSortType = 0;
            if ("desc".equals(timeSort)) {
                timeSort = "asc";
            } else {
                timeSort = "desc";
            }
            tvSortTime.setTextColor(getResources().getColor(R.color.colorOrange));
            tvSortTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_orange, 0, 0, 0);
        } else if (id == R.id.tvSortHot) {
            curSelSortType = 1;
            if ("desc".equals(hotSort)) {
                hotSort = "asc";
            } else {
                hotSort = "desc";
            }
            tvSortHot.setTextColor(getResources().getColor(R.color.colorOrange));
            tvSortHot.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_orange, 0, 0, 0);
        } else if (id == R.id.tvSortName) {
            curSelSortType = 2;
            if ("desc".equals(nameSort)) {
                nameSort = "asc";
            } else {
                nameSort = "desc";
            }
            tvSortName.setTextColor(getResources().getColor(R.color.colorOrange));
            tvSortName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_orange, 0, 0, 0);
        }
        pageNum = 1;
        findContentListHomePage(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isTouristUser()) {
            goLoginActivity();
        } else {
            if (adapter instanceof PlatformResourceTagAdapterV2) {
                Resource resource = ((PlatformResourceTagAdapterV2) adapter).getItem(position);
                if (resource != null) {
                    // The browsing record gets a path made of the screen title, the top tag name
                    // and, if one is set, the third-level tag name, joined by "-".
                    mPresenter.addBrowsingRecord(resource, catId(), resource.title, getTitle() + "-" + getSelTag().name + (getThirdLevelTag() == null ? "" : "-" + getThirdLevelTag().name));
                    // The resource's own catId decides first, and the fragment's catId() only
                    // decides when none of the first four values match. For 17 and 25 the resource
                    // is queried and opened later in queryResourceResult, with a loading dialog
                    // shown until then.
                    if (resource.catId == 1) {
                        startActivity(new Intent(getContext(), WorkResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 1));
                    } else if (resource.catId == 2) {
                        startActivity(new Intent(getContext(), PictureResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 2));
                    } else if (resource.catId == 3) {
                        startActivity(new Intent(getContext(), VideoResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 3));
                    } else if (resource.catId == 5) {
                        startActivity(new Intent(getContext(), CourseWareResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 5));
                    } else if (catId() == 17) {
                        showDefaultDialog();
                        mPresenter.queryResource(resource.id, 17);
                    } else if (catId() == 25) {
                        showDefaultDialog();
                        mPresenter.queryResource(resource.id, 25);
                    } else if (catId() == 21) {
                        startActivity(new Intent(getContext(), ContrastPreviewActivity.class).putExtra("contentId", resource.id));
                    }
                }
            }
        }
    }

    @Override
    public void queryResourceResult(Resource resource) {
        // The dialog is hidden before the checks, so a null or non-matching result still dismisses
        // it.
        hideDefaultDialog();
        if (resource != null && (resource.catId == 17 || resource.catId == 25)) {
            Posts posts = new Posts();
            posts.setId(resource.id);
            posts.setTitle(resource.title);
            posts.setCatId(resource.catId);
            // Model fields and attachment are copied only when present, so a resource without them
            // opens with those Posts fields left unset.
            if (resource.tdPhoto != null) {
                posts.setBestAngle(resource.tdPhoto.bestAngle);
                posts.setZipUrl(resource.tdPhoto.zipUrl);
            }
            if (resource.attachment != null) {
                posts.setAttachment(resource.attachment);
                posts.setThumb(resource.attachment.getId());
            }
            // The series code passed on is "15" for catId 17 and "25" for catId 25.
            startActivity(new Intent(getContext(), PictureThreeDActivity.class).putExtra("post", posts).putExtra("seriesCode", resource.catId == 17 ? "15" : "25"));
        }
    }
}
