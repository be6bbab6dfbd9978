/*
 * Holds one image directory's path, display name and image paths; folders compare by image count,
 * so sorting puts smaller folders first.
 */
package cn.zenmedor.ipad.modules.common.album.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class AlbumFolder implements Serializable, Comparable<AlbumFolder> {
    public String path;
    public String name;
    public List<String> imagePaths;

    @Override
    public int compareTo(@NonNull AlbumFolder another) {
        // A folder without a list ties with every other folder.
        if (imagePaths == null || another.imagePaths == null) {
            return 0;
        }
        return Integer.compare(imagePaths.size(), another.imagePaths.size());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
