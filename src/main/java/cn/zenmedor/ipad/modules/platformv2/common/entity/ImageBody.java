/*
 * An EntityImage backed by plain public fields for the URL, ids and size. The grid and divide-line
 * setters keep the two overlays mutually exclusive, and rotation() cycles the orientation in
 * 90-degree steps.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import cn.zenmedor.ipad.ui.GuidelinesView;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageBody implements Serializable, EntityImage {
    public int contentId;
    public int imageId;
    public int imageWidth;
    public int imageHeight;
    /**
     * Only 0 makes ossImage() return true. Any other value makes the pager load imageUrl without
     * width resizing.
     */
    public int ossImage;
    public String imageUrl;
    public boolean loadHd;
    public boolean showGrid;
    private boolean showDivideLine;
    public int transType = 0;
    public int orientation = 0;
    private int blurRadius = 0;
    /**
     * Starts empty, so the pager hides guidelines until a rectangle is added.
     */
    private ArrayList<GuidelinesView.RatioRect> ratioRectList = new ArrayList<>();

    @Override
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    @Override
    public int getBlurRadius() {
        return blurRadius;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int imageId() {
        return imageId;
    }

    @Override
    public int contentId() {
        return contentId;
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
    public boolean ossImage() {
        return ossImage == 0;
    }

    @Override
    public boolean loadHd() {
        return loadHd;
    }

    @Override
    public void setLoadHd(boolean loadHd) {
        this.loadHd = loadHd;
    }

    @Override
    public int transType() {
        return transType;
    }

    @Override
    public void setTransType(int transType) {
        this.transType = transType;
    }

    @Override
    public int orientation() {
        return orientation;
    }

    @Override
    public void rotation() {
        // Steps 0 → 90 → 180 → 270 → 0. A value set directly, such as 300, becomes 390 and resets
        // to 0 rather than 30.
        orientation += 90;
        if (orientation >= 360) {
            orientation = 0;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public String suffix() {
        // No suffix is provided; always null.
        return null;
    }

    @Override
    public boolean showGrid() {
        return showGrid;
    }

    @Override
    public void setShowGrid(boolean showGrid) {
        // Turning the grid on clears the divide line; turning it off leaves the divide line as it
        // was.
        if (showGrid){
            showDivideLine = false;
        }
        this.showGrid = showGrid;
    }

    @Override
    public void showDivideLine(boolean showDivideLine) {
        // Turning the divide line on clears the grid, the mirror of setShowGrid.
        if (showDivideLine){
            showGrid = false;
        }
        this.showDivideLine = showDivideLine;
    }

    @Override
    public boolean showDivideLine() {
        return showDivideLine;
    }

    @Override
    public void addShowGuidelines(GuidelinesView.RatioRect ratioRect) {
        ratioRectList.add(ratioRect);
    }

    @Override
    public ArrayList<GuidelinesView.RatioRect> getShowGuidelines() {
        // Returns the live list, so callers' additions or removals change this entity directly.
        return ratioRectList;
    }


}
