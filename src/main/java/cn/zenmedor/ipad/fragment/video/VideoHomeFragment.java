/*
 * Shows the video home screen: a banner carousel above a grid of section titles and video tiles,
 * plus a search bar that can be shown or hidden. initData relies on the views bound in initView.
 * It builds the grid, the adapter and the banner header, then requests the index data. Cached and
 * fresh responses both go through setList, which turns the first set into the banner and flattens
 * the rest into title rows, each followed by its videos. Taps on tiles, banner pages and the
 * search button start other activities and pass the fromChat and toUserName values from the base
 * class.
 */
package cn.zenmedor.ipad.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.NewVideoPlayActivity;
import cn.zenmedor.ipad.activity.video.VideoDrawerListActivity;
import cn.zenmedor.ipad.activity.video.VideoSearchListActivity;
import cn.zenmedor.ipad.adapter.video.VideoHomeAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoHomeEntity;
import cn.zenmedor.ipad.pojo.video.VideoHomeSort;
import cn.zenmedor.ipad.pojo.video.VideoSet;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoHomeFragment extends BaseFragment {

    /**
     * These four fields are filled by ButterKnife.bind in initView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.layout_search)
    ConstraintLayout layoutSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the sets parsed from the latest response; setList nulls it before each parse and
     * removes the first set once that set becomes the banner.
     */
    private List<VideoSet> videoSetList;

    private VideoHelper videoHelper;
    private VideoHomeAdapter videoHomeAdapter;
    /**
     * Lives inside the adapter header; it stays null until initData runs, which is why onPause and
     * onResume check it.
     */
    private MZBannerView<Video> mzBannerView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                search();
                break;
        }
    }

    /**
     * Toggles the search bar: VISIBLE becomes GONE, and any other state, including INVISIBLE,
     * becomes VISIBLE.
     */
    @Override
    public void searchEvent() {
        super.searchEvent();
        layoutSearch.setVisibility(layoutSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The Member stored with state 1 is kept for the index request and for the code search.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        final GridLayoutManager gridLayoutManager;
        // A screen-size value below 7 gives two columns; 7 or more gives three, so 6.5 → 2 and 10
        // → 3.
        if (DensityUtil.getScreenSize(getActivity()) < 7) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        videoHomeAdapter = new VideoHomeAdapter(getActivity(), null);
        recyclerView.setAdapter(videoHomeAdapter);
        videoHomeAdapter.bindToRecyclerView(recyclerView);
        videoHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoHomeEntity videoHomeEntity = videoHomeAdapter.getItem(position);
                // Title rows open the drawer list with the section name and videoTitleType 1;
                // video tiles open the player; any other entity type does nothing.
                if (videoHomeEntity instanceof VideoHomeSort) {
                    VideoHomeSort videoHomeSort = (VideoHomeSort) videoHomeEntity;
                    startActivity(new Intent(getActivity(), VideoDrawerListActivity.class)
                            .putExtra("intentTitle", videoHomeSort.name)
                            .putExtra("fromChat", fromChat)
                            .putExtra("shareToUserName", toUserName)
                            .putExtra("videoTitleType", 1)
                    );
                } else if (videoHomeEntity instanceof Video) {
                    Video video = (Video) videoHomeEntity;
                    startActivity(new Intent(getActivity(), NewVideoPlayActivity.class)
                            .putExtra("video", video));
                }
            }
        });


        /**
         * 标题类型占满一行，图片类型占一列
         */
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three columns, a type-1 row takes all 3 spans and type-2 items sit three to
                // a row. Any other view type also takes the full row.
                switch (videoHomeAdapter.getItemViewType(position)) {
                    case 1:
                        return gridLayoutManager.getSpanCount();
                    case 2:
                        return 1;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });

        // The header is inflated without a parent and given 10dp of padding above and below,
        // converted to pixels by dip2px.
        View banner = LayoutInflater.from(getContext()).inflate(R.layout.include_mzbanaber_head, null);
        banner.setPadding(0, DensityUtil.dip2px(BasicApplication.getContext(), 10), 0, DensityUtil.dip2px(BasicApplication.getContext(), 10));
        mzBannerView = banner.findViewById(R.id.banner);
        // The header is added before any data arrives, so the banner sits above the list from the
        // start and survives later setNewData calls.
        videoHomeAdapter.addHeaderView(banner);

        videoHelper = new VideoHelper();
        // The request must run after videoHelper, the adapter and mzBannerView exist, because its
        // callbacks use all three.
        getVideoHomeData();
    }


    private void getVideoHomeData() {

        // A cached response and then a network response can each call setList, so the list and
        // banner may be filled twice. The second call replaces the first.
        videoHelper.getVideoIndexV2(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                setList(response.body());
            }
        });
    }

    private void setList(String response) {
        try {
            // A missing or non-object "root" throws here or at the size() call below. The catch
            // then leaves videoSetList null.
            videoSetList = null;
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            jsonArray.size();
            videoSetList = JSONArray.parseArray(jsonArray.toJSONString(), VideoSet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or unparsable response leaves the screen unchanged. With four sets, set 0 feeds
        // the banner and is removed from the field, and sets 1–3 become sections.
        if (videoSetList != null && videoSetList.size() > 0) {
            setBannerList(videoSetList.get(0));
            videoSetList.remove(0);
            setVideoList(videoSetList);
        }

    }

    private void setBannerList(VideoSet videoBanner) {

        // The banner is configured only when the first set has at least one video; otherwise the
        // header stays empty.
        if (videoBanner != null && videoBanner.getList() != null && videoBanner.getList().size() > 0) {
            final List<Video> bannerVideoList = videoBanner.getList();
            mzBannerView.setIndicatorRes(R.drawable.ic_top_unseclelt, R.drawable.ic_top_seclelt);
            mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // The page position indexes bannerVideoList, the final list captured when the
                    // pages were set.
                    Video video = bannerVideoList.get(position);
                    RecordHelper.recordDetailsWithVideo(1, 1, 4, video);
                    startActivity(new Intent(getActivity(), NewVideoPlayActivity.class)
                            .putExtra("video", video)
                            .putExtra("shareToUserName", toUserName)
                            .putExtra("fromChat", fromChat)
                    );
                }
            });
            mzBannerView.setPages(bannerVideoList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            mzBannerView.start();
        }
    }


    /**
     * Static, so it holds no reference to the fragment. Each holder keeps the ImageView from its
     * own createView, so onBind must follow createView on the same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<Video> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Video video) {
            // A video without a cover attachment keeps the empty url instead of reading from a
            // null attachment.
            String url = "";
            if (video.getCoverAtta() != null) {
                url = video.getCoverAtta().getFileRemotePath();
            }
            // Requests an image sized to the screen width, center-cropped with no fade-in; failed
            // loads show ic_default_turn.
            Glide.with(context)
                    .load(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(url, (int) BasicActivity.SCREEN_WIDTH)))
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);
        }
    }

    /**
     * Sets A (2 videos) and B (none) become [title A, video, video, title B]. A title row is added
     * even when its set has no videos.
     */
    private void setVideoList(List<VideoSet> videoSetList) {

        List<VideoHomeEntity> videoHomeEntities = new ArrayList<>();
        if (videoSetList != null && videoSetList.size() > 0) {
            for (VideoSet child : videoSetList) {
                VideoHomeSort videoHomeSort = new VideoHomeSort();
                videoHomeSort.name = child.getTitle();
                videoHomeEntities.add(videoHomeSort);
                if (child.getList() != null && child.getList().size() > 0) {
                    videoHomeEntities.addAll(child.getList());
                }
            }
        }
        // setNewData replaces all list items; the banner header stays.
        videoHomeAdapter.setNewData(videoHomeEntities);
    }


    private void search() {
        // Leading and trailing spaces are trimmed before the emptiness check, so input made only
        // of spaces counts as empty.
        String searchContent = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            etSearch.setError("请输入要搜索的内容");
            return;
        }

        // Input accepted by AesUtil.isNum is looked up as a code with the current member; other
        // text opens the search results screen with the chat extras.
        if (AesUtil.isNum(searchContent)) {
            SearchByDrawCodeUtil searchByDrawCodeUtil = new SearchByDrawCodeUtil(getActivity(), member);
            searchByDrawCodeUtil.searchResByCode(searchContent);
        } else {
            startActivity(new Intent(getActivity(), VideoSearchListActivity.class)
                    .putExtra("searchContent", searchContent)
                    .putExtra("fromChat", fromChat)
                    .putExtra("shareToUserName", toUserName)
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mzBannerView != null) {
            mzBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mzBannerView != null) {
            mzBannerView.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields.
        ButterKnife.unbind(this);
    }
}
