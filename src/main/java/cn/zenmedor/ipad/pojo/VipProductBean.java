/*
 * Serializable holder for a product page: one main GoodBean with its author, a list of
 * InterestBookProductsBean entries each with an attachment and author, and an untyped comments
 * list. Everything is public fields with no accessors or checks, so callers read and write the
 * nested objects directly.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and its nested classes implement Serializable. The nested classes are static,
 * so they can be created without an outer instance.
 */
public class VipProductBean implements Serializable {

    public GoodBean good;
    public List<InterestBookProductsBean> interestBookProducts;
    /**
     * The element type is unknown (List<?>), so readers must cast each entry and nothing can be
     * added except null.
     */
    public List<?> comments;

    public static class GoodBean implements Serializable {

        public AuthorBean author;
        public int collectMark;
        public int id;
        public int memberId;
        public String memberName;
        /**
         * Both prices are doubles held side by side; nothing here relates one to the other.
         */
        public double memberPrice;
        public String name;
        public int pdfId;
        public double price;
        public String productId;
        public int sellNum;
        public int state;
        public int top;
        public long updateTime;

        /**
         * Same fields as AuthorBeanX but a separate type, so the two author objects cannot be
         * assigned to each other.
         */
        public static class AuthorBean implements Serializable {

            public int id;
            public String nickName;
            public String trueName;
            public String userName;
        }
    }

    public static class InterestBookProductsBean implements Serializable {

        /**
         * Carries the file name and remote path of this entry's file; null when the source has
         * none.
         */
        public AttachmentBean attachment;
        public AuthorBeanX author;
        public long createTime;
        public int id;
        public int memberId;
        public String memberName;
        public double memberPrice;
        public String memo;
        public String name;
        public double price;
        public String productId;
        public int sellNum;
        public int state;
        /**
         * An int here, while the file itself is described by the attachment object.
         */
        public int thumb;
        public int top;
        public long updateTime;

        public static class AttachmentBean implements Serializable {

            public String fileName;
            public String fileRemotePath;
            public int id;
        }

        /**
         * Field-for-field copy of GoodBean.AuthorBean kept as its own class for the list entries.
         */
        public static class AuthorBeanX implements Serializable {

            public int id;
            public String nickName;
            public String trueName;
            public String userName;
        }
    }
}
