/*
 * One art type of homework: its numeric id and display name.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import java.io.Serializable;

public class HomeworkArtType implements Serializable {

    /**
     * id : 3
     * name : 色彩课作业
     */

    public int id;
    public String name;
}
