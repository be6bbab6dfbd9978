/*
 * Serializable content of one curriculum entry, with a type, a name, a Homework and three kinds of
 * media: videos, Posts syllabuses and Attachment images. Each kind is kept in two separate lists,
 * a plain one and an org-prefixed one.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import java.io.Serializable;
import java.util.List;

public class CurriculumDayContentEntity implements Serializable {

    private static final long serialVersionUID = 1023698207539036811L;

    public int id;

    public CurriculumColorsTypeEntity type;
    public String name;
    public Homework homework;
    public List<Video> videos;
    public List<Video> orgVideos;
    public List<Posts> syllabuses;
    public List<Posts> orgSyllabuses;
    public List<Attachment> images;
    public List<Attachment> orgImages;
}
