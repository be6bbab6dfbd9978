/*
 * Extends the image contract with an int id, two boolean markers (one for an add button, one for a
 * native image) and an int source code.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import cn.zenmedor.ipad.pojo.in.EntityImage;

public interface CustomImageEntity extends EntityImage {

    int getId();

    boolean isAddButton();

    boolean isNativeImage();

    /**
     * 0：普通资源 2：
     *
     * @return 资源来源
     */
    int sourceId();
}
