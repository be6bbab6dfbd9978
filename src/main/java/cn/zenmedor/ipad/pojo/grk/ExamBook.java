/*
 * Extends ExamCourse with one nested ExamBookBean, so a book record carries every course field and
 * serializes together with them.
 */
package cn.zenmedor.ipad.pojo.grk;

import java.io.Serializable;

/**
 * 考级绘本：课程的字段（AttachmentBean 亦同）加上对应的绘本。
 */
public class ExamBook extends ExamCourse {

    private static final long serialVersionUID = 1L;

    /**
     * May be null. A record without it still has all of its inherited course fields.
     */
    private ExamBookBean examBook;

    public ExamBookBean getExamBook() {
        return examBook;
    }

    public void setExamBook(ExamBookBean examBook) {
        this.examBook = examBook;
    }

    /**
     * 对应的绘本（goodId 为绘本 id，zipUrl 为离线包地址）。
     */
    public static class ExamBookBean implements Serializable {
        /**
         * The goodId is a boxed Integer, so a missing id stays null rather than reading 0.
         */
        private Integer goodId;
        private String zipUrl;

        public Integer getGoodId() {
            return goodId;
        }

        public void setGoodId(Integer goodId) {
            this.goodId = goodId;
        }

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }
    }
}
