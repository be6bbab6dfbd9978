/*
 * Serializable record of one content item. It holds an int id, an int thumb state, path and title
 * strings, and a cover object and a video object. The nested objects must be Serializable
 * themselves for instances to serialize.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.pojo.SimpleVideo;

import java.io.Serializable;

/**
 * 功能描述: oneT2E 子项
 */
public class ContentBean implements Serializable{
    public int id;
    public int thumb;//thumb为0没有点赞，为1,是已经点赞了
    public String path;
    public String title;
    public CoverAttachment cover;
    public SimpleVideo video;
}
