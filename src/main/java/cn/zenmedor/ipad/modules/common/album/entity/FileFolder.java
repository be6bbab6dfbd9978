/*
 * Groups document entries under one directory; folders compare by entry count, ascending, and a
 * folder with no list compares equal to any other.
 */
package cn.zenmedor.ipad.modules.common.album.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class FileFolder implements Serializable, Comparable<FileFolder> {
    public String path;
    public String name;
    public List<FileBean> fileList;

    @Override
    public int compareTo(@NonNull FileFolder another) {
        if (fileList == null || another.fileList == null) {
            return 0;
        }
        return Integer.compare(fileList.size(), another.fileList.size());
    }
}
