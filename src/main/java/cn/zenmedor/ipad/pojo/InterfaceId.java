/*
 * Single-method contract for any object that can report an int id.
 */
package cn.zenmedor.ipad.pojo;

/**
 * 获取id接口
 */
public interface InterfaceId {
    int getId();
}
