/*
 * Serializable holder for a count and a score returned with a record query; both default to 0 when
 * absent.
 */
package cn.zenmedor.ipad.pojo.result;

import java.io.Serializable;

/*
 查询记录时包含当前学生今日作品数量的实体类，
 和包含的今日总得分
 */
public class RecordedNumBean implements Serializable {
    public int num;
    public int score;
}
