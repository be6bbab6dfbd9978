/*
 * Adds school names, a head picture id, per-subject scores and an exam date to the fields
 * inherited from OrgMaterial. The two school-name setters trim their input, and the numeric fields
 * use wrapper types, so an absent score stays null instead of 0. toString covers only the fields
 * declared here.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class ExcellentStudent extends OrgMaterial implements Serializable {
    private static final long serialVersionUID = 1L;

    private String schoolName;

    private String fromSchoolName;

    private Integer headPic;

    private Float totalScore;

    private Float sketchScore;

    private Float quickSketchScore;

    private Float colorScore;

    private Float designScore;

    /**
     * java.util.Date is mutable, and the getter and setter pass the same instance along, so
     * changing a returned Date changes this object too.
     */
    private Date takeExamTime;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        // Trims leading and trailing whitespace, so setSchoolName("  X  ") stores "X"; null is
        // kept as null instead of throwing.
        this.schoolName = schoolName == null ? null : schoolName.trim();
    }

    public String getFromSchoolName() {
        return fromSchoolName;
    }

    public void setFromSchoolName(String fromSchoolName) {
        // Same trim rule as setSchoolName; an all-space string becomes empty, not null.
        this.fromSchoolName = fromSchoolName == null ? null : fromSchoolName.trim();
    }

    public void setHeadPic(Integer headPic) {
        this.headPic = headPic;
    }

    public Float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Float totalScore) {
        this.totalScore = totalScore;
    }

    public Float getSketchScore() {
        return sketchScore;
    }

    public void setSketchScore(Float sketchScore) {
        this.sketchScore = sketchScore;
    }

    public Float getQuickSketchScore() {
        return quickSketchScore;
    }

    public void setQuickSketchScore(Float quickSketchScore) {
        this.quickSketchScore = quickSketchScore;
    }

    public Float getColorScore() {
        return colorScore;
    }

    public void setColorScore(Float colorScore) {
        this.colorScore = colorScore;
    }

    public Float getDesignScore() {
        return designScore;
    }

    public void setDesignScore(Float designScore) {
        this.designScore = designScore;
    }

    public Date getTakeExamTime() {
        return takeExamTime;
    }

    public void setTakeExamTime(Date takeExamTime) {
        this.takeExamTime = takeExamTime;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation.
        return "ExcellentStudent [schoolName=" + schoolName + ", fromSchoolName=" + fromSchoolName + ", headPic="
                + headPic + ", totalScore=" + totalScore + ", sketchScore=" + sketchScore + ", quickSketchScore="
                + quickSketchScore + ", colorScore=" + colorScore + ", designScore=" + designScore + ", takeExamTime="
                + takeExamTime + "]";
    }
}
