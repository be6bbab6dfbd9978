/*
 * Stands in for the add-artwork tile as an EntityImage, so it can sit in the same image list as
 * real pictures. Only getImageUrl carries data, a URL built from a drawable resource; every size,
 * id and flag getter returns 0, false or null, and every setter except setBlurRadius does nothing.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.ui.GuidelinesView;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import java.util.ArrayList;

/**
 * 用于展示添加作品按钮
 */
public class AddButton implements EntityImage {
    @Override
    public int contentId() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        // Built from a drawable resource id rather than from a file path or remote address.
        return ImageUrlUtils.getImageUrlWithRes(R.drawable.icon_add_publish_job);
    }

    @Override
    public int imageId() {
        return 0;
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

    /**
     * The only state kept: setBlurRadius stores it and getBlurRadius returns it, starting at 0.
     */
    private int blurRadius = 0;

    @Override
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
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
    public void setOrientation(int orientation) {

    }

    @Override
    public void rotation() {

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

    /**
     * Returns null rather than an empty list, so callers must check before iterating.
     */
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
}
