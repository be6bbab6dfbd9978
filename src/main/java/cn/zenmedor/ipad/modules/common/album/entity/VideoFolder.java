/*
 * Groups videos under one directory; folders compare by video count, ascending, and a folder with
 * no list compares equal to any other.
 */
package cn.zenmedor.ipad.modules.common.album.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class VideoFolder implements Serializable, Comparable<VideoFolder> {
    public String path;
    public String name;
    public List<VideoBean> videoList;

    @Override
    public int compareTo(@NonNull VideoFolder another) {
        if (videoList == null || another.videoList == null) {
            return 0;
        }
        return Integer.compare(videoList.size(), another.videoList.size());
    }
}
