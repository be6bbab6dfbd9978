/*
 * Serializable pairing of a Member with an int score; the score is primitive, so an unset value
 * reads as 0 rather than null.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ExamAdjustTea implements Serializable {

    private static final long serialVersionUID = 1L;

    private Member member;
    private int score;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
