/*
 * One submitted artwork image, wrapping an Attachment and exposing it as an EntityImage for
 * viewing. URL and size come from the attachment, while view state (orientation, grid or divide
 * line, guidelines, blur, transform type, high-definition flag) is kept on this object and changed
 * through the interface setters.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.ui.GuidelinesView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业作品
 */
public class HomeworkAttachment implements Serializable, EntityImage {
    /**
     * 附件id,也就是这个图片的id
     */
    public int attaId;

    public int state;
    public Attachment attachment;

    public int transType = 0;
    public int orientation = 0;
    public boolean showGrid;  // true 表示显示网格  false 表示不显示
    public boolean showDivideLine;  // true 显示分割线 false 不显示分割线

    public boolean loadHd;

    @Override
    public String getImageUrl() {
        // Without an attachment the URL is the text null, and the width and height below are 0.
        return attachment==null?"null":attachment.getFileRemotePath();
    }

    @Override
    public int imageId() {
        return attaId;
    }

    @Override
    public int getImageWidth() {
        return attachment ==null?0: attachment.getImageWidth();
    }

    @Override
    public int getImageHeight() {
        return attachment ==null?0: attachment.getImageHeight();
    }

    @Override
    public int contentId() {
        return 0;
    }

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
        this.loadHd=loadHd;
    }

    @Override
    public int transType() {
        return transType;
    }

    @Override
    public void setTransType(int transType) {
        this.transType=transType;
    }


    @Override
    public int orientation() {
        return orientation;
    }

    @Override
    public void rotation() {
        // Steps through 0, 90, 180, 270 and back to 0, e.g. 270 + 90 = 360 resets to 0;
        // setOrientation stores any value exactly as given.
        orientation +=90;
        if(orientation>=360){
            orientation=0;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation=orientation;
    }

    @Override
    public boolean showGrid() {
        return showGrid;
    }

    @Override
    public void setShowGrid(boolean showGrid) {
        // Grid and divide line are exclusive: turning the grid on clears the divide line, while
        // turning it off leaves the divide line as it is.
        if(showGrid){
            showDivideLine=false;
        }
        this.showGrid=showGrid;
    }

    @Override
    public void showDivideLine(boolean showDivideLine) {
        if(showDivideLine){
            showGrid=false;
        }
        this.showDivideLine=showDivideLine;
    }

    @Override
    public boolean showDivideLine() {
        return showDivideLine;
    }


    /**
     * Grows with each addShowGuidelines call and is never cleared here; getShowGuidelines returns
     * this same list, so a caller's changes to it show up here.
     */
    private ArrayList<GuidelinesView.RatioRect> ratioRectList = new ArrayList<>();

    @Override
    public void addShowGuidelines(GuidelinesView.RatioRect ratioRect) {
        ratioRectList.add(ratioRect);

    }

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
    public ArrayList<GuidelinesView.RatioRect> getShowGuidelines() {
        return ratioRectList;
    }

    @Override
    public String suffix() {
        return null;
    }
}
