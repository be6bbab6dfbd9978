/*
 * Builds and shows the long-press menu for one chat bubble. Each call rebuilds the shared item
 * list from the message's send status, sender, age and first element. It then lets the listener
 * veto the popup before any PopupMenu is created. A clicked item is reported by its index in that
 * list, so listeners read getPopupItemList to learn which action was chosen.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;

import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按消息气泡弹出的菜单。菜单项按消息决定：复制（文本）、转发、撤回（自己两分钟内发出的）、
 * 重发（发送失败的）、保存到相册（图片）、删除
 */
public class IMChatBubbleMenu {
    /**
     * 能撤回的时限（秒）
     */
    private static final long REVOKE_SECONDS = 2 * 60;

    private final Context context;
    /**
     * Reused across calls and cleared at each showing, so it always describes the last message
     * shown.
     */
    private final List<String> popupItemList = new ArrayList<>();

    public interface PopupListListener {
        /**
         * 返回 false 时不弹出
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /**
         * @param position 点的是第几项，项名见 getPopupItemList
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    public IMChatBubbleMenu(Context context) {
        this.context = context;
    }

    public List<String> getPopupItemList() {
        return popupItemList;
    }

    public void showPopupListWithIMMessage(final View view, IMMessage imMessage, final int contextPosition, final PopupListListener listener) {
        popupItemList.clear();
        TIMMessage message = imMessage.getMessage();
        TIMMessageStatus status = message.status();
        // Only the first element is checked, so a message whose text is not its first element gets
        // no copy item.
        if (message.getElementCount() > 0 && message.getElement(0).getType() == TIMElemType.Text) {
            popupItemList.add("复制");
        }
        if (status == TIMMessageStatus.SendSucc && imMessage.canTransmit()) {
            popupItemList.add("转发");
        }
        // Compares in seconds: a message stamped 119 seconds ago gets the revoke item, while one
        // stamped 121 seconds ago does not.
        if (status == TIMMessageStatus.SendSucc && message.isSelf()
                && System.currentTimeMillis() / 1000 - message.timestamp() <= REVOKE_SECONDS) {
            popupItemList.add("撤回");
        }
        if (status == TIMMessageStatus.SendFail) {
            popupItemList.add("重发");
        }
        if (imMessage instanceof IMImageMessage && status == TIMMessageStatus.SendSucc) {
            popupItemList.add("保存到相册");
        }
        // Delete is always present and always last.
        popupItemList.add("删除");

        // The list is already filled before the veto, so a vetoing listener can still read it.
        if (listener != null && !listener.showPopupList(view, view, contextPosition)) return;
        PopupMenu popupMenu = new PopupMenu(context, view);
        for (int i = 0; i < popupItemList.size(); i++) {
            // Both the item id and the order are the list index, and that id is what
            // onPopupListClick receives as position.
            popupMenu.getMenu().add(Menu.NONE, i, i, popupItemList.get(i));
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (listener != null) listener.onPopupListClick(view, contextPosition, item.getItemId());
            return true;
        });
        popupMenu.show();
    }
}
