/*
 * Serializable wrapper around one nested Exam, which carries only a name. getExam returns null
 * until setExam has been called.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class StudentExam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Exam exam;

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    /**
     * 考试
     */
    public static class Exam implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
