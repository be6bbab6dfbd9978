package cn.zenmedor.ipad.pojo;

/**
 * 直播相关内容子类
 */
public interface LiveRelateChildEntity {
}
