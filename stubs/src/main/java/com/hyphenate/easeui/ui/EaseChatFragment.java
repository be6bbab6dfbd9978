// Stand-in for EaseUI's EaseChatFragment over the Hyphenate chat client (its stand-in in
// com.hyphenate), with its views built in code: title bar, message list and input menu with the
// extend menu (camera, picture, location by default).
// initView registers the extend menu items, setUpView loads the conversation of the "userId"
// argument. Sent messages get their attributes from the EaseChatFragmentHelper; received messages
// refresh the list. With nobody logged in to the client, the screen shows an empty conversation
// and sending tells the user it failed.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    private static final int PAGE_SIZE = 20;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /**
         * true when the click is handled.
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * true when the click is handled.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected Bundle fragmentArgs;
    /** 1 single chat, 2 group chat, 3 chat room. */
    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMMessage contextMenuMessage;
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_location};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_location_selector};
    protected int[] itemIds = {1, 2, 3};
    protected EaseChatFragmentHelper chatFragmentHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt("chatType", 1);
        toChatUsername = fragmentArgs.getString("userId");

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        root.addView(titleBar);
        messageList = new EaseChatMessageList(inflater.getContext());
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(inflater.getContext());
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(content -> {
            sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        });
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        conversation = loadConversation();
        messageList.init(conversation, this::getRow);
        messageList.setOnItemClickListener((parent, view, position, id) -> {
            EMMessage message = messageList.getMessage(position);
            if (chatFragmentHelper == null || !chatFragmentHelper.onMessageBubbleClick(message)) {
                onMessageClick(message);
            }
        });
        messageList.setOnItemLongClickListener((parent, view, position, id) -> {
            contextMenuMessage = messageList.getMessage(position);
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(contextMenuMessage);
            }
            return true;
        });
    }

    /**
     * Adds the items of itemStrings, itemdrawables and itemIds to the extend menu; ids 1 to 3 take
     * a picture, pick one and pick a location.
     */
    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], (itemId, view) -> {
                if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                if (itemId == 1) {
                    selectPicFromCamera();
                } else if (itemId == 2) {
                    selectPicFromLocal();
                } else if (itemId == 3) {
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
                }
            });
        }
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * A click on a message that the helper did not handle.
     */
    protected void onMessageClick(EMMessage message) {
    }

    protected void selectPicFromCamera() {
        // No EXTRA_OUTPUT is passed, so the camera returns only a small thumbnail in the "data"
        // extra, which onActivityResult saves to the cache. EaseUI's fragment hands the camera a
        // file to write the full-size photo to.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            File file = photo != null ? savePhoto(photo) : null;
            if (file != null) {
                sendMessage(EMMessage.createImageSendMessage(file.getAbsolutePath(), false, toChatUsername));
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            Uri uri = data.getData();
            if (uri != null) {
                sendMessage(EMMessage.createImageSendMessage(uri, false, toChatUsername));
            }
        } else if (requestCode == REQUEST_CODE_MAP) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            if (address != null) {
                sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, address, toChatUsername));
            }
        }
    }

    private File savePhoto(Bitmap photo) {
        File file = new File(getContext().getCacheDir(), "ease_camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMChatManager chatManager = chatManager();
        if (chatManager != null) {
            chatManager.addMessageListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EMChatManager chatManager = chatManager();
        if (chatManager != null) {
            chatManager.removeMessageListener(this);
        }
    }

    /**
     * Refreshes the list when one of the messages belongs to this conversation (called on the
     * SDK's thread).
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String from = chatType == 1 ? message.getFrom() : message.getTo();
            // Only the list is refreshed here, so the message stays counted as unread until
            // loadConversation runs again. EaseUI's fragment marks each matching message read as
            // it arrives.
            if (from != null && from.equals(toChatUsername)) {
                messageList.refresh();
                return;
            }
        }
    }

    /**
     * Hides the extend menu if it shows, otherwise closes the screen.
     */
    public void onBackPressed() {
        if (!inputMenu.onBackPressed() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Gives the helper the message to add attributes, sets the chat type and sends it.
     */
    protected void sendMessage(EMMessage message) {
        EMChatManager chatManager = chatManager();
        if (chatManager == null) {
            Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        chatManager.sendMessage(message);
        messageList.refresh();
    }

    private View getRow(EMMessage message, int position, BaseAdapter adapter) {
        EaseCustomChatRowProvider provider = chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null;
        EaseChatRow row = provider != null ? provider.getCustomChatRow(message, position, adapter) : null;
        if (row != null) {
            return row;
        }
        // Without a custom row, a message shows as one padded line of text (sender, then body),
        // aligned by direction. EaseUI draws its own chat rows with avatar and bubble.
        TextView text = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        String body;
        switch (message.getType()) {
            case TXT:
                body = ((EMTextMessageBody) message.getBody()).getMessage();
                break;
            case IMAGE:
                body = "[图片]";
                break;
            case LOCATION:
                body = "[位置]";
                break;
            default:
                body = "[" + message.getType() + "]";
                break;
        }
        text.setText(message.getFrom() + ": " + body);
        text.setGravity(message.direct() == EMMessage.Direct.SEND ? android.view.Gravity.END : android.view.Gravity.START);
        return text;
    }

    private EMConversation loadConversation() {
        EMChatManager chatManager = chatManager();
        if (chatManager == null || toChatUsername == null) {
            return null;
        }
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        EMConversation conversation = chatManager.getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> loaded = conversation.getAllMessages();
        if (loaded.size() < PAGE_SIZE) {
            conversation.loadMoreMsgFromDB(loaded.isEmpty() ? null : loaded.get(0).getMsgId(), PAGE_SIZE - loaded.size());
        }
        return conversation;
    }

    /**
     * The client's chat manager, or null when nobody is logged in.
     */
    private static EMChatManager chatManager() {
        return EMClient.getInstance().isLoggedInBefore() ? EMClient.getInstance().chatManager() : null;
    }
}
