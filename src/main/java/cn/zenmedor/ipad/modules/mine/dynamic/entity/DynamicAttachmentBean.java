/*
 * A serializable attachment of a post whose getItemType turns its fileType into a list view type.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DynamicAttachmentBean implements Serializable, MultiItemEntity {
    public String title;
    public int fileType;
    public boolean singleImage;
    public int id;
    public String url;
    public int imageHeight;
    public int imageWidth;
    public String fileRemotePath;

    @Override
    public int getItemType() {
        // Types outside 1..4 become 0, and a single image of type 1 becomes 5; for example,
        // fileType 1 with singleImage set gives 5.
        if (fileType > 4 || fileType <= 0) {
            return 0;
        }
        if (singleImage && fileType == 1) {
            return 5;
        }
        return fileType;
    }
}
