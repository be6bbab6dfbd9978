/*
 * One school home content item that also serves as a checkable list entry and as an EntityImage.
 * getItemType maps contentType 1, 2 and 4 to the IMAGE, VIDEO and WEB row codes. The image
 * accessors read from attachment and fall back to an empty string or 0 when it is absent or fails.
 * The remaining non-payload fields hold display state: the checked flag, HD loading, orientation
 * in degrees, transition type, the grid or divide-line overlay, and guideline rectangles.
 */
package cn.zenmedor.ipad.modules.school.entity;

import android.widget.Checkable;

import cn.zenmedor.ipad.modules.common.entity.WebPageBean;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.ui.GuidelinesView;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolHomeContent implements Serializable, EntitySchoolHome, Checkable, EntityImage {

    /**
     * id : 5
     * title : 儿歌
     * memo : 儿歌简言
     * attachment : {"id":8,"fileType":null,"ossRemotePath":"roster/3/505913c9f292475396a98ac6accaee87.png","updateTime":1631237077000}
     * linkAttachment : {"id":14414,"fileType":null,"localPath":null,"ossRemotePath":"balacera/2022/T2/Rd/4a8389c699e2d295b4f7de46c97e6b72.mp3","updateTime":-28800000}
     * collectionNumber : 3
     * likeNumber : 8
     * viewNumber : 14
     * shareNumber : 2
     * commentNumber : 5
     * contentType : 1
     * createTime : 1629014775000
     * top : 0
     * viewIndex : 2
     */

    public int id;
    public String title;
    public WebPageBean webPage;
    public Attachment attachment;
    public Attachment linkAttachment;
    public int collectionNumber;
    public int likeNumber;
    public int viewNumber;
    public int shareNumber;
    public int commentNumber;
    public int contentType;
    public long createTime;
    public int top;
    public int memberId;
    public SimpleMember member;
    public int viewIndex;


    public boolean loadHd;
    private int blurRadius = 0;
    public int orientation = 0;
    public boolean checked;
    public int transType = 0;
    public boolean showGrid;
    private boolean showDivideLine;

    /**
     * Starts empty and is never reassigned, so getShowGuidelines always returns a non-null list.
     */
    private ArrayList<GuidelinesView.RatioRect> ratioRectList = new ArrayList<>();



    @Override
    public void setBlurRadius(int radius) {
        this.blurRadius = radius;
    }

    @Override
    public int getBlurRadius() {
        return blurRadius;
    }

    @Override
    public int getItemType() {
        // Any other contentType, such as 3, falls through to 0, which matches none of the
        // MultipleItemSchoolHome codes.
        switch (contentType) {
            case 1:
                return MultipleItemSchoolHome.IMAGE;
            case 2:
                return MultipleItemSchoolHome.VIDEO;
            case 4:
                return MultipleItemSchoolHome.WEB;
        }
        return 0;
    }


    @Override
    public int contentId() {
        return 0;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }

    @Override
    public String getImageUrl() {
        // Returns an empty string rather than null when there is no attachment.
        return attachment == null ? "" : attachment.getFileRemotePath();
    }

    @Override
    public boolean ossImage() {
        return true;
    }

    @Override
    public String suffix() {
        return null;
    }

    @Override
    public int imageId() {
        // A missing attachment and any exception from the lookup both give 0, so callers cannot
        // tell the two apart.
        try {
            return attachment != null ? attachment.getId() : 0;
        } catch (Exception ignored) {
        }
        return 0;
    }



    @Override
    public int getImageWidth() {
        // Uses the same fallback as imageId: no attachment or any exception gives width 0.
        try {
            return attachment != null ? attachment.getImageWidthInteger() : 0;
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        try {
            return attachment != null ? attachment.getImageHeightInteger() : 0;
        } catch (Exception ignored) {
        }

        return 0;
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
    public void setTransType(int type) {
        this.transType = type;
    }

    @Override
    public int orientation() {
        return orientation;
    }

    @Override
    public void rotation() {
        // Steps in 90-degree increments and wraps. For example, 0 becomes 90, then 180, then 270,
        // then back to 0. An unaligned value such as 300 from setOrientation becomes 390 and then
        // resets to 0.
        orientation += 90;
        if (orientation >= 360) {
            orientation = 0;
        }
    }

    @Override
    public void setOrientation(int degrees) {
        // There is no range check here. Only rotation wraps values of 360 or more back to 0.
        this.orientation = degrees;
    }

    @Override
    public boolean showGrid() {
        return showGrid;
    }

    @Override
    public void setShowGrid(boolean show) {
        // The grid and the divide line are mutually exclusive. Turning one on clears the other,
        // while turning one off leaves the other unchanged.
        if(show){
            this.showDivideLine = false;
        }
        this.showGrid = show;
    }

    @Override
    public void showDivideLine(boolean show) {
        if(show){
            this.showGrid = false;
        }
        this.showDivideLine = show;
    }

    @Override
    public boolean showDivideLine() {
        return showDivideLine;
    }


    @Override
    public void addShowGuidelines(GuidelinesView.RatioRect ratioRect) {
        // Appends without removing duplicates. The same list object is returned by
        // getShowGuidelines, so callers see every addition and can change it.
        ratioRectList.add(ratioRect);
    }

    @Override
    public ArrayList<GuidelinesView.RatioRect> getShowGuidelines() {
        return ratioRectList;
    }
}
