/*
 * Pages through a list of images passed in the intent and lets the user open the current image in
 * a high-definition viewer or share it. Sharing uploads the current image through the IMOkGo
 * singleton. This activity is registered there as the upload listener in initView and removed in
 * onDestroy. Each upload callback switches to the UI thread. On success, an image URL is built
 * from PIC_URL and the object key, a chat message and module content are stored in their shared
 * holders, and the share-channel dialog opens.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.LocalPicDetailAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Collections;
import java.util.List;

/**
 * {@link PicHasShareActivity} 本地图片详情 分享 其他界面-定制化
 **/
public class PicHasShareActivity extends BasicActivity implements IMOkGo.OnOSSUploadProgressListener {

    @Bind(R.id.pager) HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.iv_visiable) ImageView ivVisiable;
    @Bind(R.id.btn_clear) Button btnClear;
    @Bind(R.id.btn_share) Button btnShare;

    private LocalPicDetailAdapter mAdapter;

    /**
     * Set only while pages scroll, and passed to the high-definition viewer.
     */
    private String imageUrl;
    private String ossImageUrl;
    private String path;
    private ShareToClassUtil shareToClassUtil;

    private int pagerPosition = 0;
    private boolean isLocal = false;
    List<String> list ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_clear_share);
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before super so the singleton no longer calls back into this
        // destroyed activity.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // If the extras are missing, typeCode defaults to 2 and fromCode to FROM_DOWNLOAD. Both
        // values are later passed to the message builder.
        typeCode = getIntent().getIntExtra("typeCode", 2);
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_DOWNLOAD);
        IMOkGo.getInstance().setOnOSSUploadProgressListener(this);
        // Type 41 hides the share button, so this screen then offers only the high-definition
        // view.
        if (typeCode == 41){
            btnShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        list = (List<String>) getIntent().getSerializableExtra("imgList");
        pagerPosition = getIntent().getIntExtra("position", 0);
        isLocal = getIntent().getBooleanExtra("local", false);
        initImages();
    }

    private void initImages() {
        // With a null or empty list, no adapter is set. sharePic then returns at once because
        // mAdapter stays null.
        if (list == null || list.size() <= 0) return;

        mAdapter = new LocalPicDetailAdapter(this, list);
        pager.setAdapter(mAdapter);
        CharSequence text = getString(R.string.viewpager_indicator, pagerPosition, pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is 1-based here: scrolling at position 2 of 5 shows 3 of 5. The
                // same callback records imageUrl for the page.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                pagerPosition = position + 1;
                indicator.setText(text);
                imageUrl = list.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // The jump to the starting page comes after the listener is registered, so the listener
        // sees it.
        pager.setCurrentItem(pagerPosition);
    }
    @OnClick({R.id.btn_clear, R.id.btn_share})
    public void onViewClicked(View v) {
        switch(v.getId()){
            case R.id.btn_clear:
                Intent intent = new Intent();
                intent.setClass(this, PictureHighDefinitionActivity.class);
                intent.putExtra("imageUrl", this.imageUrl);
                intent.putExtra("local", this.isLocal);
                startActivity(intent);
                break;
            case R.id.btn_share:
                sharePic();
                break;
        }
    }

    private void sharePic(){
        // Nothing is shared when no images were loaded.
        if (mAdapter == null) return;
        int cur = pager.getCurrentItem();
        // If the current index is negative, the first image is used instead.
        if(cur >= 0) {
            path = mAdapter.getString(cur);
        }else {
            path = mAdapter.getString(0);
        }
        // The result arrives asynchronously through the three OSS callbacks below, not as a return
        // value.
        IMOkGo.getInstance().uploadHeadImageWithOSS(member, path);
    }

    @Override
    public void onOSSUploadProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDefaultLoadingDialog("正在生成资源");
            }
        });
    }

    @Override
    public void onOSSUploadSuccess(final PutObjectRequest putObjectRequest, PutObjectResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hideDefaultLoadingDialog();
                    // The public URL is PIC_URL, a slash and the object key. Example: key
                    // "x/y.jpg" gives PIC_URL + "/x/y.jpg". Any exception is only printed, after
                    // the dialog has already been hidden.
                    ossImageUrl = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();
                    buildShareMessage(ossImageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onOSSUploadFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        // On failure the dialog is hidden and a toast is shown, and no share message is built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(PicHasShareActivity.this, "资源生成失败");
            }
        });
    }

    /**
     * The uploaded image is wrapped in a single Posts with id 0 and one attachment. That post is
     * stored as a chat message list in MessageBucket and as image module content (type 1) in
     * ModuleContentBucket. Both holders are filled before the share-channel dialog is shown with
     * hintNav2Chat set to true.
     */
    private void buildShareMessage(String ossImageUrl) {
        Posts postsModel = new Posts();
        postsModel.setId(0);
        Attachment attachment = new Attachment();
        attachment.setFileRemotePath(ossImageUrl);
        attachment.setId(0);
        postsModel.setAttachment(attachment);
        List<Posts> list = Collections.singletonList(postsModel);
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, fromCode, list));

        ModuleContent mc = new ModuleContent();
        mc.contentType = 1;
        mc.thumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithPost(postsModel));
        ModuleContentBucket.setModuleContent(mc);

        final MessageShareChannelsHomeDialog messageShareChannelsDialog = new MessageShareChannelsHomeDialog();
        Bundle args = new Bundle();
        args.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(args);
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsHomeDialog");
    }
}
