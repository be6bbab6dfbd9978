/*
 * Serializable class entry for roll call, holding an id, the class name, and an already-called
 * flag (0 in the sample).
 */
package cn.zenmedor.ipad.modules.school.entity;

import java.io.Serializable;

public class RollCallClassBean implements Serializable {

    /**
     * id : 1
     * className : 2年级5班
     * rollcallAlreadyFlag : 0
     */

    public int id;
    public String className;
    public int rollcallAlreadyFlag;
}
