/*
 * Serializable pair of a content id and an int type, both set once by the only constructor; there
 * is no no-argument constructor.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CourseContentsEntity implements Serializable {
    private static final long serialVersionUID = 7064625286161066176L;

    public int contentId;
    public int type;

    public CourseContentsEntity(int contentId, int type) {
        this.contentId = contentId;
        this.type = type;
    }
}
