package cn.zenmedor.ipad.pojo.onet2e;

import cn.zenmedor.ipad.pojo.CoverAttachment;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable detail record with an id, a cover id, a title, a memo, a cover object and a list of
 * OneT2EMenu contents, which is null until assigned.
 */
public class OneT2EDetailRoot implements Serializable{
    public int id;
    public int coverId;
    public String title;
    public String memo;
    public CoverAttachment cover;
    public List<OneT2EMenu> contents;
}
