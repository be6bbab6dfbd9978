package cn.zenmedor.ipad.im.config;

/**
 * Storing ordinal() would tie saved values to this declaration order.
 */
public enum ExtraMenuMode {
    MATERIAL,
    ADMIN,//管理
    INTERNAL,//机构
    COLLECT//收藏
}
