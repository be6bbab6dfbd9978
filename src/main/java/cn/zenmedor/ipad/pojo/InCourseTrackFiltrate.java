/*
 * Named, id-bearing item with a checked flag; SimpleMember implements it.
 */
package cn.zenmedor.ipad.pojo;

public interface InCourseTrackFiltrate {

    String getName();
    int getId();
    boolean isChecked();
    void setChecked(boolean isChecked);
}
