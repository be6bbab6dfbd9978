/*
 * Shows a full-screen, swipeable pager over the IM image messages held by the ImageMessageBucket
 * singleton, starting at the page given by the "position" extra. Dragging a picture hides the
 * close and more buttons, and a reset shows them again. A tap or a release ends the activity
 * through a shared-element return transition aimed at the current page's view. The more button
 * builds a popup menu for the current message: forward, high-definition view, and collect when the
 * message's custom payload allows it. moreClick stores the parsed ids, source codes and image
 * address in fields, and the menu actions read them afterwards.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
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
import cn.zenmedor.ipad.im.ui.adapter.BrowseImageDragAdapter;
import cn.zenmedor.ipad.im.util.ImageMessageBucket;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.ui.DragViewPager;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class BrowseDragImageListActivity extends BaseBrowseActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the visible page index.
     */
    public static final String STATE_POSITION = "STATE_POSITION";
    @Bind(R.id.view_pager)
    DragViewPager viewPager;
    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.iv_bt_more)
    ImageView ivBtMore;
    /**
     * Created in initData and null until then, which moreClick checks before use.
     */
    private BrowseImageDragAdapter browseImageDragAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, because requesting a window feature
        // after content is set raises an error.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browse_drag_image_list);
        // Runs after setContentView so the binder can find the layout's views; the bound fields
        // are null before this call.
        ButterKnife.bind(this);
    }


    /**
     * Android calls this two-argument overload only for activities whose persistable mode persists
     * across reboots; it stores just the current page index.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        int position = viewPager.getCurrentItem();
        outState.putInt(STATE_POSITION, position);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the start index travels in the intent, defaulting to 0. The page list itself comes
        // from the singleton and may be null, which the checks below allow.
        List<IMMessage> imImageMessages = ImageMessageBucket.getInstance().getImImageMessageList();
        int position = getIntent().getIntExtra("position", 0);
        browseImageDragAdapter = new BrowseImageDragAdapter(getSupportFragmentManager(), imImageMessages, viewPager);
        viewPager.setAdapter(browseImageDragAdapter);
        // Drag callbacks from the pager: a picture tap or a drag release finishes the activity,
        // while move and reset hide and restore the two buttons.
        viewPager.setIAnimClose(new DragViewPager.IAnimClose() {
            @Override
            public void onPictureClick() {
                transitionFinish();
            }

            @Override
            public void onPictureRelease(View view) {
                transitionFinish();
            }

            @Override
            public void reset() {
                /**
                 * 在滑动手指释放后，需要复位时，这里恢复按钮
                 */
                ivBtClose.setVisibility(View.VISIBLE);
                ivBtMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void move() {
                /**
                 * 滑动手指过程中，需要将按钮隐匿
                 */
                ivBtClose.setVisibility(View.GONE);
                ivBtMore.setVisibility(View.GONE);
            }
        });
        // An out-of-range start index, such as 5 for a 3-item list, leaves the pager on page 0.
        if (imImageMessages != null && position < imImageMessages.size()) {
            viewPager.setCurrentItem(position);
        }
        if (imImageMessages != null) {
            // Keeps every page alive at once, so with 10 images all 10 pages stay in memory. The
            // shared-element callback can therefore fetch the current page's view.
            viewPager.setOffscreenPageLimit(imImageMessages.size());
        }

        // When shared elements are mapped, "TransitionImage" is pointed at the picture on the
        // current page, so the animation targets the image being viewed rather than the one first
        // opened. If that page has no view yet, the default mapping stays.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                View selectedSimpleDraweeView = browseImageDragAdapter.getItem(viewPager.getCurrentItem()).getView();
                if (selectedSimpleDraweeView != null) {
                    selectedSimpleDraweeView.setTransitionName("TransitionImage");
                    sharedElements.clear();
                    sharedElements.put("TransitionImage", selectedSimpleDraweeView);
                }
            }
        });
    }

    /**
     * Both buttons share this handler and it dispatches on the view id; any other id does nothing.
     */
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
     * moreClick fills these fields from the current message, and collect and showWhiteBoardView
     * read them when a menu item is picked. collectEnable is reset on every moreClick. imageUrl
     * and the ids keep their previous values when the current message supplies none.
     */
    private int contentId;
    private int contentFromCode;
    private boolean collectEnable;
    private String imageUrl;
    private void moreClick(View view) {
        if (browseImageDragAdapter == null) return;
        List<IMMessage> imMessageList = browseImageDragAdapter.getData();
        if (imMessageList == null || imMessageList.size() <= 0) return;
        // The current pager index selects the message from the adapter's list.
        IMMessage imMessage = imMessageList.get(viewPager.getCurrentItem());
        if (imMessage == null) return;
        collectEnable = false;
        PopupMenu popupMenu = new PopupMenu(BrowseDragImageListActivity.this, view);
        Menu menu = popupMenu.getMenu();
        // Items are identified later by their title text only, so these strings must match the
        // labels in the click listener.
        menu.add("转发");
        menu.add("高清");
        // Only work-picture messages can turn collection on; image and cloud-file messages only
        // supply imageUrl.
        if (imMessage instanceof IMCustomWorkPictureMessage) {
            TIMElem elem = imMessage.getMessage().getElement(0);
            if (elem != null && elem instanceof TIMCustomElem) {
                //获取消息中的自定义数据
                byte[] data = ((TIMCustomElem) elem).getData();
                // Decodes the payload bytes with the platform default charset.
                String dataStr = new String(data);
                try {
                    // The payload is JSON whose content field is itself a JSON string, so it is
                    // parsed twice. A parse failure is printed and leaves collectEnable false,
                    // since it is set true only at the end.
                    CustomContentRoot customContentRoot = JSONObject.parseObject(dataStr, CustomContentRoot.class);
                    CustomNormalContent customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
                    if (customNormalContent != null) {
                        contentId = customNormalContent.id;
                        fromCode = customNormalContent.fromCode;
                        contentFromCode = customNormalContent.contentFromCode;
                        typeCode = customNormalContent.typeCode;
                        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
                        if (coverAttachment != null) {
                            imageUrl = coverAttachment.coverUrl;
                        }
                        // Collection needs typeCode 1 or 2 and a system, GRK or collect source.
                        // For a collected item, contentFromCode 1 or 3 enables it, while 2 or any
                        // other value leaves it off. Example: typeCode 2 with fromCode
                        // FROM_COLLECT and contentFromCode 3 gives collectEnable true.
                        if((typeCode != 1 && typeCode != 2)) {
                            collectEnable = false;
                        } else {
                            if (fromCode == CustomMessageBuilder.FROM_SYSTEM || fromCode == CustomMessageBuilder.FROM_GRK || fromCode == CustomMessageBuilder.FROM_COLLECT) {
                                if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
                                    if (contentFromCode == 1) {
                                        collectEnable = true;
                                    } else if (contentFromCode == 3) {
                                        collectEnable = true;
                                    } else if (contentFromCode == 2){
                                        collectEnable = false;
                                    }
                                } else {
                                    collectEnable = true;
                                }
                            } else {
                                collectEnable = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (imMessage instanceof IMImageMessage) {
            // Element 0 is treated as an image element. The loop keeps the last image of type
            // Original, and leaves imageUrl unchanged if there is none.
            TIMImageElem imageElem = (TIMImageElem) imMessage.getMessage().getElement(0);
            List<TIMImage> timImageList = imageElem.getImageList();
            // 取原图地址
            for (TIMImage image : timImageList) {
                if (image.getType() == TIMImageType.Original) {
                    imageUrl = image.getUrl();
                }
            }
        } else if (imMessage instanceof IMCustomCloudFileMediaMessage) {
            TIMElem elem = imMessage.getMessage().getElement(0);
            if (elem != null && elem instanceof TIMCustomElem) {
                //获取消息中的自定义数据
                byte[] data = ((TIMCustomElem) elem).getData();
                String dataStr = new String(data);
                try {
                    CustomContentRoot customContentRoot = JSONObject.parseObject(dataStr, CustomContentRoot.class);
                    CustomCloudFileContent customCloudFileContent = JSONObject.parseObject(customContentRoot.content, CustomCloudFileContent.class);
                    // For cloud files, the content's key field becomes the address that the
                    // high-definition view opens.
                    imageUrl = customCloudFileContent.key;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Added last, so "收藏" appears after the forward and HD items.
        if (collectEnable) {
            menu.add("收藏");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getTitle().toString()) {
                    case "转发":
                        // Forwarding passes the raw IM message to the share dialog through
                        // MessageBucket's static list, replacing any list stored there before.
                        MessageBucket.setTimMessageList(Collections.singletonList(imMessage.getMessage()));
                        MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
                        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                        break;
                    case "收藏":
                        collect();
                        break;
                    case "高清":
                        showWhiteBoardView();
                        break;
                }
                // Returns false, so the click is not reported as consumed by this listener.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * fromCode 1 uses the system collection request, and 4 uses the GRK request. For 3,
     * contentFromCode picks the request: 1 for system, 3 for GRK. Every other combination sends
     * nothing.
     */
    private void collect() {
        switch (fromCode) {
            case 1:
                collectSystemPicture();
                break;
            case 4:
                collectGrkPicture();
                break;
            case 3:
                if (contentFromCode == 1) {
                    collectSystemPicture();
                } else if (contentFromCode == 3) {
                    collectGrkPicture();
                }
                break;
        }
    }

    private void showWhiteBoardView() {
        // Uses the address last stored by moreClick; a null or empty address shows a toast instead
        // of opening the picture screen with type 5.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToast(this, "没有找到图片地址");
        } else {
            Intent intent = new Intent(BrowseDragImageListActivity.this, CoursePictureActivity.class)
                    .putExtra("type", 5)
                    .putExtra("ossImage", false)
                    .putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }

    private void collectSystemPicture() {
        // Sends member, contentId and typeCode. A response whose result field is "success" shows a
        // success toast, otherwise the response's message field is shown. A request error shows a
        // generic failure toast.
        PictureHelper.addCollectById(member, contentId, typeCode, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if ("success".equals(JSONObject.parseObject(s).getString("result"))) {
                    ToastUtil.showToast(BrowseDragImageListActivity.this, "收藏成功");
                } else {
                    ToastUtil.showToast(BrowseDragImageListActivity.this, JSONObject.parseObject(s).getString("message"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.showToast(BrowseDragImageListActivity.this, "收藏失败");
            }
        });
    }

    private void collectGrkPicture() {
        // Works like collectSystemPicture, but the GRK request carries no typeCode and its error
        // toast asks the user to check the network.
        PictureHelper.addGRKCollect(member, contentId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if ("success".equals(JSONObject.parseObject(s).getString("result"))) {
                    ToastUtil.showToast(BrowseDragImageListActivity.this, "收藏成功");
                } else {
                    ToastUtil.showToast(BrowseDragImageListActivity.this, JSONObject.parseObject(s).getString("message"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(BrowseDragImageListActivity.this, "收藏失败,请检查网络!");
            }
        });
    }

    private void transitionFinish() {
        // finishAfterTransition plays the shared-element return animation where the platform
        // supports it, and overridePendingTransition(0, 0) suppresses the default window
        // animation.
        ActivityCompat.finishAfterTransition(BrowseDragImageListActivity.this);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
