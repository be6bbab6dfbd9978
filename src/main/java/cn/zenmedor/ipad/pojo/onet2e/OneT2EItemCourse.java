/*
 * Serializable record for a course item: an id, a thumbnail attachment and a category, each held
 * in a static nested class. Field names follow the keys of the sample data in the comments. Both
 * nested classes implement Serializable, which Java serialization requires for the parent's fields
 * to serialize.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import java.io.Serializable;

/**
 * 功能描述: 课件
 */

public class OneT2EItemCourse implements Serializable{

    /**
     * id : 1
     * thumbAttachment : {"id":72,"fileRemotePath":"cartoon/15319113643520.jpg","fileName":"15319113643520.jpg","imageWidth":0,"fileSize":364902}
     * category : {"id":3,"catName":"美术字"}
     */

    public int id;
    public ThumbAttachmentBean thumbAttachment;
    public CategoryBean category;

    /**
     * Unlike the video's cover attachment and the picture item, it carries imageWidth but no
     * imageHeight field.
     */
    public static class ThumbAttachmentBean implements Serializable {
        /**
         * id : 72
         * fileRemotePath : cartoon/15319113643520.jpg
         * fileName : 15319113643520.jpg
         * imageWidth : 0
         * fileSize : 364902
         */

        public int id;
        public String fileRemotePath;
        public String fileName;
        public int imageWidth;
        /**
         * As an int, fileSize can hold at most Integer.MAX_VALUE bytes, about 2 GB.
         */
        public int fileSize;
    }

    /**
     * Holds only an id and a name, with no further category data.
     */
    public static class CategoryBean implements Serializable {
        /**
         * id : 3
         * catName : 美术字
         */

        public int id;
        public String catName;
    }
}
