/*
 * Serializable menu item data; the 3D presenters bind server JSON into it, and OneT2EMenu builds
 * its view from content, contents and typeId.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import cn.zenmedor.ipad.pojo.CoverAttachment;

import java.io.Serializable;
import java.util.List;

public class SimpleOneT2EMenu implements Serializable {
    public ContentBean content;
    public List<CoverAttachment> contents;
    public int num;
    public int contentId;
    public String title;
    public int id;
    public int typeId;
    public CoverAttachment attachment;

    public boolean newBuild;

}
