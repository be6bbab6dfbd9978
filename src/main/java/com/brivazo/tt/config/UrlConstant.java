/*
 * Holds the fixed server address strings as public static constants; nothing here computes or
 * switches between them, so callers choose which constant to use.
 */
package com.brivazo.tt.config;

@SuppressWarnings("unused")
public class UrlConstant {
    /**
     * 头像地址
     */
    public final static String AVATAR_URL_PREFIX = "";
    /**
     * 远程访问地址
     */
    public final static String MSG_OUTLINE = "http://www.chat-server.example:9080/msg_server";
    /**
     * Differs from MSG_OUTLINE only in its host, and ACCESS_MSG_ADDRESS currently repeats
     * MSG_OUTLINE's value.
     */
    public final static String MSG_INNERURL = "http://192.168.1.24:9080/msg_server";
    /**
     * 通讯地址
     */
    public final static String ACCESS_MSG_ADDRESS = "http://www.chat-server.example:9080/msg_server";
}
