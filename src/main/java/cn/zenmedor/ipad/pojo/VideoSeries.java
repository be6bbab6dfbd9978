/*
 * Serializable type with no fields or methods other than its serial version.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * 视频所在系列
 */
public class VideoSeries implements Serializable {

    private static final long serialVersionUID = 1L;

}
