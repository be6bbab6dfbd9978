/*
 * Serializable carrier for one exam result: the exam id, the student's name and the score.
 */
package cn.zenmedor.ipad.pojo.result;

import java.io.Serializable;

public class ResultSubmitBean implements Serializable {
    //考试编号,必填
    public int subjectExamId;
    //学生姓名,必填
    public String userName;
    //得分,必填
    public int score;
}
