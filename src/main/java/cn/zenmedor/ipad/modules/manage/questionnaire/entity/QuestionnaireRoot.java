/*
 * Bundles a questionnaire with its list of problems and an answer count.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionnaireRoot implements Serializable{
	public Questionnaire questionnaire;
	public List<Problem> problemList;
	public int answerCount;
}
