/*
 * Adds to the base item contract an upload callback that receives a success flag and a file path,
 * plus add and update callbacks that receive a menu.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures;

import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;

/**
 * Create or update video.
 */
public interface CustomVideoView extends BaseCustomView {

    void uploadVideo(boolean isSuccessful, String filePath);

    void addVideo(boolean isSuccessful, SimpleOneT2EMenu simpleOneT2EMenu);

    void updateVideo(boolean isSuccessful, SimpleOneT2EMenu simpleOneT2EMenu);
}
