/*
 * Serializable record for a video item that bundles three nested parts. The first is a cover image
 * attachment with its pixel size and byte size. The second is the video file attachment with its
 * remote path and name. The third is the series the video sits in, with a name and a path. Each
 * nested class implements Serializable itself, which Java serialization requires for the parent
 * object to serialize. Field names follow the keys of the sample data in the comments.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import java.io.Serializable;

/**
 * 功能描述: 视频
 */

public class OneT2EItemVideo implements Serializable {

    /**
     * id : 1
     * coverAtta : {"id":17,"fileRemotePath":"cartoon/15347891784976.png","fileName":"15347891784976.png","imageWidth":184,"imageHeight":329,"fileSize":82082}
     * videoAtta : {"id":18,"fileRemotePath":"video/cip/1537435005613/1537435005613.mp4","fileName":"1537435005613.mp4"}
     * videoSeries : {"id":2,"name":"儿童学插画(中级)","path":"e:/ml/child/"}
     */

    public int id;
    public CoverAttaBean coverAtta;
    public VideoAttaBean videoAtta;
    public VideoSeriesBean videoSeries;

    /**
     * Describes the cover image with both width and height, unlike the course thumbnail, which has
     * width only.
     */
    public static class CoverAttaBean implements Serializable {
        /**
         * id : 17
         * fileRemotePath : cartoon/15347891784976.png
         * fileName : 15347891784976.png
         * imageWidth : 184
         * imageHeight : 329
         * fileSize : 82082
         */

        public int id;
        public String fileRemotePath;
        public String fileName;
        public int imageWidth;
        public int imageHeight;
        /**
         * As an int, fileSize can hold at most Integer.MAX_VALUE bytes.
         */
        public int fileSize;
    }

    /**
     * Carries only an id, a remote path and a file name; no size or dimensions are stored for the
     * video file.
     */
    public static class VideoAttaBean implements Serializable {
        /**
         * id : 18
         * fileRemotePath : video/cip/1537435005613/1537435005613.mp4
         * fileName : 1537435005613.mp4
         */
        public int id;
        public String fileRemotePath;
        public String fileName;
    }

    /**
     * Links the video to a series by id, with a name and a path string kept exactly as the data
     * gives them.
     */
    public static class VideoSeriesBean implements Serializable {
        /**
         * id : 2
         * name : 儿童学插画(中级)
         * path : e:/ml/child/
         */
        public int id;
        public String name;
        public String path;
    }
}
