package cn.zenmedor.ipad.modules.manage.questionnaire.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question. answerList holds earlier answers used for prefill, and checkAnswer replaces it.
 */
public class Problem implements Serializable {
    public int id;
    public int questionnaireId;//问卷id
    public int type;//问题类型：1 单选，2 多选，3 下拉选择，4 单行文本，5 多行文本
    public int sort;//问题排序
    public String memo;//问题名称
    public int textType;//文本类型：1 手机，2 邮箱，3 数字，其他 文本
    public List<ProblemOption> optionList;//问题选项列表
    public List<AnswerOption> answerList;
}
