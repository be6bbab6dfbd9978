/*
 * Full-screen pager that browses the chat images held in ImageMessageBucket, starting at the
 * position passed in the intent. The more button builds a popup menu for the image currently
 * shown. Opening that menu inspects the message type to find an image address and, for work
 * pictures, whether the picture may be collected, and stores these in fields that later menu
 * actions read. Adding to the school home page goes through BrowseImageListPresenter, which
 * downloads and re-uploads the image and calls back showOssImageResult. Collecting calls
 * PictureHelper directly and reports the outcome with a toast.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMediaMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomWorkPictureMessage;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.ui.adapter.ImageMessageBrowsePagerAdapter;
import cn.zenmedor.ipad.im.util.ImageMessageBucket;
import cn.zenmedor.ipad.modules.school.edit.activity.ModulesOptionShareActivity;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrowseImageListActivity extends BaseBrowseActivity implements BrowseImageListView {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.iv_bt_more)
    ImageView ivBtMore;

    private ImageMessageBrowsePagerAdapter imageMessageBrowsePagerAdapter;
    /**
     * Created lazily by addToSchoolHome, so onDestroy must check for null before detaching.
     */
    private BrowseImageListPresenter mPresenter;

    /**
     * Reset to false each time the menu opens; only a work picture message can set it to true.
     */
    private boolean collectEnable = false;
    /**
     * Address of the current image as found when the menu was last opened; the HD and add-to-home
     * actions read it.
     */
    private String imageUrl;
    /**
     * contentId and the three codes below are copied from a work picture's custom content when the
     * menu opens; collect() picks and fills its request from them.
     */
    private int contentId;
    private int fromCode;

    private int contentFromCode;
    private int typeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, and ButterKnife.bind must
        // follow setContentView so the bound ids exist in the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browse_image_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter receives the list exactly as stored in the shared bucket, not a list carried
        // by the intent.
        List<IMMessage> imImageMessageList = ImageMessageBucket.getInstance().getImImageMessageList();

        // Index of the image to show first; it is 0 when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        imageMessageBrowsePagerAdapter = new ImageMessageBrowsePagerAdapter(this, this, position, imImageMessageList);
        // Both drag outcomes close the screen the same way, and overridePendingTransition(0, 0)
        // suppresses the window animation on exit.
        imageMessageBrowsePagerAdapter.setOnDragPhotoViewListener(new ImageMessageBrowsePagerAdapter.OnDragPhotoViewListener() {
            @Override
            public void onTop(DragPhotoView view) {
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onExit(DragPhotoView view, float x, float y, float widthDragInjectRatio, float heightDragInjectRatio) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        viewPager.setAdapter(imageMessageBrowsePagerAdapter);
        // A failure in setCurrentItem is logged instead of crashing the screen.
        try {
            viewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.iv_bt_close, R.id.iv_bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_close:
                onBackPressed();
                break;
            case R.id.iv_bt_more:
                moreClick(view);
                break;
        }
    }

    /**
     * Builds a new menu on every tap for the message at the pager's current index, so the entries
     * always reflect that message.
     */
    private void moreClick(View anchor) {
        if (imageMessageBrowsePagerAdapter == null) {
            return;
        }
        List<IMMessage> data = imageMessageBrowsePagerAdapter.getData();
        // A null or empty list shows no menu.
        if (data != null && data.size() > 0) {
            final IMMessage IMMessage = data.get(viewPager.getCurrentItem());
            if(IMMessage == null) {
                return;
            }
            // Forward and HD are always offered; the remaining entries depend on the member's
            // role, the message type and the sender.
            PopupMenu popupMenu = new PopupMenu(this, anchor);
            Menu menu = popupMenu.getMenu();
            menu.add("转发");
            menu.add("高清");

            //角色 4 或 1 可以添加到学校首页
            if (MemberInfo.getInstance().getRoleId() == 4 || MemberInfo.getInstance().getRoleId() == 1) {
                menu.add("添加到学校首页");
            }

            // Reset before inspecting the message so a value left from an earlier image cannot
            // carry into this menu.
            collectEnable = false;

            //作品图片消息，收藏需要额外判断
            if (IMMessage instanceof IMCustomWorkPictureMessage) {
                // The custom payload sits in the first element as bytes. They are decoded with the
                // platform charset into JSON, and the root's content string is then parsed a
                // second time into the content object.
                TIMElem timElem = IMMessage.getMessage().getElement(0);
                if (timElem != null && timElem instanceof TIMCustomElem) {
                    byte[] data1 = ((TIMCustomElem) timElem).getData();
                    String s = new String(data1);
                    try {
                        CustomContentRoot root = JSONObject.parseObject(s, CustomContentRoot.class);  //自定义消息根节点
                        CustomNormalContent content = JSONObject.parseObject(root.content, CustomNormalContent.class);  //普通消息需要转发的内容对象
                        if (content != null) {
                            contentId = content.id;
                            fromCode = content.fromCode;
                            contentFromCode = content.contentFromCode;
                            typeCode = content.typeCode;
                            CustomCoverAttachment coverAttachment = content.coverAttachment;
                            if (coverAttachment != null) {
                                imageUrl = coverAttachment.coverUrl;
                            }
                            // Only type codes 1 and 2 are collectable, and only from the three
                            // listed sources. With FROM_COLLECT the content's own source decides:
                            // 1 or 3 allow it, 2 denies it, and any other value leaves it false.
                            // For example, typeCode 2 from FROM_COLLECT with contentFromCode 3
                            // adds the collect entry.
                            if (typeCode == 1 || typeCode == 2) {
                                if (fromCode == CustomMessageBuilder.FROM_SYSTEM || fromCode == CustomMessageBuilder.FROM_GRK || fromCode == CustomMessageBuilder.FROM_COLLECT) {
                                    //来源为 3 时，由 contentFromCode 决定能否收藏
                                    if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
                                        if (contentFromCode == 1) {
                                            collectEnable = true;
                                        } else if (contentFromCode == 3) {
                                            collectEnable = true;
                                        } else if (contentFromCode == 2) {
                                            collectEnable = false;
                                        }
                                    } else {
                                        collectEnable = true;
                                    }
                                } else {
                                    collectEnable = false;
                                }
                            } else {
                                collectEnable = false;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (IMMessage instanceof IMImageMessage) {  //图片消息，取原图地址
                // For a plain image message the first element is cast to an image element.
                // imageUrl takes the URL of the original-size entry; if several entries qualify,
                // the last one wins.
                TIMImageElem tIMImageElem = (TIMImageElem) IMMessage.getMessage().getElement(0);
                List<TIMImage> imageList = tIMImageElem.getImageList();
                for (TIMImage timImage : imageList) {
                    if (timImage.getType() == TIMImageType.Original) {
                        imageUrl = timImage.getUrl();
                    }
                }
            } else if (IMMessage instanceof IMCustomCloudFileMediaMessage) { //云文件图片
                // For a cloud file message, the content's key field becomes the image address.
                TIMElem timElem = IMMessage.getMessage().getElement(0);
                if (timElem != null && timElem instanceof TIMCustomElem) {
                    byte[] data1 = ((TIMCustomElem) timElem).getData();
                    String s = new String(data1);
                    CustomContentRoot root;
                    try {
                        root = JSONObject.parseObject(s, CustomContentRoot.class);  //自定义消息根节点
                        CustomCloudFileContent content = JSONObject.parseObject(root.content, CustomCloudFileContent.class);
                        imageUrl = content.key;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            if (collectEnable) {
                menu.add("收藏");
            }

            //第三方的图片才有保存相册
            if (IMMessage instanceof IMImageMessage && !IMMessage.getSender().equals(MemberInfo.getInstance().getUserName())) {
                menu.add("保存到相册");
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Actions are chosen by title text, so each case string must match the title
                    // added above exactly. The title is first mapped to an index, and the index
                    // then picks the action.
                    String title = menuItem.getTitle().toString();
                    int index = -1;
                    switch (title) {
                        case "转发":
                            index = 0;
                            break;
                        case "收藏":
                            index = 1;
                            break;
                        case "高清":
                            index = 2;
                            break;
                        case "保存到相册":
                            index = 3;
                            break;
                        case "添加到学校首页":
                            index = 4;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Forward hands the underlying SDK message to the share dialog through
                            // MessageBucket's static list.
                            MessageBucket.setTimMessageList(Collections.singletonList(IMMessage.getMessage()));
                            new MessageShareChannelsDialog().show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                            break;
                        case 1:
                            collect();
                            break;
                        case 2:
                            showWhiteBoardView();
                            break;
                        case 3:
                            // Only the write permission is checked. If it is missing, both storage
                            // permissions are requested with code 1, and this tap does not save
                            // the image.
                            String[] permissions = new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            };
                            if (ContextCompat.checkSelfPermission(BrowseImageListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(BrowseImageListActivity.this, permissions, 1);
                            } else {
                                if (IMMessage instanceof IMImageMessage) {
                                    ((IMImageMessage) IMMessage).saveToAlbum();
                                }
                            }
                            break;
                        case 4:
                            addToSchoolHome(imageUrl);
                            break;
                    }
                    // Returning false reports the menu click as not consumed.
                    return false;
                }
            });
            popupMenu.show();
        }
    }

    /**
     * Makes sure a presenter exists and refuses an empty address with a toast. It then shows the
     * loading dialog, which showOssImageResult hides once the download and upload finish or fail.
     */
    private void addToSchoolHome(String imageUrl) {
        if(mPresenter == null) {
            mPresenter = new BrowseImageListPresenter(this);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToast(this, "没有找到图片地址");
            return;
        }
        showDefaultLoadingDialog();
        mPresenter.downloadImage(imageUrl);
    }

    @Override
    protected void onDestroy() {
        // Detaching cancels the presenter's pending continuations so they no longer call back into
        // this destroyed activity.
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.detach();
        }
    }

    /**
     * Opens the picture viewer with the current address, passing type 5 and ossImage false as
     * given.
     */
    private void showWhiteBoardView() {
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToast(this, "没有找到图片地址");
            return;
        }

        startActivity(new Intent(this, CoursePictureActivity.class)
                .putExtra("type", 5)
                .putExtra("ossImage", false)
                .putExtra("imageUrl", imageUrl));
    }

    /**
     * Routes by source code: 1 uses the system collect request and 4 the personal one. For 3 the
     * choice falls to contentFromCode, where 1 and 3 map the same way. Any other combination sends
     * nothing; for example, fromCode 3 with contentFromCode 2 sends no request.
     */
    private void collect() {
        switch (fromCode) {
            case 1:  //系统内容
                collectSystemPicture();
                break;
            case 4: //个人内容
                collectGrkPicture();
                break;
            case 3:
                switch (contentFromCode) {
                    case 1:
                        collectSystemPicture();
                        break;
                    case 3:
                        collectGrkPicture();
                        break;
                }
                break;
        }

    }

    /**
     * 收藏系统内容图片
     */
    private void collectSystemPicture() {
        // Collects by contentId and typeCode. A reply whose result field is success shows the
        // success toast; otherwise the reply's message field is shown.
        PictureHelper.addCollectById(member, contentId, typeCode, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if ("success".equals(JSONObject.parseObject(s).getString("result"))) {
                    ToastUtil.showToast(BrowseImageListActivity.this, "收藏成功");
                } else {
                    ToastUtil.showToast(BrowseImageListActivity.this, JSONObject.parseObject(s).getString("message"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.showToast(BrowseImageListActivity.this, "收藏失败");
            }
        });
    }

    /**
     * 收藏个人内容图片
     */
    private void collectGrkPicture() {
        // Same reply handling as the system request, but the request is keyed only by contentId.
        PictureHelper.addGRKCollect(member, contentId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if ("success".equals(JSONObject.parseObject(s).getString("result"))) {
                    ToastUtil.showToast(BrowseImageListActivity.this, "收藏成功");
                } else {
                    ToastUtil.showToast(BrowseImageListActivity.this, JSONObject.parseObject(s).getString("message"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(BrowseImageListActivity.this, "收藏失败,请检查网络!");
            }
        });
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {

    }

    @Override
    public void showOssImageResult(boolean success, Attachment attachment) {
        // Hides the loading dialog in both branches. On success the attachment becomes the thumb
        // JSON of a type 1 module content, which is handed to the share screen through
        // ModuleContentBucket before that screen starts.
        hideDefaultLoadingDialog();
        if (!success) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            ModuleContent moduleContent = new ModuleContent();
            moduleContent.contentType = 1;
            moduleContent.thumb = AttachmentBuilder.buildJsonString(attachment);
            ModuleContentBucket.setModuleContent(moduleContent);
            startActivity(new Intent(this, ModulesOptionShareActivity.class));
        }
    }
}
