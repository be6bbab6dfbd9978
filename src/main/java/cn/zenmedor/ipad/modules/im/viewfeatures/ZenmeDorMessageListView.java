package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * The two showMessage overloads differ only by parameter type. A literal null argument needs a
 * cast to pick one.
 */
public interface ZenmeDorMessageListView extends BaseView {
    /**
     * 显示新增的消息
     *
     * @param message
     */
    void showMessage(TIMMessage message);

    /**
     * 显示所有消息
     *
     * @param messages
     */
    void showMessage(List<TIMMessage> messages);

    /**
     * 显示消息错误信息
     *
     * @param errCode
     * @param errMsg
     */
    void showMessageError(int errCode, String errMsg);

    /**
     * 清除消息
     */
    void clearAllMessage();

}
