/*
 * A homework picture that serves both as an EntityImage for the viewer and as a list item of type
 * 2. Its URL and size come straight from its own fields, filled from data, while orientation, grid
 * or divide line, guidelines, blur, transform type and the high-definition flag are view state
 * changed through the interface setters.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.ui.GuidelinesView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业图片
 */
public class HomeworkImage implements Serializable, MultiItemEntity, EntityImage {
    public int id;
    public SimpleMember member;
    public long createTime;
    public String fileRemotePath;
    public long pathCrc32;
    public int imageWidth;
    public int imageHeight;

    public boolean loadHd;

    @Override
    public int contentId() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        return fileRemotePath;
    }

    @Override
    public int imageId() {
        return id;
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
    public int getItemType() {
        // Fixed at 2 for every instance, so a multi-type list treats every image as the same item
        // type.
        return 2;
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
        this.loadHd = loadHd;
    }


    public int transType=0;

    @Override
    public int transType() {
        return transType;
    }

    @Override
    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int orientation = 0;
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
        return orientation;
    }

    @Override
    public void rotation() {
        // Cycles 0, 90, 180, 270, 0: from 270, adding 90 reaches 360 and resets to 0.
        orientation +=90;
        if(orientation>=360){
            orientation=0;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation=orientation;
    }

    public boolean showGrid;

    @Override
    public boolean showGrid() {
        return showGrid;
    }

    @Override
    public void setShowGrid(boolean showGrid) {
        // Turning the grid on clears the divide line; turning it off keeps the divide line
        // unchanged.
        if(showGrid){
            showDivideLine=false;
        }
        this.showGrid=showGrid;
    }


    private boolean showDivideLine;

    @Override
    public void showDivideLine(boolean showDivideLine) {
        // Mirror of setShowGrid: switching the divide line on clears the grid, so after either
        // setter runs with true only one of the two is on.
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
     * Each addShowGuidelines call appends; nothing here removes entries, and getShowGuidelines
     * hands out this very list.
     */
    private ArrayList<GuidelinesView.RatioRect> ratioRectList = new ArrayList<>();

    @Override
    public void addShowGuidelines(GuidelinesView.RatioRect ratioRect) {
        ratioRectList.add(ratioRect);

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
