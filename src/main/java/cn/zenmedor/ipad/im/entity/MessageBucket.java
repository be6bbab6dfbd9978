/*
 * The list is static and handed over as is, not copied. It reads null before setTimMessageList is
 * called and again after clear.
 */
package cn.zenmedor.ipad.im.entity;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 分享、转发时待发送的消息：发起的页面放进来，选择会话的页面取出发送。全进程只有一份
 */
public class MessageBucket {
    private static MessageBucket instance;
    private static List<TIMMessage> timMessageList;

    private MessageBucket() {
    }

    public static synchronized MessageBucket getInstance() {
        if (instance == null) instance = new MessageBucket();
        return instance;
    }

    public static List<TIMMessage> getTimMessageList() {
        return timMessageList;
    }

    public static void setTimMessageList(List<TIMMessage> list) {
        timMessageList = list;
    }

    public static void clear() {
        timMessageList = null;
    }
}
