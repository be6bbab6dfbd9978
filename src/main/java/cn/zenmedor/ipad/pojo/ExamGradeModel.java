package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ExamGradeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer endScore;
    private Integer startScore;

    public Integer getId() {
        return id;
    }

    public Integer getEndScore() {
        return endScore;
    }

    public void setEndScore(Integer endScore) {
        this.endScore = endScore;
    }

    public Integer getStartScore() {
        return startScore;
    }

    public void setStartScore(Integer startScore) {
        this.startScore = startScore;
    }
}
