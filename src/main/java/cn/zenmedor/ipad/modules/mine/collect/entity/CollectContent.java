/*
 * Wraps one favorited Resource and presents it through the EntityImage interface so image views
 * can show it. The URL, image id, width and height are read from the resource's attachment. Each
 * falls back to an empty string or 0 when the resource or attachment is absent, or when the id or
 * size lookup throws. The other fields hold per-item viewing and list state: HD loading, rotation,
 * blur, the grid or divide-line overlay, guideline rectangles and the checked flag used for
 * selection.
 */
package cn.zenmedor.ipad.modules.mine.collect.entity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.ui.GuidelinesView;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectContent implements Serializable, EntityImage {

    public int id;
    public int contentId;
    public long createTime;
    public Resource content;
    public boolean loadHd;
    /**
     * Selection flag; the collection fragment flips it and keeps its own list of checked items in
     * step with it.
     */
    public boolean checked;

    public int transType = 0;
    public int orientation = 0;
    public boolean showGrid;
    private boolean showDivideLine;
    private int blurRadius = 0;
    /**
     * Only grows here: addShowGuidelines appends, and getShowGuidelines hands back this same list,
     * so callers can change it directly.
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
        if (content == null) return "";
        Attachment attachment = content.attachment;
        return attachment != null ? attachment.getFileRemotePath() : "";
    }

    @Override
    public int imageId() {
        if (content == null) return 0;
        try {
            return content.attachment != null ? content.attachment.getId() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int contentId() {
        if (content == null) return 0;
        return content.id;
    }

    @Override
    public boolean ossImage() {
        return true;
    }

    @Override
    public int getImageWidth() {
        if (content == null) return 0;
        try {
            return content.attachment != null ? content.attachment.getImageWidthInteger() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getImageHeight() {
        if (content == null) return 0;
        try {
            return content.attachment != null ? content.attachment.getImageHeightInteger() : 0;
        } catch (Exception e) {
            return 0;
        }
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
    public String suffix() {
        return null;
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
        orientation += 90;
        if (orientation >= 360) orientation = 0;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean showGrid() {
        return showGrid;
    }

    @Override
    public void setShowGrid(boolean showGrid) {
        if (showGrid) showDivideLine = false;
        this.showGrid = showGrid;
    }

    @Override
    public void showDivideLine(boolean showDivideLine) {
        if (showDivideLine) showGrid = false;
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
}
