/*
 * Serializable base record for exam-level content, extended by ExamBook and ExamVideo. It holds an
 * id, a title, an int contentFromCode, the ExamType object with a separate examTypeId, and one
 * AttachmentBean. ExamVideo reuses the nested AttachmentBean for its video file, so one structure
 * describes both covers and videos.
 */
package cn.zenmedor.ipad.pojo.grk;

import java.io.Serializable;

public class ExamCourse implements Serializable {

    private static final long serialVersionUID = 1L;

    private AttachmentBean attachment;
    /**
     * Is a primitive int, so an unset value reads 0 rather than null.
     */
    private int contentFromCode;
    /**
     * The examType object and examTypeId are stored independently. Setting one does not update the
     * other, so the two can differ when they are filled from different sources.
     */
    private ExamType examType;
    private Integer examTypeId;
    private Integer id;
    private String title;

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    public int getContentFromCode() {
        return contentFromCode;
    }

    public void setContentFromCode(int contentFromCode) {
        this.contentFromCode = contentFromCode;
    }

    public ExamType getExamType() {
        return examType;
    }

    public void setExamType(ExamType examType) {
        this.examType = examType;
    }

    public Integer getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(Integer examTypeId) {
        this.examTypeId = examTypeId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 封面附件。
     */
    public static class AttachmentBean implements Serializable {
        /**
         * The id and fileType fields are boxed and may be null. The imageWidth and imageHeight
         * fields are ints that read 0 when unknown. For example, computing imageHeight /
         * imageWidth in int arithmetic with an unset width of 0 throws ArithmeticException, so any
         * aspect ratio needs a zero check first.
         */
        private Integer id;
        private String fileRemotePath;
        private Integer fileType;
        private int imageWidth;
        private int imageHeight;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFileRemotePath() {
            return fileRemotePath;
        }

        public void setFileRemotePath(String fileRemotePath) {
            this.fileRemotePath = fileRemotePath;
        }

        public Integer getFileType() {
            return fileType;
        }

        public void setFileType(Integer fileType) {
            this.fileType = fileType;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }
    }
}
