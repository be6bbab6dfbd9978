/*
 * Describes a picture picked from local storage as an EntityImage. The constructor reads size,
 * name, pixel dimensions and extension from the file once; the getters then report the local path
 * as URL and the stored dimensions, while the viewer-state setters, except blur, do nothing.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.ui.GuidelinesView;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import java.io.File;
import java.util.ArrayList;

public class LocalImage implements EntityImage {
    /**
     * 1 图片 2 其他文件
     */
    public int fileType=1;
    /**
     * 网络路径
     * 本地路径
     * 文件大小
     * 文件类型
     * 文件名称
     * 图片的宽
     * 图片的高
     */
    public String fileRemotePath;
    public String path;
    public long fileSize;
    public String fileExt;
    public String fileName;
    public int imageWidth;
    public int imageHeight;

    /**
     * 是否是横屏图片
     */
    public int isLandscape;


    @Override
    public int contentId() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        return ImageUrlUtils.getImageUrlWithFile(path);
    }

    @Override
    public int imageId() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public boolean loadHd() {
        return false;
    }

    @Override
    public void setLoadHd(boolean loadHd) {

    }

    @Override
    public int transType() {
        return 0;
    }

    @Override
    public void setTransType(int transType) {

    }


    private int blurRadius=0;
    @Override
    public void setBlurRadius(int blurRadius) {
        this.blurRadius=blurRadius;
    }

    @Override
    public int getBlurRadius() {
        return blurRadius;
    }

    @Override
    public int orientation() {
        return 0;
    }

    @Override
    public void rotation() {

    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public boolean showGrid() {
        return false;
    }

    @Override
    public void setShowGrid(boolean showGrid) {

    }

    @Override
    public boolean showDivideLine() {
        return false;
    }

    @Override
    public void showDivideLine(boolean showDivideLine) {

    }

    @Override
    public ArrayList<GuidelinesView.RatioRect> getShowGuidelines() {
        return null;
    }

    @Override
    public void addShowGuidelines(GuidelinesView.RatioRect ratioRect) {

    }

    @Override
    public String suffix() {
        return null;
    }

    @Override
    public boolean ossImage() {
        return false;
    }

    public LocalImage(String imgPath) {
        this.path = imgPath;
        // Any exception, such as a null path reaching new File, is swallowed, leaving the
        // remaining fields at their defaults.
        try {
            File imgFile = new File(imgPath);
            //通过文件获取大小  获取文件名称  通过文件获取到对应的类型
            this.fileSize = imgFile.length();
            this.fileName = imgFile.getName();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header: no pixels are allocated, but outWidth and outHeight are
            // filled in.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            this.imageWidth = options.outWidth;
            this.imageHeight = options.outHeight;
             // Set to 1 when width is at most height, so 1080 by 1920 gives 1 and 1920 by 1080
             // gives 0.
             this.isLandscape=this.imageWidth<=this.imageHeight?1:0;
            // Takes the text after the last dot, so /a/b.jpg gives jpg; a path without a dot
            // yields the whole path, since lastIndexOf returns -1 and substring(0) is used.
            this.fileExt=imgPath.substring(imgPath.lastIndexOf(".")+1);
        }catch (Exception e){
        }
        // Covers a path ending in a dot and a constructor that failed before the extension was
        // set.
        if(TextUtils.isEmpty(this.fileExt)){
            this.fileExt="unknown";
        }
    }



}
