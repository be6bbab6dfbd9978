/*
 * Shows a courseware item from a custom chat message as a web page and lets the user forward or
 * collect it. initData keeps a private copy of the messages waiting in MessageBucket and empties
 * the bucket. loadWebUrl reads the "content" extra, picks the page address from fromCode and
 * contentFromCode, and sets collectEnable. onMenuClick uses collectEnable and typeCode to decide
 * whether collecting is offered, and collect routes the request by the same source codes. Image
 * addresses reported through JavaScript alerts open in a separate picture screen.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览原生课件
 */

public class BrowseCourseActivity extends BaseWebActivity {

    /**
     * Messages handed over through MessageBucket when the screen opened; stays null when the
     * bucket was empty, and then forwarding puts nothing back into the bucket.
     */
    private List<TIMMessage> timMessageList;

    /**
     * Set in loadWebUrl from the "content" intent extra; the int fields below are copied from it
     * there, so they keep their default of 0 when the extra is missing.
     */
    private CustomNormalContent customNormalContent;

    private int typeCode;

    private int contentId;

    private int fromCode;

    private int contentFromCode;

    /**
     * True only for sources the collect methods can handle; the collect menu item also needs
     * typeCode other than 31.
     */
    private boolean collectEnable;

    @Override
    protected void initData() {
        super.initData();
        // The bucket's list is copied before the bucket is cleared, so this screen keeps its own
        // list for forwarding while later users of MessageBucket no longer see these messages.
        List<TIMMessage> timMessageList = MessageBucket.getTimMessageList();
        if (timMessageList != null && timMessageList.size() > 0) {
            this.timMessageList = new ArrayList<>();
            this.timMessageList.addAll(timMessageList);
        }
        MessageBucket.clear();
    }

    @Override
    public String loadWebUrl() {
        // A missing extra returns null before any field is set, leaving typeCode, contentId,
        // fromCode, contentFromCode and collectEnable at their defaults.
        customNormalContent = (CustomNormalContent) getIntent().getSerializableExtra("content");
        if (customNormalContent == null) {
            return null;
        }
        typeCode = customNormalContent.typeCode;
        contentId = customNormalContent.id;
        contentFromCode = customNormalContent.contentFromCode;
        fromCode = customNormalContent.fromCode;
        // The url stays empty for a fromCode not listed below, or for FROM_COLLECT with a
        // contentFromCode other than 1, 2 or 3. For example FROM_SYSTEM with id 42 gives the
        // COURSEEDIT address followed by "?newsId=42".
        String url = "";
        switch (fromCode) {
            case CustomMessageBuilder.FROM_SYSTEM:
                url = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSEEDIT) + "?newsId=" + contentId;
                collectEnable = true;
                break;
            case CustomMessageBuilder.FROM_COLLECT:
                if (contentFromCode == 1) { // 系统课件
                    url = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT_NEW_EDIT) + "?newsId=" + contentId;
                    collectEnable = true;
                } else if (contentFromCode == 3) { // 联考课件
                    url = NetworkUrlSwitcher.getUrl(HttpServerURI.PAGE_EXAM_COURSE_DETAIL + "?id=" + contentId);
                    collectEnable = true;
                } else if (contentFromCode == 2) { // 备课课件
                    url = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT) + "?syllaId=" + contentId;
                    collectEnable = false;
                }
                break;
            // Internal items open the same syllaId page as collected type 2 and cannot be
            // collected, matching collect() having no branch for them.
            case CustomMessageBuilder.FROM_INTERNAL:
                url = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT) + "?syllaId=" + contentId;
                collectEnable = false;
                break;
            case CustomMessageBuilder.FROM_GRK:
                url = NetworkUrlSwitcher.getUrl(HttpServerURI.PAGE_EXAM_COURSE_DETAIL + "?id=" + contentId);
                collectEnable = true;
                break;
        }
        return url;
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        PopupMenu popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();
        // Items carry no ids; onMenuItemClick matches these title strings, so a changed label must
        // be changed in both places.
        menu.add("转发");
        if (collectEnable && (typeCode != 31)) {
            menu.add("收藏");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getTitle().toString()) {
                    case "转发"://转发
                        // Because initData emptied MessageBucket, a fresh copy of this screen's
                        // messages is put back before the share dialog opens; each forward gets
                        // its own copy, so the list kept here is not shared.
                        if (timMessageList != null && timMessageList.size() > 0) {
                            List<TIMMessage> tempList = new ArrayList<>();
                            tempList.addAll(timMessageList);
                            MessageBucket.setTimMessageList(tempList);
                        }
                        MessageShareChannelsDialog messageShareChannelDialog = new MessageShareChannelsDialog();
                        messageShareChannelDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                        break;
                    case "收藏"://收藏
                        collect();
                        break;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * 收藏课件
     */
    private void collect() {
        // Uses the same source codes as loadWebUrl: FROM_SYSTEM and collected type 1 go to the
        // course helper, FROM_GRK and collected type 3 go to the GRK helper, and any other
        // combination sends no request.
        switch (fromCode) {
            case CustomMessageBuilder.FROM_SYSTEM:
                collectSystemCourse();
                break;
            case CustomMessageBuilder.FROM_COLLECT:
                if (contentFromCode == 1) { // 系统课件
                    collectSystemCourse();
                } else if (contentFromCode == 3) { // 联考课件

                    collectGrkCourse();
                }
                break;
            case CustomMessageBuilder.FROM_GRK:// 联考课件
                collectGrkCourse();
                break;
        }
    }

    /**
     * 收藏系统课件
     */
    private void collectSystemCourse() {
        new CourseHelper().collectCourseById(member, contentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply body is parsed as JSON; a "result" of "success" shows the success
                // toast, and any other value shows the server's "message" text.
                if ("success".equals(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(BrowseCourseActivity.this, "收藏成功");
                } else {
                    ToastUtil.showToast(BrowseCourseActivity.this, JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 收藏联考课件
     */
    private void collectGrkCourse() {
        GRKHelper.addGRKCollect(member, contentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Same reply handling as collectSystemCourse, with a toast that names the personal
                // collection.
                if ("success".equals(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(BrowseCourseActivity.this, "已收藏联考课件到个人收藏");
                } else {
                    ToastUtil.showToast(BrowseCourseActivity.this, JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                super.onError(response);
            }
        });

    }


    @Override
    public void onJsAlert(String msg) {
        super.onJsAlert(msg);
        // Alerts whose text ends in .jpg, .png or .gif, ignoring case, are treated as an image
        // address and passed whole to CoursePictureActivity with type 2.
        if (msg.toLowerCase().endsWith(".jpg") || msg.toLowerCase().endsWith(".png")
                || msg.toLowerCase().endsWith(".gif")) {
            Intent intent = new Intent(this, CoursePictureActivity.class);
            intent.putExtra("imageUrl", msg);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
        // Alerts ending in imgclick carry the address before the first comma; for
        // "pic/a.png,imgClick" the picture screen gets "pic/a.png".
        if (msg.toLowerCase().endsWith("imgclick")) {
            String imgUrl = msg.substring(0, msg.indexOf(","));
            Intent intent = new Intent(this, CoursePictureActivity.class);
            intent.putExtra("imageUrl", imgUrl);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

}
