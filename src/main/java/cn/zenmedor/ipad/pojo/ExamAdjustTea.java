package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ExamAdjustTea implements Serializable {

    private static final long serialVersionUID = 1L;

    private Member member;
    private int score;

    public Member getMember() {
        return member;
    }

    public int getScore() {
        return score;
    }
}
