/*
 * Shows a swipeable pager of posts taken from IntentHelper and, for the page on screen, loads the
 * author, keywords, image size, source and step images from the server. onCreate reads the launch
 * extras and builds the collect bottom sheet. initData fills the pager and requests details for
 * the starting page, and each later page selection repeats that request. isInternalData chooses
 * between two endpoints that return differently shaped JSON. Button clicks go through onClick to
 * share, collect, download or a high-definition viewer, and each acts on the pager's current post.
 * Collecting first loads the logged-in member in collect(), and the sheet's options then rely on
 * that member.
 */
package cn.zenmedor.ipad.activity.picture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureDetailPagerAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.adapter.work.WorkStepAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.WrapSlidingDrawer;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureDetailActivity extends BasicActivity {
    @Bind(R.id.tv_high)
    TextView tvHigh;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_step)
    TextView tvStep;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.bt_download)
    Button btDownload;
    @Bind(R.id.bt_share)
    Button btShare;
    @Bind(R.id.bt_collect)
    Button btCollect;
    @Bind(R.id.rl_handle)
    RelativeLayout rlHandle;
    @Bind(R.id.recycler_view_step)
    RecyclerView recyclerViewStep;
    @Bind(R.id.ll_step)
    LinearLayout llStep;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.sliding_drawer)
    WrapSlidingDrawer slidingDrawer;

    /**
     * Backs the pager and is indexed by viewpager.getCurrentItem() throughout. Starts empty, so an
     * absent IntentHelper list leaves the pager with no pages.
     */
    private List<Posts> posts = new ArrayList<>();
    /**
     * Step images from the latest non-internal detail response. The step click listener reads this
     * field at click time, so it always passes the most recent list.
     */
    private List<Attachment> stepAttachments;
    private WorkStepAdapter mStepAdapter;
    /**
     * Post parsed from the latest detail response and used only to fill the text views.
     */
    private Posts descPost;
    private ShareToClassUtil shareToClassUtil;
    /**
     * Built once in onCreate and only shown from collect(), after a member has been found.
     */
    private BottomSheetDialog collectDialog;
    private boolean isInternalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and keeps it off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_picture_detail);
        initCollectPathDialog();
        // fromCode, typeCode, toUserName, fromChat, contentType and member are inherited fields.
        // The defaults used here apply when the launcher omits an extra. For example, contentType
        // -1 never matches 4021 or 4022 in collectToMine.
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
        typeCode = getIntent().getIntExtra("typeCode", 2);
        toUserName = getIntent().getStringExtra("shareToUserName");
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        contentType = getIntent().getIntExtra("contentType", -1);
        isInternalData = getIntent().getBooleanExtra("isInternalData", false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Opened from a chat, the activity offers only share and back.
        if (fromChat) {
            findViewById(R.id.bt_download).setVisibility(View.GONE);
            findViewById(R.id.bt_collect).setVisibility(View.GONE);
        }
        // Copies into the existing list instead of replacing it, so posts stays the single list
        // handed to the pager adapter below.
        List<Posts> postsList = IntentHelper.getPosts();
        if (postsList != null) {
            if (posts == null) {
                posts = new ArrayList<>();
            }
            posts.clear();
            posts.addAll(postsList);
        }
        int position = getIntent().getIntExtra("position", 0);
        PictureDetailPagerAdapter pictureDetailPagerAdapter = new PictureDetailPagerAdapter(this, posts, null);
        viewpager.setAdapter(pictureDetailPagerAdapter);
        // The starting page is selected before the listener is attached, so no onPageSelected
        // fires for it. That is why the details of the first page are requested explicitly at the
        // end of this method.
        viewpager.setCurrentItem(position);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe starts a new detail request for the newly shown post.
                getWorkDetailData(posts.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Step thumbnails scroll horizontally and are separated by the y10 dimension.
        recyclerViewStep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewStep.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.y10)));
        // Skips the request when no posts arrived, since posts.get(position) would throw on an
        // empty list.
        if (posts != null && posts.size() > 0) {
            getWorkDetailData(posts.get(position));
        }
    }

    @OnClick({R.id.bt_collect, R.id.bt_download, R.id.bt_share, R.id.iv_back, R.id.tv_high})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_collect: {
                LogUtil.e("Click:", "收藏");
                collect();
            }
            break;
            case R.id.bt_download: {
                LogUtil.e("Click:", "下载");
                download();
            }
            break;
            case R.id.bt_share: {
                LogUtil.e("Click:", "分享");
                share();
            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.tv_high: {
                Intent hdIntent = new Intent(this, PictureHighDefinitionActivity.class);
                // An empty list sends an empty imageUrl. Otherwise the thumbnail's remote path is
                // preferred over the full attachment's.
                Posts post = posts.isEmpty() ? null : posts.get(viewpager.getCurrentItem());
                String hdImagePath = "";
                if (post != null) {
                    if (post.getThumbAttachment() != null) {
                        hdImagePath = post.getThumbAttachment().getFileRemotePath();
                    } else if (post.getAttachment() != null) {
                        hdImagePath = post.getAttachment().getFileRemotePath();
                    }
                }
                hdIntent.putExtra("imageUrl", hdImagePath);
                startActivity(hdIntent);
            }
            break;

        }
    }

    /**
     * Internal data uses its own endpoint and parser and returns before the work-detail request is
     * made.
     */
    private void getWorkDetailData(Posts posts) {
        if (this.isInternalData) {
            getInternalDataDetail(posts);
            return;
        }
        WorkHelper.getWorkDetailData(posts, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setDetailView(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // Shows a toast first and then lets the base callback do its own error handling.
                showToast("描述信息加载失败");
                super.onError(response);
            }
        });
    }

    private void getInternalDataDetail(Posts posts) {
        WorkHelper.getInternalDataDetail(posts, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setInternalDataDetailView(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // This path shows no toast on failure and only defers to the base callback.
                super.onError(response);
            }
        });
    }

    /**
     * Expects {"root": {post fields}}. The author comes from getMember and the size from
     * getAttachment. tvFrom and the step row are left untouched on this path.
     */
    private void setInternalDataDetailView(String string) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(string);
            descPost = JSONObject.parseObject(jsonObject.getJSONObject("root").toJSONString(),
                    Posts.class);
        } catch (Exception e) {
            // A parse failure is only logged, so descPost keeps whatever value the last successful
            // parse stored.
            e.printStackTrace();
        }
        if (descPost != null) {
            if (descPost.getMember() != null) {
                tvAuthor.setText(descPost.getMember().getTrueName() + "\t>");
            }
            tvDesc.setText(descPost.getKeywords());
            if (descPost.getAttachment() != null) {
                // For a 800 by 600 attachment, for example, the text reads "800px * 600px".
                tvPx.setText(descPost.getAttachment().getImageWidthInteger() + "px" + " * " + descPost.getAttachment().getImageHeightInteger() + "px");
            }
        }
    }

    /**
     * Expects root.post and root.stepAttachments. The author comes from getAuthor, the size from
     * the thumbnail attachment and the source from the category name.
     */
    @SuppressLint("SetTextI18n")
    private void setDetailView(String string) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(string);
            descPost = JSONObject.parseObject(jsonObject.getJSONObject("root").getJSONObject("post").toJSONString(),
                    Posts.class);
            // Both parses share one try block, so a failure on the step array still leaves
            // descPost assigned by the line before.
            stepAttachments = JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("stepAttachments").toJSONString(), Attachment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (descPost != null) {
            if (descPost.getAuthor() != null) {
                tvAuthor.setText(descPost.getAuthor().getTrueName() + "\t>");
            }
            tvDesc.setText(descPost.getKeywords());
            if (descPost.getThumbAttachment() != null) {
                tvPx.setText(descPost.getThumbAttachment().getImageWidthInteger() + "px" + " * " + descPost.getThumbAttachment().getImageHeightInteger() + "px");
            }
            if (descPost.getCategory() != null) {
                tvFrom.setText(descPost.getCategory().getCatName() + "\t>");
            }
        }
        // The step row shows only when there is at least one step. Otherwise it is hidden, so a
        // page without steps does not show a previous page's list.
        if (stepAttachments != null && stepAttachments.size() > 0) {
            llStep.setVisibility(View.VISIBLE);
            // The adapter and its click listener are created once, and later pages only refresh
            // its data.
            if (mStepAdapter == null) {
                mStepAdapter = new WorkStepAdapter(this, stepAttachments);
                mStepAdapter.setOnItemClickListener(new WorkStepAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent stepIntent = new Intent(PictureDetailActivity.this, PictureStepDetailActivity.class);
                        // The cast requires the parsed list to be Serializable in order to travel
                        // as an Intent extra.
                        stepIntent.putExtra("stepAttachments", (Serializable) stepAttachments);
                        stepIntent.putExtra("position", position);
                        startActivity(stepIntent);
                    }
                });
                recyclerViewStep.setAdapter(mStepAdapter);
            } else {
                mStepAdapter.refresh(stepAttachments);
            }
        } else {
            llStep.setVisibility(View.GONE);
        }
    }

    /**
     * 下载作品
     */
    private void download() {
        // Only tells the user that download is unavailable and does nothing else.
        showToast("该页面资源已不支持下载");
    }

    /**
     * 消息分享
     */
    private void share() {
        if (posts == null || posts.isEmpty()) {
            ToastUtil.showToast(this, "当前内容不支持分享");
            return;
        }
        Posts currentPosts = posts.get(viewpager.getCurrentItem());
        // Posts shared from a collection get contentFromCode (default 1) from the launch intent.
        // This changes the post object inside posts itself.
        if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
            int contentFromCode = getIntent().getIntExtra("contentFromCode", 1);
            currentPosts.setContentFromCode(contentFromCode);
        }
        // The message list and module content are stored in MessageBucket and ModuleContentBucket
        // before the share dialog opens.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, fromCode, Collections.singletonList(currentPosts)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 1;
        moduleContent.thumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithPost(currentPosts));
        ModuleContentBucket.setModuleContent(moduleContent);
        MessageShareChannelsHomeDialog messageShareChannelsDialog =
                new MessageShareChannelsHomeDialog();
        Bundle bundle = new Bundle();
        // Passes hintNav2Chat as true to the share dialog.
        bundle.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(bundle);
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    /**
     * 收藏
     */
    private void collect() {
        // Looks up the member stored with state 1 and saves it in the inherited member field that
        // the collect options below use.
        DBplayer<Member> dBplayer = new DBplayer<>(getApplicationContext(), Member.class);
        member = dBplayer.queryByState(1);
        if (member == null) {
            ToastUtil.showToast(this, "请登录后再试");
        } else {
            // The sheet opens only if it is not already on screen, so repeated taps do not stack
            // it.
            if (collectDialog != null && !collectDialog.isShowing()) {
                collectDialog.show();
            }
        }
    }

    /**
     * 收藏到联考
     */
    private void collectRRK2Mine() {
        if (member == null) {
            ToastUtil.showToast(this, "收藏失败,检查用户是否登录!");
            return;
        }
        // Sends only the current post's id, and checkJson takes the success message to show.
        int postId = posts.get(viewpager.getCurrentItem()).getId();
        PictureHelper.addGRKCollect(member, postId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonFactory.checkJson(PictureDetailActivity.this, response.body(), "已收藏联考内容到个人收藏!");
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败,请检查网络");
                super.onError(response);
            }
        });
    }

    /**
     * 收藏到个人
     */
    private void collectToMine() {
        // Content types 4021 and 4022 are collected by post id through collectRRK2Mine. Every
        // other value, including the default -1, goes through addCollect with an image URL.
        if (contentType == 4021
                || contentType == 4022
        ) {
            collectRRK2Mine();
            return;
        }
        String imageUrl = "";
        try {
            // Chooses the image URL with the same preference as the high-definition view: the
            // thumbnail first, then the full attachment. If neither exists, the URL stays empty.
            Posts currentPost = posts.get(viewpager.getCurrentItem());
            if (currentPost != null) {
                Attachment thumbAttachment = currentPost.getThumbAttachment();
                if (thumbAttachment != null) {
                    imageUrl = thumbAttachment.getFileRemotePath();
                } else {
                    Attachment attachment = currentPost.getAttachment();
                    if (attachment != null) {
                        imageUrl = attachment.getFileRemotePath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PictureHelper.addCollect(member, posts.get(viewpager.getCurrentItem()), imageUrl, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("收藏成功!请到私有文件夹查看");
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }

    /**
     * 收藏到机构
     */
    private void collectToOrg() {
        // Sends the current post together with the member loaded in collect().
        PictureHelper.collectionToOrg(member, posts.get(viewpager.getCurrentItem()),
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showToast("收藏成功!请到机构中查看");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("收藏失败");
                        super.onError(response);
                    }
                });
    }


    /**
     * 初始化收藏选择dialog
     */
    private void initCollectPathDialog() {
        List<String> list = new ArrayList<>();
        // Item order must match the position checks in the listener: 0 collects to mine, 1
        // collects to the organisation, and 2 ("cancel") only closes the sheet.
        list.add("收藏到私有文件夹");
        list.add("收藏到机构");
        list.add("取消");
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BottomSheetAdapter adapter = new BottomSheetAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    collectToMine();
                } else if (position == 1) {
                    collectToOrg();
                }
                // The sheet is dismissed after any choice, including cancel.
                if (collectDialog.isShowing()) {
                    collectDialog.dismiss();
                }
            }
        });
        // The dialog is created after the listener, which is safe because the listener reads
        // collectDialog only when an item is clicked.
        collectDialog = new BottomSheetDialog(this);
        collectDialog.setContentView(recyclerView);
    }

    @Override
    protected int setStatusBarColor() {
        // Gives this screen a black status bar in place of the base activity's colour.
        return Color.BLACK;
    }

}
