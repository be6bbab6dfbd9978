/*
 * Summary of one questionnaire for the list. state drives the label, partNumber and number the
 * participation line, createTime the date, and attachment the cover image.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.entity;

import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;

public class Questionnaire implements Serializable {
    public int id;
    public int type;
    public int orgId;
    public int classId;
    public int thumb;
    public int state;
    public int partNumber;
    public int number;
    public String name;
    public String memo;
    public long createTime;
    public long endTime;
    public Attachment attachment;//附件
}
