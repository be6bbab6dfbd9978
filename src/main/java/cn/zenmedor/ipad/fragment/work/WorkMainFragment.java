/*
 * Shows the works home screen: a banner of art types above a vertical list of art-type sections.
 * initView binds the layout and immediately calls initDataF, which leaves initData empty and sets
 * up the list, adapter, header and index request before the view is returned. setIndexTypeList
 * parses the response: the first type's children feed the banner and the remaining types fill the
 * adapter. Section taps open a child-type screen, and banner taps open a works list for the tapped
 * child and its parent type.
 */
package cn.zenmedor.ipad.fragment.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WorkPictureChildTypeActivity;
import cn.zenmedor.ipad.activity.work.WorkListActivityV2;
import cn.zenmedor.ipad.adapter.work.WorkIndexHomeAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class WorkMainFragment extends BaseFragment {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private WorkIndexHomeAdapter workIndexHomeAdapter;
    private WorkHelper workHelper;
    /**
     * Not reset before parsing, so a failed parse keeps whatever list was there, null on the first
     * call.
     */
    private List<ArtTypeV2> indexTypes;
    private MZBannerView<ArtTypeV2> mzBannerView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_main, container, false);
        ButterKnife.bind(this, view);
        // initDataF uses recyclerView, so it has to run after ButterKnife.bind.
        initDataF();
        return view;
    }

    @Override
    protected void initData() {

    }

    protected void initDataF() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The value 2 passed here is the same one sent to indexHomeType and put in the type extra.
        workIndexHomeAdapter = new WorkIndexHomeAdapter(getContext(), 2, null);


        workIndexHomeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes long presses without doing anything.
                return true;
            }
        });
        workIndexHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped child's section is read before the switch; only tv_type and
                // tv_view_more act, and both open the same screen.
                final ArtTypeV2 parentArtType = workIndexHomeAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_type:
                    case R.id.tv_view_more:
                        startActivity(new Intent(getContext(), WorkPictureChildTypeActivity.class)
                                .putExtra("type", 2)
                                .putExtra("parentArtType", parentArtType)
                        );
                        break;
                }
                // True is returned for every child view, including ones the switch ignores.
                return true;
            }
        });

        recyclerView.setAdapter(workIndexHomeAdapter);
        workIndexHomeAdapter.bindToRecyclerView(recyclerView);

        // Unlike the video home header, this one gets no extra padding.
        View banner = LayoutInflater.from(getContext()).inflate(R.layout.include_mzbanaber_head, null);
        mzBannerView = banner.findViewById(R.id.banner);
        workIndexHomeAdapter.addHeaderView(banner);

        workHelper = new WorkHelper();
        initWorkHomeData();
    }

    private void initWorkHomeData() {

        // Only the network response is parsed; there is no cache callback, and errors go to the
        // parent handler.
        workHelper.indexHomeType(2, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setIndexTypeList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setIndexTypeList(String response) {
        try {
            // A missing root object or type array throws here and is caught below.
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject root = jsonObject.getJSONObject("root");
            JSONArray jsonArray = root.getJSONArray("type");
            indexTypes = JSONArray.parseArray(jsonArray.toJSONString(), ArtTypeV2.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (indexTypes != null && indexTypes.size() > 0) {
            // remove(0) takes the first type out of the list, so it appears only in the banner.
            // With 5 types, type 0's children fill the banner and 4 sections fill the list; with 1
            // type the list is set empty.
            setBannerList(indexTypes.remove(0));
            workIndexHomeAdapter.setNewData(indexTypes);
        }
    }

    private void setBannerList(final ArtTypeV2 bannerArtType) {

        final List<ArtTypeV2> bannerArtTypes = bannerArtType.children;
        // The banner is configured only when the first type has children.
        if (bannerArtTypes != null && bannerArtTypes.size() > 0) {
            mzBannerView.setIndicatorRes(R.drawable.ic_top_unseclelt, R.drawable.ic_top_seclelt);
            mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // The page position indexes the children list captured when the pages were
                    // set, and the whole first type is sent as the parent.
                    ArtTypeV2 artType = bannerArtTypes.get(position);
                    startActivity(new Intent(getContext(), WorkListActivityV2.class)
                            .putExtra("ArtType", artType)
                            .putExtra("ParentArtType", bannerArtType)
                    );
                }
            });
            mzBannerView.setPages(bannerArtTypes, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            mzBannerView.start();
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

    /**
     * Works like the video banner holder, but the image comes from the type's icon and a loading
     * placeholder shows until it arrives.
     */
    public static class BannerViewHolder implements MZViewHolder<ArtTypeV2> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ArtTypeV2 classImg) {
            // The icon string is used directly as the source url.
            String url = classImg.icon;
            Glide.with(context)
                    .load(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(url, (int) BasicActivity.SCREEN_WIDTH)))
                    .placeholder(R.drawable.sample_footer_loading)
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);
        }
    }
}
