/*
 * Serializable pair of a sender name and a chat message text.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    public String name;
    public String message;
}
