/*
 * Shows a swipeable series of picture posts, one page per post, with a zoomable image, a picture
 * code, action buttons and a collapsible detail area. instantiateItem builds each page and wires
 * its buttons to share, collect and download, which send network requests through PictureHelper,
 * WorkHelper and the OkDownload library. When a page's app bar is fully collapsed, the
 * related-content list and the author/size/category text are fetched and filled in asynchronously.
 * contentType drives several choices: the code prefix, which detail endpoint is used, whether
 * related content exists and which collect options are offered. Several fields are shared by all
 * pages, including the last parsed detail post and the last page whose details were fetched.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WhiteBroadActivity;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.RelateBean;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.SimpleBottomSheetDialog;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The page object returned by instantiateItem is the inflated view itself, which isViewFromObject
 * and destroyItem rely on.
 */
public class PictureDetailVersion2PagerAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private List<Posts> posts;
    /**
     * Passed as an intent extra to the high-definition screen and used by share and collect: a
     * value of 2 changes the recorded type value from 1 to 3.
     */
    private int typeCode;
    /**
     * 来源
     */
    private int fromCode;
    /**
     * 内容类型
     */
    private int contentType;
    /**
     * Holds the most recently parsed detail post from either detail endpoint; it is shared by all
     * pages and overwritten by each response.
     */
    private Posts descPost;
    /**
     * Set to true in instantiateItem when contentType is 4011 or 4012. It selects the internal
     * detail request and is sent to the high-definition screen.
     */
    private boolean isInner;
    /**
     * Both image URLs are fields recomputed on each instantiateItem call, so they describe the
     * page built most recently, not any particular page.
     */
    private Uri lowResUri;
    private String highResUri;
    private ViewPager viewPager;
    /**
     * Used as the account for all collect requests. Only the collectRRK2Mine path checks it for
     * null before sending.
     */
    private Member member;
    /**
     * Position of the page whose related list and details were fetched last; -1 means nothing has
     * been fetched yet. Fetching again only happens when a different page collapses, so collapsing
     * the same page twice does not repeat the requests.
     */
    private int lastDetailPosition=-1;

    /**
     * The list is kept by reference, not copied, so changes made by the caller or by addList are
     * what getCount and instantiateItem see.
     */
    public PictureDetailVersion2PagerAdapter(Context context, List<Posts> posts, ViewPager viewPager, int contentType) {
        this.mContext = context;
        this.posts = posts;
        this.viewPager = viewPager;
        this.contentType = contentType;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setFromCode(int fromCode) {
        this.fromCode = fromCode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Null or empty input is ignored without a refresh. Otherwise the new posts are appended after
     * the existing ones, creating the list if none was given, and the pager is notified so the new
     * pages appear.
     */
    public void addList(List<Posts> newDatas){
        if(newDatas != null && newDatas.size()!=0){
            if(posts == null){
                posts = new ArrayList<>();
            }
            posts.addAll(newDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. Note that instantiateItem reads posts directly, so it
        // is only reached when this count is above zero.
        if(posts != null)
            return posts.size();
        return 0;
    }

    public List<Posts> getData(){
         return posts;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view; 
        // A fresh view is inflated for every page, and destroyItem discards it, so no page views
        // are reused.
        view = View.inflate(mContext, R.layout.item_picture_detail_pager_version2, null); 
        view.setTag(position);
        RecyclerView recyclerViewRelate = view.findViewById(R.id.recycler_view_relate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewRelate.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the related list scrolls with the enclosing
        // NestedScrollView rather than on its own; it starts with no data until foundRelated fills
        // it.
        recyclerViewRelate.setNestedScrollingEnabled(false);
        recyclerViewRelate.setHasFixedSize(true);
        //设置适配器
        PictureDetailVersion2RelevanceAdapter pictureDetailVersion2RelevanceAdapter = new PictureDetailVersion2RelevanceAdapter(mContext, null);
        recyclerViewRelate.setAdapter(pictureDetailVersion2RelevanceAdapter);
        String imageUrl = "";
        // The thumbnail attachment takes priority over the full attachment. If a post has neither,
        // the URL stays empty.
        final Posts currentPost = posts.get(position);
        if (currentPost.getThumbAttachment() != null) {
            imageUrl = currentPost.getThumbAttachment().getFileRemotePath();
        } else if (currentPost.getAttachment() != null) {
            imageUrl = currentPost.getAttachment().getFileRemotePath();
        }

        String codeNum = "";
        TextView tvDrawCode = view.findViewById(R.id.tv_draw_code);
        // The shown code is a fixed prefix followed by the post id. For example, contentType 4001
        // with id 57 gives "001457". Any other content type shows an empty code.
        if (contentType == 4001) {
            codeNum = "0014" + currentPost.getId();
        } else if (contentType == 4002) {
            codeNum = "0013" + currentPost.getId();
        } else if (contentType == 4021) {
            codeNum = "0021" + currentPost.getId();
        } else if (contentType == 4022) {
            codeNum = "0020" + currentPost.getId();
        }
        tvDrawCode.setText(codeNum);

        if(contentType==4011||contentType==4012){
            isInner=true;
        }
        Button btnArtworkMaster=view.findViewById(R.id.bt_artwork_master);
        // A final copy of the URL is needed because the click listeners below capture it.
        String finalImageUrl = imageUrl;
        btnArtworkMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isInner, fromCode and typeCode are fields, so their values are read when the
                // button is tapped, not when the page is built.
                mContext.startActivity(new Intent(mContext,PictureHighDefinitionActivity.class)
                        .putExtra("imageUrl", finalImageUrl)
                        .putExtra("isInner",isInner)
                        .putExtra("data",currentPost)
                        .putExtra("fromCode",fromCode)
                        .putExtra("typeCode",typeCode)
                );
            }
        });
        Button btnDrawingBoard=view.findViewById(R.id.bt_drawing_board);
        btnDrawingBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, WhiteBroadActivity.class)
                        .putExtra("imageUrl", ImageViewUtils.getAutoImageSizeUrlByWidth(finalImageUrl,(int) BasicActivity.SCREEN_WIDTH))
                );
            }
        });
        TextView btnShare=view.findViewById(R.id.bt_share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(currentPost);
            }
        });
        TextView btCollect=view.findViewById(R.id.bt_collect);
        btCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect(currentPost);
            }
        });
        TextView btDownload=view.findViewById(R.id.bt_download);
        btDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloading also triggers a silent personal collect of the pager's current item;
                // passing true suppresses the success toast but not the failure toast.
                download(currentPost);
                collectToMine(true);

            }
        });
        final TextView tvAuthor = view.findViewById(R.id.tv_author);
        final TextView tvDesc = view.findViewById(R.id.tv_desc);
        final TextView tvPx = view.findViewById(R.id.tv_px);
        final TextView tvFrom = view.findViewById(R.id.tv_from);
        final NestedScrollView nestedScrollView =  view.findViewById(R.id.item_detail_container);
        final AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout app, int i) {
                // An offset of 0 means the app bar is fully expanded, so the activity's shared
                // title bar is shown.
                if (i == 0) {
                    if (mContext instanceof BasicActivity) {
                        View titleBarAgile = ((BasicActivity) mContext).findViewById(R.id.title_bar_agile);
                        // The visible state is stored on the post for every page, because pages
                        // next to the one on screen also get offset callbacks. The shared title
                        // bar itself is only changed when this page is the pager's current item.
                        currentPost.setViewUseable(true);
                        if(position ==viewPager.getCurrentItem()){
                            ((BasicActivity) mContext).setViewVisible(titleBarAgile, true);
                        }
                    }
                } else if (Math.abs(i) >= app.getTotalScrollRange()) {
                    if (mContext instanceof BasicActivity) {
                        View titleBarAgile = ((BasicActivity) mContext).findViewById(R.id.title_bar_agile);
                        currentPost.setViewUseable(false);
                        if(position ==viewPager.getCurrentItem()){
                            ((BasicActivity) mContext).setViewVisible(titleBarAgile, false);
                        }
                    }

                    if(lastDetailPosition!=position) {
                        lastDetailPosition=position;
                        //发送网络请求获取数据
                        foundRelated(currentPost.getId(),pictureDetailVersion2RelevanceAdapter);
                        // The isInner field is passed at this moment, so it chooses the internal
                        // or work detail request.
                        getWorkDetailData(currentPost, tvAuthor, tvPx, tvFrom, tvDesc, isInner);
                    }
                    // After the bar fully collapses, the detail container is smooth-scrolled to a
                    // vertical position of 1 pixel.
                    nestedScrollView.smoothScrollTo(0,1);
                } else {
                    if (mContext instanceof BasicActivity) {
                        View titleBarAgile = ((BasicActivity) mContext).findViewById(R.id.title_bar_agile);
                        int height = titleBarAgile.getHeight();
                        // Partly collapsed: the title bar stays visible while the remaining
                        // collapse distance is larger than the title bar's height. For example,
                        // with a range of 500 and a bar of 80, an offset of -400 leaves 100, which
                        // keeps it visible, while -450 leaves 50, which hides it.
                        if (app.getTotalScrollRange() - Math.abs(i) > height) {
                            currentPost.setViewUseable(true);
                            if(position ==viewPager.getCurrentItem()){
                                ((BasicActivity) mContext).setViewVisible(titleBarAgile, true);
                            }
                        } else {
                            currentPost.setViewUseable(false);
                            if(position ==viewPager.getCurrentItem()){
                                ((BasicActivity) mContext).setViewVisible(titleBarAgile, false);
                            }
                        }
                    }
                }
            }
        });
        final View loadingView = view.findViewById(R.id.loading);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        try {
            // Any exception while building the sized URLs is only printed; highResUri then keeps
            // the value from an earlier page, or stays null if no page has set it yet.
            highResUri = ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl,(int) BasicActivity.SCREEN_WIDTH);
            lowResUri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, 200,20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading indicator is hidden only in onResourceReady, so it stays visible if the
        // image never loads.
        Glide.with(mContext)
                .load(highResUri)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource,animation);
                        loadingView.setVisibility(View.GONE);
                    }
                });
        container.addView(view);
        return view;
    }


    /**
     * 根据动态文章进行请求
     */
    private void getWorkDetailData(Posts post, final TextView tvAuthor, final TextView tvPx, final TextView tvFrom, final TextView tvDesc, boolean fromInternal) {
        // The internal path never fills tvFrom; only the work detail response sets the category
        // text.
        if(fromInternal){
            getInternalDataDetail(post,tvAuthor,tvDesc,tvPx);
            return;
        }
        // Responses arrive asynchronously and write into the TextViews captured here, which belong
        // to the page that triggered the fetch.
        WorkHelper.getWorkDetailData(post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setDetailView(response.body(), tvAuthor, tvPx, tvFrom, tvDesc);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed work-detail request shows a toast, while a failed internal-detail
                // request below only calls the superclass handler.
                ToastUtil.showToast(mContext, "描述信息加载失败");
                super.onError(response);
            }
        });
    }

    /**
     * 获取内部数据详情
     */
    private void getInternalDataDetail(Posts post, final TextView tvAuthor,final  TextView tvDesc,final  TextView tvPx) {
        WorkHelper.getInternalDataDetail(post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setInternalDataDetailView(response.body(),tvAuthor,tvDesc,tvPx);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setInternalDataDetailView(String detailString, final TextView tvAuthor,final  TextView tvDesc,final  TextView tvPx) {
        JSONObject detailPost = null;
        JSONObject jsonObject = null;
        try {
            // The internal response has the post directly under "root". Any parse error, or a
            // missing "root", is only printed.
            jsonObject = JSONObject.parseObject(detailString);
            detailPost = jsonObject.getJSONObject("root");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If detailPost is null, calling toJSONString throws and is caught here, leaving
            // descPost with its earlier value.
            descPost = JSONObject.parseObject(detailPost.toJSONString(), Posts.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (descPost != null) {
            // The author name comes from the member field here, while setDetailView uses the
            // author field. The size uses the full attachment, not the thumbnail.
            if (descPost.getMember() != null) tvAuthor.setText("" + descPost.getMember().getTrueName());
            tvDesc.setText(descPost.getKeywords());
            if (descPost.getAttachment() != null) tvPx.setText(descPost.getAttachment().getImageWidthInteger() + "px * " + descPost.getAttachment().getImageHeightInteger() + "px");
        }

    }

    /**
     * 设置作品的详情页
     */
    @SuppressLint("SetTextI18n")
    private void setDetailView(String detailString, final TextView tvAuthor, final TextView tvPx, final TextView tvFrom, final TextView tvDesc) {
        JSONObject detailPost = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(detailString);
            // The work-detail response nests the post one level deeper, under "root" and then
            // "post".
            detailPost = jsonObject.getJSONObject("root").getJSONObject("post");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            descPost = JSONObject.parseObject(detailPost.toJSONString(), Posts.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (descPost != null) {
            // Each line is guarded separately, so a missing author, thumbnail or category leaves
            // that text as it was. As an example of the size text, a 1920 by 1080 thumbnail shows
            // "1920px * 1080px".
            if (descPost.getAuthor() != null) tvAuthor.setText("" + descPost.getAuthor().getTrueName());
            tvDesc.setText(descPost.getKeywords());
            if (descPost.getThumbAttachment() != null) tvPx.setText(descPost.getThumbAttachment().getImageWidthInteger() + "px * " + descPost.getThumbAttachment().getImageHeightInteger() + "px");
            // The category name is followed by a tab and a ">" character.
            if (descPost.getCategory() != null) tvFrom.setText(descPost.getCategory().getCatName() + "\t>");
        }

    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view added in instantiateItem is removed, and its click and offset listeners go with
        // it.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 是否显示加载圈
     */
    public void isShowProgress(ProgressBar view, boolean isShow) {
        // Hiding uses GONE, so the progress bar also stops taking up layout space.
        if (isShow) {
            view.setVisibility(android.view.View.VISIBLE);
        } else {
            view.setVisibility(android.view.View.GONE);
        }
    }


    /**
     * 发送相关内容请求
     */
    private void foundRelated(int postId,PictureDetailVersion2RelevanceAdapter relevanceAdapter){
        // Only contentType 4001 and 4002 map to a related-content type (1 and 2). Any other type
        // shows a "no related content" toast, and the related list stays empty.
        int type=-1;
        if (contentType == 4001) {
            type=1;
        } else if (contentType == 4002) {
            type=2;
        }
        if(type==-1){
            ToastUtil.showToast(mContext,"没有相关内容");
            return;
        }
        // The result is delivered asynchronously to the relevance adapter of the page that
        // triggered the request.
        PictureHelper.foundRelated(postId, type, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRelateList(response.body(),relevanceAdapter);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setRelateList(String relateString, PictureDetailVersion2RelevanceAdapter relevanceAdapter){
        JSONObject responseJsonObject = null;
        try {
            responseJsonObject = JSONObject.parseObject(relateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A body that fastjson cannot parse gives a null object here, which produces a toast and
        // stops processing.
        if (responseJsonObject == null) {
            ToastUtil.showToast(mContext, "数据解析失败,这好像不是一个json数据");
            return;
        }
        String responseStatus = responseJsonObject.getString("result");
        // Anything other than a "success" result shows the server's "message" text as a toast.
        if (!"success".equals(responseStatus)) {
            ToastUtil.showToast(mContext, responseJsonObject.getString("message"));
            return;
        }
        JSONObject rootObject=responseJsonObject.getJSONObject("root");
        if (rootObject == null) {
            ToastUtil.showToast(mContext, "暂时没有相关数据");
            return;
        }
        // The sections are added in a fixed order, with type numbers 0 to 5, and each is added
        // only when its array under "root" exists and is not empty. The keys are Chinese section
        // names, and each key is also used as the section title.
        List<RelateBean> list=new ArrayList<>();
        JSONArray stepPostArray = rootObject.getJSONArray("步骤图");
        if (stepPostArray != null && stepPostArray.size() > 0) {
            RelateBean relevanceStepBean = new RelateBean();
            relevanceStepBean.setType(0);
            List<Posts> stepPostList = null;
            try {
                // If parsing the array into posts fails, the error is printed and the section is
                // still added with a null list.
                stepPostList = JSONArray.parseArray(stepPostArray.toJSONString(), Posts.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            relevanceStepBean.setName("步骤图");
            relevanceStepBean.setRelateStepPictureList(stepPostList);
            list.add(relevanceStepBean);
        }

        JSONArray workPostArray = rootObject.getJSONArray("相关作品");
        if (workPostArray != null && workPostArray.size() > 0) {
            RelateBean relevanceWorkBean = new RelateBean();
            relevanceWorkBean.setType(1);
            List<Posts> workPostList = null;
            try {
                workPostList = JSONArray.parseArray(workPostArray.toJSONString(), Posts.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            relevanceWorkBean.setName("相关作品");
            relevanceWorkBean.setRelateWorkList(workPostList);
            list.add(relevanceWorkBean);
        }


        JSONArray goodsPostArray = rootObject.getJSONArray("相关图集");
        if (goodsPostArray != null && goodsPostArray.size() > 0) {
            RelateBean relevanceGoodBean = new RelateBean();
            relevanceGoodBean.setType(2);
            List<Goods> goodsPostList = null;
            try {
                // This section is parsed as Goods rather than Posts and is stored with
                // setRelateGoodList.
                goodsPostList = JSONArray.parseArray(goodsPostArray.toJSONString(), Goods.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            relevanceGoodBean.setName("相关图集");
            relevanceGoodBean.setRelateGoodList(goodsPostList);
            list.add(relevanceGoodBean);
        }


        JSONArray picturPostArray = rootObject.getJSONArray("相关照片");
        if (picturPostArray != null && picturPostArray.size() > 0) {
            RelateBean relevancePictureBean = new RelateBean();
            relevancePictureBean.setType(3);
            List<Posts> picturePostList = null;
            try {
                picturePostList = JSONArray.parseArray(picturPostArray.toJSONString(), Posts.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            relevancePictureBean.setName("相关照片");
            relevancePictureBean.setRelatePictureList(picturePostList);
            list.add(relevancePictureBean);
        }


        JSONArray videoPostArray = rootObject.getJSONArray("相关视频");
        if (videoPostArray != null && videoPostArray.size() > 0) {
            RelateBean relevanceVideoBean = new RelateBean();
            relevanceVideoBean.setType(4);
            List<Video> videoPostList = null;
            try {
                // Videos are parsed into the Video type and stored with setRelateVideoList.
                videoPostList = JSONArray.parseArray(videoPostArray.toJSONString(), Video.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            relevanceVideoBean.setName("相关视频");
            relevanceVideoBean.setRelateVideoList(videoPostList);
            list.add(relevanceVideoBean);
        }
        
        
        JSONArray coursePostArray = rootObject.getJSONArray("相关课件");
        if (coursePostArray != null && coursePostArray.size() > 0) {
            RelateBean relevanceCourseBean = new RelateBean();
            relevanceCourseBean.setType(5);
            List<Posts> coursePostList = null;
            try {
                coursePostList = JSONArray.parseArray(coursePostArray.toJSONString(), Posts.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            relevanceCourseBean.setName("相关课件");
            relevanceCourseBean.setRelateCourseList(coursePostList);
            list.add(relevanceCourseBean);
        }
        
        // Replaces the adapter's data with the sections built above, which may be an empty list if
        // every array was missing or empty.
        relevanceAdapter.setNewData(list);
    }

    /**
     * 分享
     */
    private void share(Posts post) {
        // Unless the source is FROM_INTERNAL, the action is recorded with action 2 for share. The
        // type value is 3 when typeCode is 2 and 1 otherwise, and the source value is 2 for
        // FROM_GRK and 1 otherwise. For example, typeCode 2 from FROM_GRK records (2, 2, 3).
        if (fromCode != CustomMessageBuilder.FROM_INTERNAL) {
            int typeValue = 1;
            if (typeCode == 2) {
                typeValue = 3;
            }
            int fromValue = 1;
            if (fromCode == CustomMessageBuilder.FROM_GRK) {
                fromValue = 2;
            }
            RecordHelper.recordDetailsWithPost(2, fromValue, typeValue, post);
        }

        // The chat message list and the module content are stored in their buckets before the
        // dialog opens, so both share channels can read what to send.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, fromCode, Collections.singletonList(post)));

        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 1;
        String cuIt = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithPost(post));
        moduleContent.thumb = cuIt;
        ModuleContentBucket.setModuleContent(moduleContent);

        MessageShareChannelsHomeDialog messageShareChannelsDialog = new MessageShareChannelsHomeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(bundle);
        // The cast requires the context to be an AppCompatActivity; any other context throws
        // ClassCastException.
        messageShareChannelsDialog.show(((AppCompatActivity)mContext).getSupportFragmentManager(), "MessageShareChannelsHomeDialog");
    }

    /**
     * 收藏
     */
    private void collect(Posts post) {
        // Uses the same recording rule as share, but with action 3 for collect.
        if (fromCode != CustomMessageBuilder.FROM_INTERNAL) {
            int typeValue = 1;
            if (typeCode == 2) {
                typeValue = 3;
            }
            int fromValue = 1;
            if (fromCode == CustomMessageBuilder.FROM_GRK) {
                fromValue = 2;
            }
            RecordHelper.recordDetailsWithPost(3, fromValue, typeValue, post);
        }
        List<String> datas = new ArrayList<>();


        // The private-folder option is hidden for 4011 and 4012. The organisation option is also
        // hidden for 4021 and 4022. "Cancel" is always last, and since the switch has no case for
        // it, choosing it does nothing.
        if(contentType!=4011&&contentType!=4012){
            datas.add("收藏到私有文件夹");
        }
        if(contentType!=4011&&contentType!=4012&&contentType!=4021&&contentType!=4022){
            datas.add("收藏到机构");
        }
        datas.add("取消");
        new SimpleBottomSheetDialog(mContext)
                .init(datas)
                .setOnItemClickListener(new SimpleBottomSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String item, int position) {
                        switch (item) {
                            case "收藏到私有文件夹":
                                collectToMine(false);
                                break;
                            case "收藏到机构":
                                collectToOrg();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 收藏到个人
     */
    private void collectToMine(boolean isDown) {
        // For 4021 and 4022 the collect goes to a separate endpoint that only takes the post id.
        if(contentType==4021||contentType==4022){
            collectRRK2Mine(isDown);
            return;
        }

        String imageD="";
        try {
            // The post comes from the pager's current item, not from the page whose button was
            // tapped; the two match only for the page on screen. Errors while reading the image
            // path are printed, and imageD stays empty.
            Posts currentPost = posts.get(viewPager.getCurrentItem());
            if(currentPost!=null){
                Attachment attachment = currentPost.getThumbAttachment();
                if (attachment != null) {
                    imageD=attachment.getFileRemotePath();
                } else {
                    attachment = currentPost.getAttachment();
                    if (attachment != null) {
                        imageD=attachment.getFileRemotePath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When isDown is true, which is the download path, a success stays silent but a failure
        // still shows a toast.
        PictureHelper.addCollect(member, posts.get(viewPager.getCurrentItem()), imageD,new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(!isDown) {
                    ToastUtil.showToast(mContext, "收藏成功!请到私有文件夹查看");
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(mContext, "收藏失败");
                super.onError(response);
            }
        });
    }
    
    private void collectRRK2Mine(final boolean isDown){
        // This is the only collect path that stops when no member is set, showing a login toast
        // without sending a request.
        if (member==null){
            ToastUtil.showToast(mContext,"收藏失败,检查用户是否登录!");
            return;
        }
        Posts post = posts.get(viewPager.getCurrentItem());
        int innerContentId = post.getId();
        PictureHelper.addGRKCollect(member, innerContentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(!isDown) {
                    // The response body is checked by JsonFactory, which is given the success
                    // message to show; this is skipped on the download path.
                    JsonFactory.checkJson(mContext, response.body(), "已收藏联考内容到个人收藏!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(mContext,"收藏失败,请检查网络!");
                super.onError(response);
            }
        });
        
    }

    /**
     * 收藏到机构
     */
    private void collectToOrg() {
        // Like the other collect paths, the post is taken from the pager's current item.
        PictureHelper.collectionToOrg(member, posts.get(viewPager.getCurrentItem()), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(mContext, "收藏成功!请到机构中查看");
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(mContext, "收藏失败");
                super.onError(response);
            }
        });
    }


    /**
     * 下载
     */
    private void download(Posts post) {
        // The full attachment is used, not the thumbnail. Its path is the download URL and the key
        // for finding an existing download, and its size and id go into an ImageBody attached to
        // the task.
        Attachment thumbAttachment = post.getAttachment();
        String currentImageUrl = "";
        ImageBody imageBody = new ImageBody();
        if (thumbAttachment != null) {
            currentImageUrl = thumbAttachment.getFileRemotePath();
            imageBody.imageUrl =currentImageUrl;
            imageBody.imageWidth = thumbAttachment.getImageWidthInteger();
            imageBody.imageHeight = thumbAttachment.getImageHeightInteger();
            imageBody.imageId = thumbAttachment.getId();
        }

        // A post with no attachment or an empty path shows a toast and stops. Toasts here use the
        // application context.
        if (TextUtils.isEmpty(currentImageUrl)) {
            ToastUtil.showToast(BasicApplication.getContext(), "图片地址不存在,无法下载");
            return;
        }

        // Files go into an "image" folder inside the app's external Downloads directory. This
        // returns null when external storage is unavailable.
        File downloadFile = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + "image");
        if (downloadFile == null) {
            ToastUtil.showToast(BasicApplication.getContext(), "当前设备外部存储不可用,无法下载");
            return;
        }
        // Download records are looked up by URL. An existing record is restored and restarted
        // instead of creating a second task for the same image.
        Progress exitDownload = DownloadManager.getInstance().get(currentImageUrl);
        DownloadTask task;
        if (exitDownload == null) {
            task = OkDownload.request(currentImageUrl, OkGo.<File>get(currentImageUrl));
            task.extra1(imageBody);
            task.folder(downloadFile.getAbsolutePath());
            // New tasks are saved to the download database before starting, so later lookups by
            // the same URL find them.
            task.save();
        } else {
            task = OkDownload.restore(exitDownload);
        }
        task.start();
        // The downloaded-files screen opens right after start, without waiting for the download to
        // finish.
        mContext.startActivity(new Intent(mContext, DownloadedActivity.class));
    }
}
