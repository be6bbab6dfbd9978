/*
 * Carries a single public String, which is null until it is assigned.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述:  生命周期事件
 */
public class MessageEvent {
    public String message;
}
