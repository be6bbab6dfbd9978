package cn.zenmedor.ipad.pojo.video;

import cn.zenmedor.ipad.pojo.Posts;
import java.io.Serializable;
import java.util.List;

public class VideoSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Posts> list;
    private String title;

    public List<Posts> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
