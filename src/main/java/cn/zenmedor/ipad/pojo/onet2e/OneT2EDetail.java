/*
 * Serializable holder with public fields for a detail record: its ids, title, memo, cover image
 * data and a list of menu entries.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import cn.zenmedor.ipad.pojo.OneT2EMenu;

import java.io.Serializable;
import java.util.List;

public class OneT2EDetail implements Serializable {

    public int id;

    public int coverId;

    public String title;

    public String memo;

    public CoverAttachment cover;

    public List<OneT2EMenu> contents;

    /**
     * File name, path, size and pixel dimensions of the cover.
     */
    public static class CoverAttachment implements Serializable {

        public int id;

        public String fileName;

        public String fileRemotePath;

        public int fileSize;

        public int imageHeight;

        public int imageWidth;
    }
}
