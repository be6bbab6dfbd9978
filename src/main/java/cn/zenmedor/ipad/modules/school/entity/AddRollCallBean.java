/*
 * Serializable record of an added roll call, holding ids, a millisecond creation time and a state
 * code.
 */
package cn.zenmedor.ipad.modules.school.entity;

import java.io.Serializable;

public class AddRollCallBean implements Serializable {

    /**
     * id : 1
     * memberId : 1
     * createTime : 1614076066000
     * state : 3
     */

    public int id;
    public int memberId;
    public long createTime;
    public int state;
}
