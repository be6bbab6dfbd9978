/*
 * Single-method contract for any object that can report a String name.
 */
package cn.zenmedor.ipad.pojo;

/**
 * 获取名字接口
 */
public interface InterfaceName {
    String getName();
}
