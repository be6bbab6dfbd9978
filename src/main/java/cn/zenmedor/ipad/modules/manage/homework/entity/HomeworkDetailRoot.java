/*
 * Response root wrapping the single Homework the detail request returns.
 */
package cn.zenmedor.ipad.modules.manage.homework.entity;

import java.io.Serializable;

public class HomeworkDetailRoot implements Serializable {
    public Homework homework;               //作业
}
