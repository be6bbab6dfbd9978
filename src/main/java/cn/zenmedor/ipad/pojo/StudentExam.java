package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class StudentExam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String exam;

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }
}
