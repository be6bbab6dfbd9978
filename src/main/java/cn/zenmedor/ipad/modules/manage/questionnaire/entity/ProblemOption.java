/*
 * One choice option; checked holds its on-screen selection state.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.entity;

import java.io.Serializable;

public class ProblemOption implements Serializable {
    public String memo;//问题选项名称
    public int sort;//问题选项排序
    public int problemId;
    public boolean checked;
}
