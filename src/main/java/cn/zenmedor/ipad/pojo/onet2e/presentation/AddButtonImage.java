/*
 * CustomImageEntity for the add-picture button in an image list: it points at a drawable bundled
 * in the app, reports itself as native and as the add button, and returns 0 for its id, source,
 * width, height and size.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.onet2e.CustomImageEntity;

import java.io.File;

public class AddButtonImage implements CustomImageEntity{

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int sourceId() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        // Builds a URI into this app's own package resources from the package name and the
        // icon_add_picture drawable id.
        return "android.resource://"+ BasicApplication.getInstance().getPackageName()+File.separator+R.drawable.icon_add_picture;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public long getImageSize() {
        return 0;
    }

    @Override
    public boolean isNativeImage() {
        return true;
    }

    @Override
    public boolean isAddButton() {
        return true;
    }
}
