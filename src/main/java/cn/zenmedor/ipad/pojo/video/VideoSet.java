/*
 * Groups a title with a list of Video items; the list is stored and returned by reference, so
 * changes made through either side are shared.
 */
package cn.zenmedor.ipad.pojo.video;

import java.io.Serializable;
import java.util.List;

public class VideoSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Video> list;
    private String title;

    public List<Video> getList() {
        return list;
    }

    public void setList(List<Video> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
