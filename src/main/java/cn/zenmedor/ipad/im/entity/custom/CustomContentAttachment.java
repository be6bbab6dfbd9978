/*
 * A serializable holder with public, unchecked fields. state defaults to 0, which is not the
 * forbidden value.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;

/**
 * 自定义消息的内容附件：内容 id、地址、标题、副标题
 */
public class CustomContentAttachment implements Serializable {
    public int contentId;
    public String contentUrl;
    public String title;
    public String subTitle;
    /**
     * 直播类型的文字
     */
    public String typeStr;
    /**
     * 开关设置消息的状态，1 为禁止
     */
    public int state;
}
