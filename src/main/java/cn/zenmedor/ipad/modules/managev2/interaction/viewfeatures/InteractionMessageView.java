/*
 * Callbacks InteractionMessagePresenter uses to report loaded, sent and cleared messages;
 * isLoadMore is false only for the first page.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Message;

import java.util.List;

public interface InteractionMessageView extends BaseView {

    void showMessage(List<Message> messages, Boolean isLoadMore);

    void sendMessageSuccess(Message message, String msg);

    void clearMessageSuccess(String msg);

}
