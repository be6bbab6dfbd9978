/*
 * Pairs a title with the list of posts shown under it; both start null and are stored and returned
 * as given, without copying the list.
 */
package cn.zenmedor.ipad.pojo.video;

import cn.zenmedor.ipad.pojo.Posts;
import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Posts> posts;
    private String title;

    public List<Posts> getPosts() {
        return posts;
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
