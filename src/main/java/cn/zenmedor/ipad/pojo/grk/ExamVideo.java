/*
 * Extends ExamCourse with a memo text and one nested ExamVideoBean, so a video record also carries
 * every course field.
 */
package cn.zenmedor.ipad.pojo.grk;

import java.io.Serializable;

/**
 * 考级视频：课程的字段（AttachmentBean 亦同）加上视频文件和说明。
 */
public class ExamVideo extends ExamCourse {

    private static final long serialVersionUID = 1L;

    private ExamVideoBean examVideo;
    private String memo;

    public ExamVideoBean getExamVideo() {
        return examVideo;
    }

    public void setExamVideo(ExamVideoBean examVideo) {
        this.examVideo = examVideo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * 视频文件。
     */
    public static class ExamVideoBean implements Serializable {
        /**
         * Pairs an int id, which reads 0 when unset, with a videoFile. The videoFile reuses
         * ExamCourse.AttachmentBean, so the video's remote path, file type and size use the same
         * structure as the course attachment.
         */
        private int id;
        private AttachmentBean videoFile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public AttachmentBean getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(AttachmentBean videoFile) {
            this.videoFile = videoFile;
        }
    }
}
