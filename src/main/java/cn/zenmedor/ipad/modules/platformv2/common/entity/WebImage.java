/*
 * An EntityImage known only by its URL, so its id, content id, width and height are constant 0.
 * ossImage() always returns true, so the pager resizes the URL unless a local download exists.
 * Display state follows the same rules as the other EntityImage types: the grid and divide line
 * exclude each other, and rotation steps by 90 degrees.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import cn.zenmedor.ipad.ui.GuidelinesView;

import java.io.Serializable;
import java.util.ArrayList;

public class WebImage implements Serializable, EntityImage {

    public String imageUrl;
    public boolean showGrid;
    private boolean showDivideLine;
    public int transType = 0;
    public int orientation = 0;
    private int blurRadius = 0;
    public boolean loadHd;
    /**
     * Handed out live by getShowGuidelines; the pager shows guidelines only once it is non-empty.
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
    public void setOrientation(int degree) {
        this.orientation = degree;
    }

    @Override
    public String suffix() {
        return null;
    }

    @Override
    public boolean showGrid() {
        return showGrid;
    }

    @Override
    public void setShowGrid(boolean showGrid) {
        // Enabling the grid clears the divide line; disabling it changes nothing else.
        if (showGrid) {
            showDivideLine = false;
        }
        this.showGrid = showGrid;
    }

    @Override
    public void showDivideLine(boolean showDivideLine) {
        // Enabling the divide line clears the grid.
        if (showDivideLine) {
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
        return ratioRectList;
    }

    /**
     * No image id exists for a bare URL; always 0.
     */
    @Override
    public int imageId() {
        return 0;
    }

    @Override
    public int contentId() {
        return 0;
    }

    /**
     * Width and height are unknown here, so both report 0.
     */
    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    /**
     * Always true, so the pager passes the URL through ImageUrlUtils with width 1280 or 1920.
     */
    @Override
    public boolean ossImage() {
        return true;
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
    public void rotation() {
        // Adds 90 degrees and wraps to 0 once the value reaches 360.
        orientation += 90;
        if (orientation >= 360) {
            orientation = 0;
        }
    }
}
