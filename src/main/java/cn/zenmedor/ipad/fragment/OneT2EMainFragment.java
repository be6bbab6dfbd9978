/*
 * Shows a vertical list of art types under a banner header, filled from one network request.
 * initView inflates and binds the layout. initDataF then builds the adapter, adds the banner
 * header and calls getOneT2E. setList parses the reply, passing root.top to the banner through
 * setTop and root.type to the adapter. A banner built from remote entries is started and flagged
 * in bannerStarted so that onResume can restart it, while onPause pauses any banner. Taps on list
 * items and banner pages, the search event and the drawer switch each open another activity.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Context;
import android.content.Intent;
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
import cn.zenmedor.ipad.activity.OneT2EClassifyActivity;
import cn.zenmedor.ipad.activity.OneT2EClassifyMenuActivity;
import cn.zenmedor.ipad.activity.OneT2ESearchActivity;
import cn.zenmedor.ipad.activity.picture.OneT2EActivity;
import cn.zenmedor.ipad.adapter.OneT2EMainAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.OneT2ETopModel;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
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

public class OneT2EMainFragment extends BaseFragment {

    @Bind(R.id.rv_one)
    RecyclerView rvOne;
    /**
     * Created in initDataF with no data; setList later fills it with the parsed ArtType entries.
     */
    OneT2EMainAdapter oneT2EMainAdapter;
    private OneT2EHelper oneT2EHelper;
    /**
     * Found inside the header view by setHead, and null until then, which is why onPause and
     * onResume check it.
     */
    MZBannerView banner;
    /**
     * Set only after setBanner starts a remote banner, so onResume never starts the local fallback
     * banner.
     */
    private boolean bannerStarted;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one_t2e, container, false);
        // Binding has to come before initDataF, which uses rvOne straight away.
        ButterKnife.bind(this, rootView);
        initDataF();
        return rootView;
    }

    @Override
    protected void initData() {

    }

    private void initDataF() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvOne.setLayoutManager(linearLayoutManager);
        // Starts with no items, and the list stays empty until a reply with a type array arrives.
        oneT2EMainAdapter = new OneT2EMainAdapter(getActivity(), null);
        oneT2EMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's ArtType goes to OneT2EClassifyActivity under the key artType;
                // returning true marks the click as handled.
                ArtType artType = oneT2EMainAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("artType", artType);
                intent.setClass(getActivity(), OneT2EClassifyActivity.class);
                startActivity(intent);
                return true;
            }
        });

        // The header is added and banner looked up before the adapter is attached and before the
        // request is sent, because setTop in setList needs banner.
        setHead();

        rvOne.setAdapter(oneT2EMainAdapter);

        oneT2EHelper = new OneT2EHelper();
        getOneT2E();

    }

    public void setHead() {
        View headerView = getHeaderView();
        // The header sits above the adapter's rows, so the banner scrolls with the list.
        oneT2EMainAdapter.addHeaderView(headerView);
        banner = (MZBannerView) headerView.findViewById(R.id.banner);
    }

    private View getHeaderView() {
        // The RecyclerView's parent is passed only to supply layout params; attachToRoot is false,
        // so the header is handed to the adapter instead of being added to that parent.
        return getLayoutInflater().inflate(R.layout.include_mzbanaber_head, (ViewGroup) rvOne.getParent(), false);
    }

    public void getOneT2E() {
        // On success the raw body goes to setList; on failure a toast is shown before the base
        // callback's own error handling runs.
        oneT2EHelper.integrationTeachIndex(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setList(String body) {
        // Any failure, such as a null root object, is printed and stops processing at that point,
        // so a failure after setTop leaves the banner set but the list untouched.
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            String result = jsonObject.getString("result");
            // When HttpSee rejects the result value, neither the banner nor the list is updated.
            if (HttpSee.isSuccess(result)) {
                JSONObject josnRoot = jsonObject.getJSONObject("root");
                if (josnRoot.containsKey("top")) {
                    JSONArray topJsonArray = josnRoot.getJSONArray("top");
                    List<OneT2ETopModel> topModelList = com.alibaba.fastjson.JSONArray.parseArray(topJsonArray.toJSONString(), OneT2ETopModel.class);
                    setTop(topModelList);
                } else {
                    // With no top key, setTop receives null, which selects the single local
                    // default image.
                    setTop(null);
                }

                // With no type key, the adapter keeps whatever data it already had.
                if (josnRoot.containsKey("type")) {
                    JSONArray jsonArray = josnRoot.getJSONArray("type");
                    List<ArtType> topModelList = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toJSONString(), ArtType.class);
                    oneT2EMainAdapter.setNewData(topModelList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTop(List<OneT2ETopModel> topModelList) {
        // A null or empty list falls back to a one-page banner showing ic_default_turn; for
        // example, "top": [] produces the local banner instead of calling setBanner.
        if (topModelList != null && topModelList.size() > 0) {
            try {
                setBanner(topModelList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            List<Integer> local = new ArrayList<>();
            local.add(R.drawable.ic_default_turn);
            setLocalBanner(local);
        }
    }

    private void setBanner(final List<OneT2ETopModel> oneT2ETopModel) {
        banner.setIndicatorRes(R.drawable.ic_top_unseclelt, R.drawable.ic_top_seclelt);
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes the same list given to setPages, so tapping page 0 opens
                // OneT2EActivity with the first entry's id.
                OneT2ETopModel topModel = oneT2ETopModel.get(position);
                Intent intent = new Intent();
                intent.putExtra("id", topModel.getId());
                intent.setClass(getActivity(), OneT2EActivity.class);
                startActivity(intent);
            }
        });
        banner.setPages(oneT2ETopModel, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Only this remote path starts autoplay and sets bannerStarted.
        banner.start();
        bannerStarted = true;
    }

    private void setLocalBanner(List<Integer> topModelList) {
        // The local banner receives its pages but is not started here.
        banner.setPages(topModelList, new MZHolderCreator<LocalBannerViewHolder>() {
            @Override
            public LocalBannerViewHolder createViewHolder() {
                return new LocalBannerViewHolder();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && bannerStarted) {
            banner.start();
        }
    }

    /**
     * Each holder creates one page view and keeps its ImageView, so onBind relies on createView
     * having run on the same holder. onBind loads the entry's cover remote path with Glide,
     * showing a loading placeholder meanwhile and ic_default_turn on error.
     */
    public static class BannerViewHolder implements MZViewHolder<OneT2ETopModel> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, OneT2ETopModel oneT2ETopModel) {
            // 数据绑定
            Glide.with(context).load(oneT2ETopModel.getCover().getFileRemotePath())
                    .placeholder(R.drawable.sample_footer_loading).error(R.drawable.ic_default_turn)
                    .centerCrop().dontAnimate().into(mImageView);
        }
    }

    /**
     * Uses the same page layout as BannerViewHolder, but binds a drawable resource id instead of a
     * remote path.
     */
    public static class LocalBannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img, null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer oneT2ETopModel) {
            // 数据绑定

            Glide.with(context).load(oneT2ETopModel)
                    .placeholder(R.drawable.sample_footer_loading).error(R.drawable.ic_default_turn)
                    .centerCrop().dontAnimate().into(mImageView);
        }
    }

    @Override
    public void searchEvent() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OneT2ESearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void drawerLayoutSwitch() {
        // After the base handling, opens OneT2EClassifyMenuActivity.
        super.drawerLayoutSwitch();
        Intent intent = new Intent();
        intent.setClass(getActivity(), OneT2EClassifyMenuActivity.class);
        startActivity(intent);
    }
}
