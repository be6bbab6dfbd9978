/*
 * Holds one submitted answer: a chosen option's sort value, or free text in memo.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.entity;

import java.io.Serializable;

public class AnswerOption implements Serializable {
    public int id;
    public int optionSort;  //问题选项排序
    public String memo;    //选项名
}
