/*
 * Serializable holder pairing a web page url with embedded rich-text content.
 */
package cn.zenmedor.ipad.modules.common.entity;

import java.io.Serializable;

/**
 * Description：app风格h5页面实体类
 */
public class WebPageBean implements Serializable {
    public String url;//url地址
    public String content;//内嵌富文本内容
}
