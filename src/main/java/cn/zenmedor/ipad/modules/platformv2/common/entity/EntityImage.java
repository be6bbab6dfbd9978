/*
 * Common contract for images shown in the image pager: the source URL, ids and size, plus mutable
 * display state. That state covers rotation, blur radius, filter type, HD loading, grid or divide
 * line, and guideline rectangles, and it is read each time a page is built.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import cn.zenmedor.ipad.ui.GuidelinesView;

import java.util.ArrayList;

public interface EntityImage {
    int transType();
    int getBlurRadius();
    void setBlurRadius(int radius);
    int contentId();
    int imageId();
    int getImageWidth();
    int getImageHeight();
    void rotation();
    int orientation();
    boolean ossImage();
    boolean loadHd();
    boolean showGrid();
    boolean showDivideLine();
    void addShowGuidelines(GuidelinesView.RatioRect ratioRect);
    ArrayList<GuidelinesView.RatioRect> getShowGuidelines();
    void setOrientation(int degree);
    String getImageUrl();
    void setTransType(int transType);
    void setLoadHd(boolean hd);
    void setShowGrid(boolean showGrid);
    void showDivideLine(boolean showDivideLine);
    String suffix();
    /**
     * Inclusive bounds of blur radii that the pager actually applies.
     */
    int MIN_BLUE_RADIUS = 1;
    int MAX_BLUE_RADIUS = 25;
}
