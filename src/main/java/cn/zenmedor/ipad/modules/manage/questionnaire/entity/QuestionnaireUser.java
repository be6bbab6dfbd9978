/*
 * A participant, shown in the teacher list by avatar path and real name.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.entity;

import java.io.Serializable;

public class QuestionnaireUser implements Serializable{
    public int id;
    public String trueName;
    public String headPic;
}
