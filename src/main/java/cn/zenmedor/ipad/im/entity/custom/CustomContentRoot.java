/*
 * IMMessageFactory parses this only to read typeCode; the content string is left unparsed there.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;

/**
 * 自定义消息的外层：typeCode 决定消息类型，content 是内容对象的 JSON 字符串
 */
public class CustomContentRoot implements Serializable {
    public int typeCode;
    public String content;
}
