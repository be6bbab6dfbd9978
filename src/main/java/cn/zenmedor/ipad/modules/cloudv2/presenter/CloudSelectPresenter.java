/*
 * A CloudPresenter for picking files. It remembers one file type and uses it whenever a listing
 * call gives no type of its own. Call the four-argument init so that the type is stored before the
 * base init lists anything.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView;

/**
 * 从云盘选择文件：列举时只留下 metadataType 类型（image、video 等）的文件夹
 */
public class CloudSelectPresenter extends CloudPresenter {

    /**
     * Holds the type stored by init. It is null until then, so a listing made before init has no
     * fallback type.
     */
    private String metadataType;

    public CloudSelectPresenter(@NonNull CloudView view) {
        super(view, null);
    }

    public void init(String bucketName, String rootDirectory, String hostDomain, String metadataType) {
        // Set first, because the base init lists the root without a type and that call ends up in
        // listObjects below.
        this.metadataType = metadataType;
        init(bucketName, rootDirectory, hostDomain);
    }

    /**
     * 打开根目录时 init 不带类型列举，这里补上选择的类型
     */
    @Override
    public void listObjects(String prefix, String metadataType, CloudSortType sortType) {
        // Example: with "image" stored, listObjects("a/", "", sort) lists "a/" as image, while an
        // explicit "video" is kept.
        super.listObjects(prefix, TextUtils.isEmpty(metadataType) ? this.metadataType : metadataType, sortType);
    }
}
