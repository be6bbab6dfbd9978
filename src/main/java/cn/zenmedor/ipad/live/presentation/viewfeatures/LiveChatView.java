/*
 * Callback through which the chat presenter hands received and sent messages to the screen.
 */
package cn.zenmedor.ipad.live.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;

public interface LiveChatView {
    void showMessage(TIMMessage message);
}
