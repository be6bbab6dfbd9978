package cn.zenmedor.ipad.modules.managev2.classes.entity;

/**
 * 班级成员操行项数据结构
 * <p>
 * "id": 5,
 * "name": "忘带回家作业",
 * "operatePoints": 1,
 */
public class DisciplineType {
    public int id;
    public String name;
    /**
     * Float, so a conduct item's point value does not have to be whole.
     */
    public float operatePoints;
}
