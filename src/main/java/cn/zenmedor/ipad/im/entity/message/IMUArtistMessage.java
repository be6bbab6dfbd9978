/*
 * Shared base for the custom card messages. It holds the IM message, and before subclasses add
 * their views it clears the card container and writes the formatted send time.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.util.IMChatTimeUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMMessage;

/**
 * 自定义消息，消息实体
 */
public abstract class IMUArtistMessage extends IMMessage {

    /**
     * Stores the SDK message in the inherited field that showMessage later reads the timestamp
     * from.
     */
    public IMUArtistMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Holders are reused, so old children must be removed. Subclasses depend on this by calling
     * super before they add their card.
     */
    @Override
    @CallSuper
    public void showMessage(BaseViewHolder holder, Context context) {
        ViewGroup container = holder.getView(R.id.content_container);
        container.removeAllViews();
        TextView timeTv = holder.getView(R.id.tv_time);
        String chatTimeStr = IMChatTimeUtil.getChatTimeStr(message.timestamp());
        timeTv.setText(chatTimeStr);
    }

    /**
     * Tapping does nothing by default; the card subclasses override this with their own
     * navigation.
     */
    public void onClick(@NonNull Context context) {

    }
}
