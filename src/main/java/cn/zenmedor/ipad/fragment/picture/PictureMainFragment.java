/*
 * Shows a picture home screen: a vertical list of art type categories with a rotating banner as
 * its header row. initView inflates the layout and binds the views, then initDataF sets up the
 * list, its click listeners and the banner header, and sends one WorkHelper request for the
 * category data. The reply's root.type array is parsed into ArtTypeV2 objects. The first object
 * feeds the banner pages and the rest become list rows. Banner clicks and the type or view-more
 * clicks open other activities, carrying the chosen types as extras, and onPause and onResume stop
 * and restart the banner rotation.
 */
package cn.zenmedor.ipad.fragment.picture;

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
import cn.zenmedor.ipad.activity.picture.PictureListActivityV2;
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

public class PictureMainFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built in initDataF; its rows come only from setIndexTypeList.
     */
    private WorkIndexHomeAdapter workIndexHomeAdapter;
    /**
     * Parsed category list after its first entry is removed for the banner; this same list object
     * is handed to the adapter.
     */
    private List<ArtTypeV2> indexTypes;
    private WorkHelper workHelper;
    /**
     * Lives inside the list header view; it stays null until initDataF runs, so onPause and
     * onResume check it.
     */
    private MZBannerView<ArtTypeV2> mzBannerView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //第一步：加载布局
        View view = inflater.inflate(R.layout.fragment_work_main, container, false);
        //第二步：初始化view
        ButterKnife.bind(this, view);

        // initDataF uses recyclerView, so it must run after ButterKnife.bind has filled that
        // field.
        initDataF();
        return view;
    }

    /**
     * Left empty; all setup runs from initView through initDataF.
     */
    @Override
    protected void initData() {
    }

    protected void initDataF() {
        //第一步：设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Created with null data; rows are supplied later through setNewData.
        workIndexHomeAdapter = new WorkIndexHomeAdapter(getContext(), 1, null);
        //长按事件的监听器
        workIndexHomeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Returning true consumes the long press without doing anything, so no click event
            // follows it.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //返回 true 表示单击事件已经处理完成 否则会触发单击事件
                return true;
            }
        });
        //层级子条目的监听器
        workIndexHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //准备好条目数据
                ArtTypeV2 artType = workIndexHomeAdapter.getItem(position);
                //区分条目的子item点击id做出反应
                switch (view.getId()) {
                    // Both the type title and the view-more link open the child-type screen for
                    // this row's category, passing type 1 and the whole ArtTypeV2.
                    case R.id.tv_type:
                    case R.id.tv_view_more:
                        startActivity(new Intent(getContext(), WorkPictureChildTypeActivity.class).
                                putExtra("type", 1)
                                .putExtra("parentArtType", artType));
                        break;
                }
                //返回 true 表示单击事件已经处理完成 否则会触发单击事件
                return true;
            }
        });
        recyclerView.setAdapter(workIndexHomeAdapter);
        //设置数据绑定到条目
        workIndexHomeAdapter.bindToRecyclerView(recyclerView);

        //组装头部布局
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.include_mzbanaber_head, null);
        // The header is inflated with a null parent and then added to the adapter, so the banner
        // scrolls with the list as its top row.
        mzBannerView = (MZBannerView) headerView.findViewById(R.id.banner);

        workIndexHomeAdapter.addHeaderView(headerView);

        // The helper must exist before initWorkHomeData, which uses it to send the request.
        workHelper = new WorkHelper();
        initWorkHomeData();
    }

    private void initWorkHomeData() {
        //获取首页分类下数据
        workHelper.indexHomeType(1,new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                //解析首页分类列表
                setIndexTypeList(response.body());
            }
        });
    }

    private void setIndexTypeList(String body) {
        try {
            // Expects a body shaped like {"root":{"type":[...]}}; bad JSON or a missing key
            // throws, the catch below logs it, and indexTypes keeps whatever value it had before.
            JSONObject parseObject = JSONObject.parseObject(body);
            JSONObject root = parseObject.getJSONObject("root");
            JSONArray typeArray = root.getJSONArray("type");

            // The array is serialized and parsed again so that its entries come back as typed
            // ArtTypeV2 objects.
            indexTypes = JSONArray.parseArray(typeArray.toJSONString(), ArtTypeV2.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: with three parsed types, the first goes to the banner and the other two become
        // list rows; a null or empty list changes nothing.
        if (null!= indexTypes && indexTypes.size()>0){
            // remove(0) takes the banner entry out of the list before the list reaches the
            // adapter, so it never shows as a row.
            ArtTypeV2 artTypeV2 = indexTypes.remove(0);
            //第一条是banner的图集
            setBannerList(artTypeV2);
            //设置条目列表
            workIndexHomeAdapter.setNewData(indexTypes);
        }
    }

    private void setBannerList(final ArtTypeV2 artTypeV2) {
        // The banner is set up only when the first type has at least one child; otherwise it gets
        // no pages.
        if (null!=artTypeV2&& null!=artTypeV2.children&& artTypeV2.children.size()>0) {
            //设置指示器
            mzBannerView.setIndicatorRes(R.drawable.ic_top_unseclelt, R.drawable.ic_top_seclelt);
            //设置页面点击监听
            mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    //跳转到图集详情页
                    ArtTypeV2 baseTypeV2 = artTypeV2.children.get(position);
                    startActivity(new Intent(getContext(), PictureListActivityV2.class).
                            putExtra("ArtType", baseTypeV2)
                            .putExtra("ParentArtType", artTypeV2));
                }
            });
            //设置页面
            mzBannerView.setPages(artTypeV2.children, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            //开启轮播
            mzBannerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips the call when the banner has not been created yet.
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
     * createView stores the ImageView that onBind later fills, which is why createView must run
     * first on the same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<ArtTypeV2> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_top_img,null);
            mImageView = (ImageView) view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ArtTypeV2 data) {
            // 数据绑定
            Glide.with(context).load(Uri.parse(ImageViewUtils.
                    getAutoImageSizeUrl(data.icon, (int) BasicActivity.SCREEN_WIDTH)))
                    .placeholder(R.drawable.sample_footer_loading)
                    .error(R.drawable.ic_default_turn)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);
        }
    }
}
