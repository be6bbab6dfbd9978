/*
 * Pairs one video's details with its comment list as a single Serializable response body, which
 * VideoDetailsPresenter splits between two view calls.
 */
package cn.zenmedor.ipad.modules.video.entity;

import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;

import java.io.Serializable;
import java.util.List;

public class VideoDetailsAndCommentsEntity implements Serializable {
    public VideoDetailsEntity content;
    public List<DynamicComment> comments;
}
