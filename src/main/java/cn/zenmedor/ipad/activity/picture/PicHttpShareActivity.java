/*
 * Shows a swipeable list of image paths passed in the Intent and keeps a page counter in step with
 * the swipe. The user can open the current picture in the high-definition viewer or share it.
 * initView reads the type and origin codes and may hide the share button. initData reads the image
 * list and start position and builds the pager, and the page listener records the current image
 * URL for the clear button. Sharing builds a post from the adapter's current path, stores the
 * message and thumbnail in shared buckets, then opens the share channel dialog.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.LocalPicDetailAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;

import java.util.Collections;
import java.util.List;

public class PicHttpShareActivity extends BasicActivity {

    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.iv_visiable)
    ImageView ivVisiable;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.btn_share)
    Button btnShare;
    private int pagerPosition = 0;
    private String imageUrl;
    List<String> list;
    private LocalPicDetailAdapter mAdapter;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_picture_clear_share);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // typeCode and fromCode are inherited fields. Defaults of 2 and FROM_COLLECT apply when
        // the caller omits the extras, and both values later go into the share message.
        typeCode = getIntent().getIntExtra("typeCode", 2);
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_COLLECT);
        // A typeCode of 41 hides sharing and leaves only the clear-picture button.
        if(typeCode ==  41){
            btnShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is cast unchecked to a list of strings. A missing extra leaves list null,
        // which initImages treats as nothing to show.
        list = (List<String>) getIntent().getSerializableExtra("imgList");
        pagerPosition = getIntent().getIntExtra("position", 0);
        initImages();
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();

    }

    private void initImages() {
        if (list == null || list.size() <= 0) {
            return;
        }
        mAdapter = new LocalPicDetailAdapter(this, list);
        pager.setAdapter(mAdapter);
        // The first indicator text uses the start position exactly as the Intent gave it; every
        // later update comes from the scroll callback.
        String text = getString(R.string.viewpager_indicator, pagerPosition,
                pager.getAdapter().getCount());
        indicator.setText(text);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            // Example: with three images and page 2 reported, the indicator is formatted with 3
            // and 3, pagerPosition becomes 3 and imageUrl becomes list.get(2). imageUrl is set
            // only here, so it stays null until a scroll is reported.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                String text = getString(R.string.viewpager_indicator,
                        arg0 + 1, pager.getAdapter().getCount());
                pagerPosition = arg0 + 1;
                indicator.setText(text);
                imageUrl = list.get(arg0);
            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });


        // The listener is attached before this jump, so any scroll callbacks the jump produces
        // already update the indicator and imageUrl.
        pager.setCurrentItem(pagerPosition);
    }

    @OnClick({R.id.btn_clear, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                Intent intent = new Intent();
                intent.setClass(this, PictureHighDefinitionActivity.class);
                // imageUrl comes from the last scroll callback, not from pager.getCurrentItem().
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
                break;
            case R.id.btn_share:
                sharePic();
                break;
        }
    }

    private void sharePic() {
        // With no adapter, because the list was missing or empty, there is nothing to share.
        if (mAdapter == null) {
            return;
        }
        int currentItem = pager.getCurrentItem();
        // The path is read from the adapter by page index, falling back to the first entry for a
        // negative index.
        if (currentItem >=0) {
            path = mAdapter.getString(currentItem);
        } else {
            path = mAdapter.getString(0);
        }
        buildShareMessage(path);
    }

    private void buildShareMessage(String path) {
        // The post and attachment both get id 0; the only real data they carry is the remote path.
        Posts posts = new Posts();
        posts.setId(0);
        Attachment attachment = new Attachment();
        attachment.setFileRemotePath(path);
        attachment.setId(0);
        posts.setAttachment(attachment);
        // The message list is stored in MessageBucket and the thumbnail content in
        // ModuleContentBucket before the dialog is created, so both are in place when it is shown.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode,fromCode, Collections.singletonList(posts)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 1;
        String imageThumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithPost(posts));
        moduleContent.thumb = imageThumb;
        ModuleContentBucket.setModuleContent(moduleContent);
        MessageShareChannelsHomeDialog dialog = new MessageShareChannelsHomeDialog();
        Bundle data = new Bundle();
        // The dialog receives hintNav2Chat set to true through its arguments bundle.
        data.putBoolean("hintNav2Chat", true);
        dialog.setArguments(data);
        dialog.show(getSupportFragmentManager(), "MessageShareChannelsHomeDialog");
    }
}
