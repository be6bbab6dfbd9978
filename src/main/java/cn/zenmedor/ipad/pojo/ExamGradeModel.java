/*
 * Serializable score band running from startScore to endScore, with an id. All three fields are
 * Integer, so each may be null, and unboxing one into an int, as a range comparison would, throws
 * NullPointerException.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ExamGradeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer endScore;
    private Integer id;
    private Integer startScore;

    public Integer getEndScore() {
        return endScore;
    }

    public void setEndScore(Integer endScore) {
        this.endScore = endScore;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStartScore() {
        return startScore;
    }

    public void setStartScore(Integer startScore) {
        this.startScore = startScore;
    }
}
