/*
 * Adds no members, so picture details carry exactly the video details entity's fields.
 */
package cn.zenmedor.ipad.modules.picture.entity;

import cn.zenmedor.ipad.modules.video.entity.VideoDetailsEntity;

import java.io.Serializable;

public class PictureDetailsEntity extends VideoDetailsEntity implements Serializable{
}
