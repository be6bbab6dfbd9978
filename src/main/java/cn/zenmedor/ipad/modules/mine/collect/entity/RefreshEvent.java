/*
 * Carries no data; an instance signals only through its type.
 */
package cn.zenmedor.ipad.modules.mine.collect.entity;

public class RefreshEvent {
}
