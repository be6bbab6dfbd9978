/*
 * Serializable wrapper whose content field holds the picture details payload.
 */
package cn.zenmedor.ipad.modules.picture.entity;

import java.io.Serializable;

public class PictureDetailsAndCommentsEntity implements Serializable{
    public PictureDetailsEntity content;//内容
}
