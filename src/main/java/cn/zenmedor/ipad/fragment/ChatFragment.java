/*
 * Chat screen built on the base chat fragment, which also acts as its own helper. It fits the
 * attachment menu to the logged-in member's role and routes message taps to a
 * GroupMessageSwitcher. setUpView loads the member whose state is 1 from the local database and
 * caches the name and avatar in preferences. initView then picks the menu arrays, creates the menu
 * listener and starts an asynchronous lookup of the class bound to this chat, all before handing
 * over to the base class. The shared orgClasses field is filled by that lookup, or by a class id
 * carried in a tapped message outside group chats, and it is read by homework taps and the
 * bottom-sheet dialogs.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.concat.GroupDetailsActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.school.homework.StuHomeWorkActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.GroupMessageSwitcher;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.popu.GroupSharePopup;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.EaseBottomSheetDialog;
import cn.zenmedor.ipad.util.EaseHomeworkBottomSheetDialog;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 聊天界面，基于EaseChatFragment
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {


    /**
     * Ids 1 to 3 are the camera, picture and location entries; these constants are the extra ids
     * placed in itemIds and matched in MyMenuItemClickListener.onClick, so each must stay distinct
     * across both role layouts.
     */
    static final int ITEM_PUBLISH_HOMEWORK = 4;
    static final int ITEM_HOMEWORK = 5;
    static final int ITEM_ARTIST_BOOK = 7;
    static final int ITEM_ARTIST_WORK = 8;
    static final int ITEM_ARTIST_PICTURE = 9;
    static final int ITEM_ARTIST_VIDEO = 10;
    static final int ITEM_ARTIST_COURSE = 11;
    protected MyMenuItemClickListener itemClickListener;
    /**
     * Member whose stored state is 1, read from the local database; it may be null, so every use
     * checks it first.
     */
    private Member member;
    private EaseBottomSheetDialog easeBottomSheetDialog;
    private EaseHomeworkBottomSheetDialog easeHomeworkBottomSheetDialog;
    /**
     * Class of this chat; it is null until findClassByGroup succeeds or a tapped message supplies
     * a class id, and every reader has to cope with null.
     */
    OrgClasses orgClasses;
    private SchoolHelper schoolHelper;
    private GroupMessageSwitcher messageSwitcher;
    private GroupSharePopup groupSharePopup;
    /**
     * Request code for the group details screen started from onEnterToChatDetails.
     */
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;


    @Override
    protected void setUpView() {
        super.setUpView();
        setChatFragmentListener(this);
        // The title starts as the raw user name and is replaced by the class name once
        // findClassByGroup succeeds.
        String userName = fragmentArgs.getString("userName");
        titleBar.setTitle(userName);
        DBplayer<Member> memberPlayer = new DBplayer<>(getActivity(), Member.class);
        member = memberPlayer.queryByState(1);
        // 设置头像
        if (member != null) {
            if (member.getHeadPic() != null) {
                PrefUtils.putString(getActivity(), "zenmedorAvatar", member.getHeadPic());
            }
            // 设置真实姓名
            if (member.getTrueName() != null) {
                // The cached name falls back from true name to nickname to a fixed placeholder;
                // only null is tested here, whereas onSetMessageAttributes also skips empty
                // strings. With no member, the preferences keep whatever they held.
                PrefUtils.putString(getActivity(), "zenmedorName", member.getTrueName());
            } else if (member.getNickName() != null) {
                PrefUtils.putString(getActivity(), "zenmedorName", member.getNickName());
            } else {
                PrefUtils.putString(getActivity(), "zenmedorName", "无名氏");
            }
        }
    }

    @Override
    protected void initView() {

        ImageUtil.getPremisson();

        // chatType 2 is the group case, since sendCmdMsg marks it GroupChat; only then does the
        // second title-bar image toggle a share popup, which is created once, lazily, and set up
        // with the group id.
        if (chatType == 2) {
            ImageView rightTwoImage = titleBar.getRightTwoImage();
            rightTwoImage.setVisibility(View.VISIBLE);
            rightTwoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupSharePopup == null) {

                        groupSharePopup = new GroupSharePopup(getActivity());
                        groupSharePopup.initData(toChatUsername);
                    }
                    if (groupSharePopup.isShowing()) {
                        groupSharePopup.dismiss();
                    } else {
                        groupSharePopup.showAsDropDown(titleBar);
                    }
                }
            });
        }

        if (schoolHelper == null) {
            schoolHelper = new SchoolHelper();
        }
        // Falls back to the fragment argument when the chat id is still empty, because
        // findClassByGroup and the share popup both depend on it.
        if (TextUtils.isEmpty(toChatUsername)) {
            toChatUsername = fragmentArgs.getString("userName");
        }

        // Retries the database lookup in case setUpView found no member.
        if (member == null) {
            DBplayer<Member> play = new DBplayer<>(getActivity(), Member.class);
            member = play.queryByState(1);
        }

        if (member != null) {
            // roleId 2 gets the entry that opens StuHomeWorkActivity and roleId 1 gets the entry
            // that opens the homework sheet; any other role, or a null member, leaves the arrays
            // untouched. The three arrays are parallel, so index i of each describes one menu
            // item.
            if (member.getRoleId() != null && member.getRoleId() == 2) {
                itemStrings = new int[]{R.string.attach_take_pic, R.string.attach_picture,
                        R.string.attach_location, R.string.homework,
                        R.string.artist_book, R.string.artist_work, R.string.artist_picture,
                        R.string.artist_video, R.string.artist_course};
                itemdrawables = new int[]{R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
                        R.drawable.ease_chat_location_selector, R.drawable.ease_publish_homework_selector,
                        R.drawable.ease_chat_book, R.drawable.ease_chat_works, R.drawable.ease_chat_pictures,
                        R.drawable.ease_chat_videos, R.drawable.ease_chat_course};
                itemIds = new int[]{1, 2, 3, ITEM_HOMEWORK,
                        ITEM_ARTIST_BOOK, ITEM_ARTIST_WORK, ITEM_ARTIST_PICTURE, ITEM_ARTIST_VIDEO, ITEM_ARTIST_COURSE};
            } else if (member.getRoleId() != null && member.getRoleId() == 1) {
                itemStrings = new int[]{R.string.attach_take_pic, R.string.attach_picture,
                        R.string.attach_location, R.string.publish_homework,
                        R.string.artist_book, R.string.artist_work, R.string.artist_picture,
                        R.string.artist_video, R.string.artist_course};
                itemdrawables = new int[]{R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
                        R.drawable.ease_chat_location_selector, R.drawable.ease_publish_homework_selector,
                        R.drawable.ease_chat_book, R.drawable.ease_chat_works, R.drawable.ease_chat_pictures,
                        R.drawable.ease_chat_videos, R.drawable.ease_chat_course};
                itemIds = new int[]{1, 2, 3, ITEM_PUBLISH_HOMEWORK,
                        ITEM_ARTIST_BOOK, ITEM_ARTIST_WORK, ITEM_ARTIST_PICTURE, ITEM_ARTIST_VIDEO, ITEM_ARTIST_COURSE};
            }
        }


        // 扩展菜单点击监听事件
        itemClickListener = new MyMenuItemClickListener();

        // 查询当前班级
        findClassByGroup();

        // The class lookup started above is asynchronous, so orgClasses is usually still null
        // here; the three arrays and itemClickListener are all assigned before the base
        // initialisation runs.
        super.initView();
    }

    @Override
    protected void registerExtendMenuItem() {
        //扩展菜单选项
        for (int i = 0; i < itemStrings.length; i++) {
            // The arrays are indexed together, so they must have equal length; a shorter
            // itemdrawables or itemIds would throw ArrayIndexOutOfBoundsException.
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], itemClickListener);
        }

    }

    /**
     * 消息点击事件
     *
     * @param message
     */
    @Override
    protected void onMessageClick(final EMMessage message) {
        super.onMessageClick(message);
        //设置点消息内容的监听事件
        if (messageSwitcher == null) {
            messageSwitcher = new GroupMessageSwitcher(getActivity());
        }
        // A missing homeworkId attribute throws, and the exception is caught, leaving 0, which
        // marks the message as not homework.
        int homeWorkId = 0;
        try {
            homeWorkId = message.getIntAttribute("homeworkId");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        // 班级id
        try {
            // Outside group chats the class id comes from the message itself. A bare OrgClasses
            // holding only that id is made once, so a later message with a different classIds does
            // not replace it.
            if (chatType != 2) {
                int classIds = message.getIntAttribute("classIds");//点击拿到班级id
                if (orgClasses == null) {
                    orgClasses = new OrgClasses();
                    orgClasses.setId(classIds);
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // 作业消息
        if (homeWorkId != 0) {
            // Homework needs a class; in group chats that comes only through findClassByGroup, so
            // a tap before the lookup returns shows a waiting toast instead.
            if (orgClasses != null) {
                messageSwitcher.onMessageHomework(message, orgClasses);
            } else {
                ToastUtil.showToast(getActivity(), "查询班级中……");
            }
            // 进行消息分支
        } else {
            // -1 stands for a missing shareType attribute; the handled values are 1, 4, 5, 6, 7
            // and 4024, and any other value passes through the switch without action.
            int shareType = -1;
            try {
                shareType = message.getIntAttribute("shareType");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (shareType != -1) {
                switch (shareType) {
                    case 1:
                        // 视频
                        messageSwitcher.onMessageVideo(message);
                        break;

                    case 4:
                        // 创意课程
                        messageSwitcher.onMessageCourse(message);
                        break;

                    case 5:
                        //  3D 相册
                        messageSwitcher.onMessage3dPicture(message);
                        break;

                    case 6:
                        //  优秀作品
                        messageSwitcher.onMessageGoodHomework(message);
                        break;

                    case 7:
                        //  绘本
                        messageSwitcher.onMessageBook(message);
                        break;

                    case 4024:
                        //  考级课程
                        messageSwitcher.onMessageExamCourse(message);
                        break;

                }
            }
        }

    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        // Logs every received message id, then refreshes the list; any exception is printed and
        // dropped, so it does not escape this callback.
        try {
            for (EMMessage message : messages) {
                EMLog.d("EaseChatFragment", "onMessageReceived id : " + message.getMsgId());
            }
            messageList.refresh();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    // 设置消息中携带我的个人信息
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Attaches the sender's display name and avatar to each outgoing message so receivers can
        // show them. The true name wins over the nickname, empty values are skipped, and with no
        // member nothing is added.
        if (member != null) {
            if (!TextUtils.isEmpty(member.getTrueName())) {
                message.setAttribute("zenmedorName", member.getTrueName());
            } else if (!TextUtils.isEmpty(member.getNickName())) {
                message.setAttribute("zenmedorName", member.getNickName());
            }
            if (!TextUtils.isEmpty(member.getHeadPic())) {
                message.setAttribute("zenmedorAvatar", member.getHeadPic());
            }
        }
    }

    @Override
    public void onEnterToChatDetails() {
        // Only group chats open the details screen, and only while the chat client still knows the
        // group; otherwise a toast is shown. The chatType 3 branch does nothing.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(
                    (new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername)),
                    REQUEST_CODE_GROUP_DETAIL);

        } else if (chatType == 3) {

        }
    }

    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
        boolean callback = false;
        // A missing or unreadable callback attribute counts as false.
        try {
            callback = message.getBooleanAttribute("callback");

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isvisibilty;
        // The menu opens only for a message whose sender equals the member's user name and whose
        // callback flag is not set; with no member or no user name, nothing happens.
        if (member != null && member.getUserName() != null) {
            if (message.getFrom().equals(member.getUserName()) && !callback) {
                isvisibilty = true;
            } else {
                isvisibilty = false;
            }
            if (isvisibilty) {
                setClickMsg(message, true);
            }

        }
    }

    /**
     * Shows the menu described by the array resource and acts on the index the user picks in
     * result.data: 0 deletes locally, 1 recalls, 2 forwards an image. Which indices can occur
     * depends on the array that setClickMsg passes in.
     */
    public void setFawrodMsg(int id, final EMMessage message) {
        DialogUtil.setEaseMenu(getActivity(), id, new Callback() {
            @Override
            public void onResult(Result result) {
                int type = (int) result.data;
                switch (type) {
                    case 0:
                        conversation.removeMessage(contextMenuMessage.getMsgId());
                        messageList.refresh();
                        break;
                    case 1:
                        // 撤回消息
                        sendCmdMsg(message);
                        break;

                    case 2:
                        // Index 2 acts only on image bodies; for any other body it does nothing.
                        if (!(message.getBody() instanceof EMImageMessageBody)) {
                            break;
                        }
                        Intent intent = new Intent(getActivity(), SchoolURLActivity.class);
                        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
                        String filePath = imgBody.getLocalUrl();
                        // The local image file is compressed, Base64-encoded and sent as the
                        // filePath extra, together with a fixed page address, to
                        // SchoolURLActivity.
                        String img64 = ImageUtil.Bitmap2StrByBase64(ImageUtil.compressImageFromFile(filePath));
                        intent.putExtra("filePath", img64);
                        intent.putExtra("url", "http://203.0.113.20:8080/SchoolManage/index.html");
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * 发送撤回消息，并删除本地聊天记录
     * @param message
     */
    public void sendCmdMsg(EMMessage message) {
        // The recall notice is an ordinary text message; receivers find the target through its
        // msgId attribute and the delete flag.
        EMMessage cmdMsg = EMMessage.createTxtSendMessage("撤回一条消息", toChatUsername);

        cmdMsg.setAttribute("msgId", message.getMsgId());
        cmdMsg.setAttribute("delete", true);
        //增加消息的拓展属性
        if (member != null) {
            // The name falls straight back to the placeholder, without trying the nickname as
            // onSetMessageAttributes does.
            String name;
            if (member.getTrueName() != null && !TextUtils.isEmpty(member.getTrueName())) {
                name = member.getTrueName();
                cmdMsg.setAttribute("zenmedorName", name);
            } else {
                name = "无名氏";
                cmdMsg.setAttribute("zenmedorName", name);
            }
            if (!TextUtils.isEmpty(member.getHeadPic())) {
                cmdMsg.setAttribute("zenmedorAvatar", member.getHeadPic());

            }
        }

        // Group chats must mark the message GroupChat, so that it is addressed to the group id
        // rather than to a single user.
        if (chatType == 2) {
            cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        }

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        // The local copy is removed and the list redrawn right after the send call, so the
        // sender's own view updates at once.
        conversation.removeMessage(contextMenuMessage.getMsgId());
        messageList.refresh();
    }


    /**
     * Picks a menu by message type. Text gets the forward array, except big expressions, which get
     * the delete array, and call- or money-flagged text, which gets no menu. Images get the
     * forward array and voice the delete array; location, video and file messages get no menu.
     */
    public void setClickMsg(EMMessage message, boolean isSelf) {
        EMMessage.Type type = message.getType();
        if (type == EMMessage.Type.TXT) {
            //删除 拓展消息过滤
            if (!message.getBooleanAttribute("is_video_call", false) && !message.getBooleanAttribute("is_voice_call", false)) {
                if (!message.getBooleanAttribute("is_money_msg", false)) {
                    if (message.getBooleanAttribute("em_is_big_expression", false)) {
                        setFawrodMsg(R.array.ease_delete, message);
                    } else {
                        setFawrodMsg(R.array.ease_faword, message);
                    }
                }
            }
        } else if (type == EMMessage.Type.LOCATION) {
        } else if (type == EMMessage.Type.IMAGE) {
            // 删除和转发
            setFawrodMsg(R.array.ease_faword, message);
        } else if (type == EMMessage.Type.VOICE) {
            // 删除
            setFawrodMsg(R.array.ease_delete, message);
        } else if (type == EMMessage.Type.VIDEO) {

        } else if (type == EMMessage.Type.FILE) {
        }

    }


    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returning false lets MyMenuItemClickListener go on to its own switch for every item.
        return false;
    }

    /**
     * Returning null supplies no custom chat row provider.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        //设置自定义chatrow提供者
        return null;
    }


    /**
     * Asks the server for the class tied to this chat id. On a successful result with a root
     * object, it stores the parsed class in orgClasses and retitles the bar; failures inside are
     * printed and leave orgClasses as it was.
     */
    private void findClassByGroup() {
        schoolHelper.findClassByGroupId(toChatUsername, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSONObject.parseObject(s.toString());
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    try {
                        if (jsonObject.containsKey("root")) {
                            JSONObject rootJson = jsonObject.getJSONObject("root");
                            orgClasses = JSON.parseObject(rootJson.toString(), OrgClasses.class);
                            titleBar.setTitle(orgClasses.getClassName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The toast shows only while the fragment is attached to an activity and the
                // exception has text.
                if (getActivity() != null && e != null && !TextUtils.isEmpty(e.toString())) {
                    ToastUtil.showToast(getContext(), e.toString());
                }
            }
        });
    }

    /**
     * Lets outside callers redraw the message list without reaching into messageList.
     */
    public void setMessageListResfresh() {
        messageList.refresh();
    }

    /**
     * 扩展菜单栏的点击事件
     */
    private class MyMenuItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        private Intent intent;
        /**
         * The orgClasses reference the dialogs were last built with; it is compared by identity,
         * not by content.
         */
        private OrgClasses dialogClasses;

        @Override
        public void onClick(int itemId, View view) {
            // Both dialogs capture orgClasses and member when built, and are rebuilt when the
            // class changes, so a class loaded later reaches them.
            if (easeBottomSheetDialog == null || dialogClasses != orgClasses) {
                easeBottomSheetDialog = new EaseBottomSheetDialog(getActivity(), orgClasses);
            }
            // The share sheet is told which item was tapped, so the five artist entries all use
            // this one dialog.
            easeBottomSheetDialog.setItemId(itemId);
            easeBottomSheetDialog.setUserName(toChatUsername);
            easeBottomSheetDialog.setChatType(chatType);

            if (easeHomeworkBottomSheetDialog == null || dialogClasses != orgClasses) {
                easeHomeworkBottomSheetDialog = new EaseHomeworkBottomSheetDialog(getActivity(), member, orgClasses);
            }
            // Example: a tap before the lookup finishes builds both dialogs with null and records
            // null; once orgClasses holds the loaded class, the next tap sees the mismatch and
            // rebuilds both.
            dialogClasses = orgClasses;
            // The dialogs are prepared even if the helper takes the click; this class's
            // onExtendMenuItemClick returns false, so when this fragment is the helper the switch
            // below runs.
            if (chatFragmentHelper != null) {
                if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            switch (itemId) {
                case 1:
                    // 拍照
                    selectPicFromCamera();
                    break;
                case 2:
                    // 图片
                    selectPicFromLocal();
                    break;
                case 3:
                    // 位置
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), 1);
                    break;
                // The publish entry opens the homework sheet, which was built with member and
                // orgClasses.
                case ITEM_PUBLISH_HOMEWORK:
                    easeHomeworkBottomSheetDialog.show();
                    break;
                case ITEM_HOMEWORK:
                    startActivity(new Intent(getActivity(), StuHomeWorkActivity.class));
                    break;
                case ITEM_ARTIST_BOOK:
                    easeBottomSheetDialog.show();
                    break;
                case ITEM_ARTIST_WORK:
                    easeBottomSheetDialog.show();

                    break;
                case ITEM_ARTIST_PICTURE:
                    easeBottomSheetDialog.show();
                    break;
                case ITEM_ARTIST_VIDEO:
                    easeBottomSheetDialog.show();
                    break;
                case ITEM_ARTIST_COURSE:
                    easeBottomSheetDialog.show();
                    break;
            }
        }
    }
}
