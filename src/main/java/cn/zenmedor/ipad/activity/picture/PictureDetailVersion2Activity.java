/*
 * Shows a swipeable pager of posts handed over through IntentHelper, records page views and
 * screenshots, and appends further pages when the pager asks for more. initView builds the adapter
 * from intent extras and the shared post list, and initData passes member, contentType and the
 * paging parameters to it. onStart and onStop pair the start and stop of the screenshot listener.
 * fromCode and typeCode, read in initView, steer the record codes, the share message and the
 * screenshot record. currentPage and httpParamsBean carry the paging state between load-more
 * calls.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureDetailVersion2PagerAdapter;
import cn.zenmedor.ipad.app.ScreenshotManager;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.HttpParamsBean;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.FlexibleViewPager;
import cn.zenmedor.ipad.ui.GridSurfaceView;
import cn.zenmedor.ipad.ui.dialog.ScreenshotShareDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;

public class PictureDetailVersion2Activity extends BasicActivity implements View.OnClickListener, FlexibleViewPager.OnRefreshListener {
    @Bind(R.id.view_pager)
    FlexibleViewPager viewPager;
    @Bind(R.id.grid_surface_view)
    GridSurfaceView gridSurfaceView;
    @Bind(R.id.title_bar_agile)
    FrameLayout titleBarAgile;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    private PictureDetailVersion2PagerAdapter detailVersion2PagerAdapter;
    /**
     * The list from IntentHelper used to build the adapter; the page-change task reads posts from
     * it by position, while loaded pages are handed to the adapter through addList.
     */
    private List<Posts> postsList;

    /**
     * Created on the first onStart and reused afterwards; only its listening is switched by
     * onStart and onStop.
     */
    private ScreenshotManager screenshotManager;
    private ScreenshotShareDialog screenshotShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail_version2);

        // Fills the @Bind fields through the generated binder; the views are null before this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //截屏监听
        if (screenshotManager == null) {
            screenshotManager = ScreenshotManager.newInstance(this);
            screenshotManager.setListener(new ScreenshotManager.OnScreenShotListener() {
                @Override
                public void onShot(String imagePath) {
                    // The dialog and its share listener are built on the first screenshot only, so
                    // the submitScreenshotRecord call inside this block runs once per activity
                    // instance; later screenshots only show the existing dialog again.
                    if (screenshotShareDialog == null) {
                        screenshotShareDialog = new ScreenshotShareDialog();
                        screenshotShareDialog.setOnShareClickListener(new ScreenshotShareDialog.OnShareClickListener() {
                            @Override
                            public void onShare() {
                                // The shared post is the one on the visible page when Share is
                                // tapped, wrapped in a one-element list and stored in
                                // MessageBucket before ChooseConversationActivity is opened.
                                Posts posts = detailVersion2PagerAdapter.getData().get(viewPager.getCurrentItem());
                                MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, fromCode, Collections.singletonList(posts)));
                                PictureDetailVersion2Activity.this.startActivity(new Intent(PictureDetailVersion2Activity.this, ChooseConversationActivity.class));
                            }
                        });
                        //截图记录
                        submitScreenshotRecord(detailVersion2PagerAdapter.getData().get(viewPager.getCurrentItem()));
                    }
                    // The isShowing check stops a further screenshot from showing the dialog a
                    // second time while it is already up.
                    if (!screenshotShareDialog.isShowing()) {
                        screenshotShareDialog.show(getSupportFragmentManager(), "ScreenshotShareDialog");
                    }
                }
            });
        }
        screenshotManager.startListen();
    }

    /**
     * Sends a screenshot record only when both a record content type and a post id can be derived;
     * every other case returns without a request.
     */
    private void submitScreenshotRecord(Posts posts) {
        if (posts == null) return;
        int recordContentType = 0;
        // FROM_SYSTEM and FROM_GRK map to 1 and FROM_INTERNAL maps to 2; any other fromCode leaves
        // 0 and skips the record.
        if (fromCode == CustomMessageBuilder.FROM_SYSTEM || fromCode == CustomMessageBuilder.FROM_GRK) {
            recordContentType = 1;
        } else if (fromCode == CustomMessageBuilder.FROM_INTERNAL) {
            recordContentType = 2;
        }
        if (recordContentType == 0) return;

        int postId = 0;
        // The full attachment id wins over the thumbnail id. For example, a null attachment id
        // with a thumbnail id of 57 gives postId 57, and if both are missing postId stays 0, which
        // also skips the record.
        if (posts.getAttachment() != null && posts.getAttachment().getId() != null) {
            postId = posts.getAttachment().getId();
        } else if (posts.getThumbAttachment() != null && posts.getThumbAttachment().getId() != null) {
            postId = posts.getThumbAttachment().getId();
        }
        if (postId == 0) return;
        PictureHelper.addScreenCaptureRecord(recordContentType, postId, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (screenshotManager != null) {
            // With this call the listener is active only between onStart and onStop.
            screenshotManager.stopListen();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults when the extras are absent: fromCode FROM_SYSTEM, typeCode 1, contentType -1.
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
        typeCode = getIntent().getIntExtra("typeCode", 1);
        contentType = getIntent().getIntExtra("contentType", -1);
        postsList = IntentHelper.getPosts();
        detailVersion2PagerAdapter = new PictureDetailVersion2PagerAdapter(this, postsList, viewPager, contentType);
        detailVersion2PagerAdapter.setFromCode(fromCode);
        detailVersion2PagerAdapter.setTypeCode(typeCode);
        viewPager.setAdapter(detailVersion2PagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                //切换页面需要记录
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Posts posts = postsList.get(position);
                        // Internal posts are not recorded. Otherwise typeCode 2 gives content type
                        // 3 and any other typeCode gives 1, and the second argument is 2 for
                        // FROM_GRK and 1 otherwise; for example, FROM_SYSTEM with typeCode 2 calls
                        // recordDetailsWithPost(1, 1, 3, posts). This local contentType hides the
                        // field of the same name.
                        if (fromCode != CustomMessageBuilder.FROM_INTERNAL) {
                            int contentType = typeCode == 2 ? 3 : 1;
                            RecordHelper.recordDetailsWithPost(1, fromCode == CustomMessageBuilder.FROM_GRK ? 2 : 1, contentType, posts);
                        }
                        // Passes the selected post's isViewUseable flag to setViewVisible for the
                        // title bar, so the bar's visibility follows each page.
                        setViewVisible(findViewById(R.id.title_bar_agile), posts.isViewUseable());
                    }
                }, 300);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the page given by the position extra, or page 0 when it is absent.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        viewPager.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Guarded because the adapter exists only after initView has run.
        if (detailVersion2PagerAdapter != null) {
            detailVersion2PagerAdapter.setMember(member);
            detailVersion2PagerAdapter.setContentType(contentType);
        }
        // Without this extra, currentPage keeps its earlier value and onLoadMore only shows the
        // no-more toast.
        httpParamsBean = (HttpParamsBean) getIntent().getSerializableExtra("httpParamsBean");
        if (this.httpParamsBean != null) {
            this.currentPage = httpParamsBean.getPageNum();
        }
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private HttpParamsBean httpParamsBean;//关于初始化所需的参数和参数值

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (httpParamsBean == null) {
            ToastUtil.showToast(this, "没有更多了");
            return;
        }
        ToastUtil.showToast(this, "正在玩命加载中...");
        // The counter advances before the request and is rolled back on failure but not on an empty
        // result.
        PictureHelper.getHttpParamsPostData(httpParamsBean, ++currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                List<Posts> postsList = null;
                try {
                    // First tries the response shape where root is itself an array of posts; a
                    // parse failure is printed and leaves the list null.
                    postsList = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), Posts.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the first parse fails or comes back empty, tries root as an object that holds
                // a posts array.
                if (postsList == null || postsList.size() <= 0) {
                    try {
                        postsList = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONObject("root").getJSONArray("posts").toJSONString(), Posts.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only a non-empty result is appended to the adapter; otherwise only the toast is
                // shown.
                if (postsList != null && postsList.size() > 0) {
                    ToastUtil.showToast(PictureDetailVersion2Activity.this, "又为您添加了许多数据");
                    PictureDetailVersion2Activity.this.detailVersion2PagerAdapter.addList(postsList);
                } else {
                    ToastUtil.showToast(PictureDetailVersion2Activity.this, "没有更多了");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                // For example, if currentPage was 3, the request asked for page 4; this failure
                // brings it back to 3, so the next load-more asks for page 4 again.
                PictureDetailVersion2Activity.this.currentPage--;
                super.onError(response);
            }
        });
    }
}
