/*
 * Opens a one-to-one or group conversation and hosts a ChatFragment that does the actual chatting.
 * onCreate reads the chat target, chat type and an optional forwarded-message id from the
 * launching intent. When no display name came with the intent, it looks one up, along with an
 * avatar path, in the local SortModel table, then hands everything to the fragment as arguments.
 * When another screen returns, result code 2 sends the books queued in IntentHelper to this chat
 * and result code 4 sends the queued posts. A static reference to the live instance is kept from
 * onCreate until onDestroy.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.concat.SortModel;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.fragment.ChatFragment;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.BookShare;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.runtimepermissions.PermissionsManager;

import com.hyphenate.util.EasyUtils;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 聊天页面
 */
public class ChatActivity extends BasicActivity {
    DBplayer<SortModel> player;
    private ChatFragment chatFragment;
    String toChatUserId;
    String toChatUsername;
    private int chatType;
    private String zenmedorAvatar="";

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    public static ChatActivity activityInstance = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        immersionBar.keyboardEnable(true).init();

        activityInstance = this;
        player = new DBplayer<SortModel>(this, SortModel.class);

        try {
            // getString yields null when the "userName" extra is absent, which leaves toChatUserId
            // null and triggers the database lookup below.
            toChatUserId = getIntent().getExtras().getString("userName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        toChatUsername = getIntent().getExtras().getString("userId");

        forwardMsgId = getIntent().getExtras().getString("forward_msg_id");

        // The branches in onActivityResult treat 1 as single chat and 2 as group chat; 0 is what
        // getInt returns when the extra is missing.
        chatType = getIntent().getExtras().getInt("chatType", 0);

        if (chatType == 0) {//为空默认单聊
            chatType = 1;
        }

        // Looks the contact up by the "userId" value; the name and avatar are only taken when the
        // stored name is non-empty, otherwise zenmedorAvatar stays "" and toChatUserId stays null.
        // A null query result throws and is caught here.
        if (toChatUserId == null) {
            try {
                SortModel sortModel = player.queryByUserName(toChatUsername);
                if (sortModel.getName() != null && !"".equals(sortModel.getName())) {
                    toChatUserId = sortModel.getName();

                    if (sortModel.getAvatar_path() != null) {
                        zenmedorAvatar = sortModel.getAvatar_path();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        chatFragment = new ChatFragment();
        //传入参数
        Bundle args = new Bundle();
        args.putInt("chatType", chatType);
        args.putString("userId", toChatUsername);
        args.putString("userName", toChatUserId);
        // The display name goes to the fragment under both "userName" and "zenmedorName".
        args.putString("zenmedorName", toChatUserId);
        args.putString("zenmedorAvatar", zenmedorAvatar);

        // The key is only put when there is a forward id, so the fragment sees the key as absent
        // rather than empty otherwise.
        if (!TextUtils.isEmpty(forwardMsgId)) {
            args.putString("forward_msg_id", forwardMsgId);
        }

        chatFragment.setArguments(args);
        // Adds a new fragment into R.id.container on every onCreate call.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    public void immersionBarOptions() {
        immersionBar.statusBarColor(R.color.ease_blue);
        immersionBar.statusBarDarkFont(false);
        super.immersionBarOptions();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first. If this is the only activity left in the task,
        // MainActivity is started so leaving the chat does not leave the app without a screen.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are routed to the PermissionsManager singleton, which notifies
        // whoever asked for them.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, not requestCode: 2 means books were picked for sharing, 4
        // means posts were picked.
        switch (resultCode) {
            case 2:
                List<Goods> toShareBooks = IntentHelper.getShareBooks();
                //转发过来的书
                BookHelper bookHelper = new BookHelper();
                // Single chat: each book is sent with the last flag false. The try wraps the whole
                // loop, so one failing book stops the remaining ones.
                if (chatType == 1) {
                    try {
                        for (Goods single : toShareBooks) {
                            BookShare bookShare = new BookShare();
                            bookShare.setContent("1");
                            bookShare.setShareType("7");
                            bookShare.setThumbUrl(single.getAttachment().getFileRemotePath());
                            bookHelper.shareWholeBook2Single(bookShare, single, toChatUsername, member, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (chatType == 2) {
                    // Group chat: each book is first reported through shareBookToGroup with a
                    // callback that ignores the outcome, then sent like the single-chat case but
                    // with the flag true.
                    for (int i = 0, length = toShareBooks.size(); i < length; i++) {
                        Goods single = toShareBooks.get(i);
                        BookHelper.shareBookToGroup(member, 1, toChatUsername, single.getAttachment().getFileRemotePath(), single.getName(), single.getId(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });

                        BookShare bookShare = new BookShare();
                        bookShare.setContent("1");
                        bookShare.setShareType("7");
                        bookShare.setThumbUrl(single.getAttachment().getFileRemotePath());
                        bookHelper.shareWholeBook2Single(bookShare, single, toChatUsername, member, true);
                    }
                }
                break;
            case 4:
                try {
                    List<Posts> toSharePosts = IntentHelper.getSharePics();

                    // Only single chats send posts; for a group chat the list is read and ignored.
                    // Posts with a zip URL go through share3d2Single, other non-null posts through
                    // shareToSingle, and null entries are skipped.
                    if (chatType == 1) {

                        PictureHelper pictureHelper = new PictureHelper();

                        //单聊听课
                        for (Posts single : toSharePosts) {
                            if (single != null && single.getZipUrl() != null) {
                                pictureHelper.share3d2Single(member, toChatUsername, single, false);
                            } else if (single != null) {
                                pictureHelper.shareToSingle(member, toChatUsername, single, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
