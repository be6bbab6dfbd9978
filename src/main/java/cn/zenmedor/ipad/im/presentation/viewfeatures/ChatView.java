/*
 * Callbacks a chat screen exposes to its presenter: send and navigation actions started from the
 * input area, display of received, revoked or failed messages and drafts, and queries for the
 * current conversation.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

public interface ChatView extends BaseView {

    void navToAttendance();

    void navToClassLiveRoom();

    void sendPhoto();

    void sendImage();

    void videoAction();

    void sendFile();

    void startSendVoice();

    void endSendVoice(boolean success);

    void cancelSendVoice();

    void sendText();

    void sendUGC();

    void showMessage(TIMMessage message);

    /**
     * Batch form of showMessage, alongside the single-message overload above.
     */
    void showMessage(List<TIMMessage> message);

    void showMessageError(int status, String msg);

    void sendMessage(TIMMessage message);

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showRevokeMessage(TIMMessageLocator locator);

    void clearAllMessage();

    void showDraft(TIMMessageDraft draft);

    void sending();

    /**
     * Together with getConversationType, this identifies which Tencent IM conversation the view
     * shows.
     */
    String getConversationIdentify();

    TIMConversationType getConversationType();

    void inputRequestFocus();

    void showToast(String toast);
}
