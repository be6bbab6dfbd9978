/*
 * A serializable content item carrying its attachments, child contents and optional book, 3D
 * photo, courseware and collection sub-objects. As an EntityImage it reads URL, id and size from
 * its single attachment. Every attachment accessor guards against a null attachment. The id and
 * size accessors also swallow exceptions and fall back to 0. Overlay exclusivity, rotation cycling
 * and the guideline list work as in the other EntityImage types.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.ui.GuidelinesView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Resource implements Serializable, EntityImage {

    public int id;
    public int catId;
    public int hotNum;
    public int type;
    public double price;
    public int top;
    public int sort;
    public String memo;
    public String title;
    public String url;
    public Attachment attachment;
    public Attachment orgAttachment;
    public List<Attachment> attachments;
    public List<Resource> contents;
    public BookBean book;
    public ThreeDPhoto tdPhoto;
    public CourseWare courseware;
    public Collection collection;
    public int totalNum;
    /**
     * Selection flag for list UI, false until set.
     */
    public boolean isSelected = false;
    public boolean showGrid;
    private boolean showDivideLine;
    public int transType = 0;
    public int orientation = 0;
    private int blurRadius = 0;
    public boolean loadHd;
    /**
     * A live list handed out by getShowGuidelines; starts empty.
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
        // Enabling the grid switches the divide line off.
        if (showGrid) {
            showDivideLine = false;
        }
        this.showGrid = showGrid;
    }

    @Override
    public void showDivideLine(boolean showDivideLine) {
        // Enabling the divide line switches the grid off.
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

    @Override
    public String getImageUrl() {
        // Without an attachment this returns the four-letter string "null", not a null reference.
        return attachment == null ? "null" : attachment.getFileRemotePath();
    }

    @Override
    public int imageId() {
        // A missing attachment or any exception thrown by getId yields 0.
        int id = 0;
        try {
            id = attachment == null ? 0 : attachment.getId();
        } catch (Exception ignored) {

        }
        return id;
    }

    @Override
    public int contentId() {
        return id;
    }

    @Override
    public int getImageWidth() {
        int width = 0;
        try {
            // Any exception from parsing the width yields 0, the same as a missing attachment.
            width = attachment == null ? 0 : attachment.getImageWidthInteger();
        } catch (Exception e) {
        }
        return width;
    }

    @Override
    public int getImageHeight() {
        int height = 0;
        try {
            // Any exception from parsing the height yields 0.
            height = attachment == null ? 0 : attachment.getImageHeightInteger();
        } catch (Exception e) {
        }
        return height;
    }

    @Override
    public boolean ossImage() {
        // Always true, so the pager resizes this URL to 1280 or 1920 unless a downloaded file
        // exists.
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
        // Cycles 0, 90, 180, 270 and back to 0 on each call.
        orientation += 90;
        if (orientation >= 360) {
            orientation = 0;
        }
    }

    /**
     * Minimal serializable holders for the optional sub-objects referenced above.
     */
    public static class Collection implements Serializable {
        public int id;
    }

    public static class CourseWare implements Serializable {
        public String url;
    }

    public static class ThreeDPhoto implements Serializable {
        public int id;
        public String zipUrl;
        public String bestAngle;
    }

    public static class BookBean implements Serializable {
        public int id;
        public String zipUrl;
        public long publishTime;
    }

}
