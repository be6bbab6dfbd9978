/*
 * Serializable data holder with two strings, show and score. The score is kept as text, so any
 * numeric use needs parsing by the caller.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ScoreModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String show;
    private String score;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
