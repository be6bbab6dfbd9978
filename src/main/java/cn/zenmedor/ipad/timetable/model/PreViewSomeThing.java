/*
 * Holds one preview row; the count is set apart from the stored object, so the two agree only if
 * callers update both.
 */
package cn.zenmedor.ipad.timetable.model;

/**
 * 课程编辑页的一行内容预览（课件、视频、图片）：object 存选中的列表，count 是条数
 */
public class PreViewSomeThing {
    int type;
    String title;
    String hint;
    int count;
    /**
     * Untyped, so readers must cast to whatever list type the writer stored.
     */
    Object object;

    public PreViewSomeThing(int type, String title, String hint, int count) {
        this.type = type;
        this.title = title;
        this.hint = hint;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
