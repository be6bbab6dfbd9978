/*
 * One student on a homework, with a nested record of that student's submission: delivery and reply
 * times and a state code.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import java.io.Serializable;

public class HomeworkStudent implements Serializable {

    /**
     * id : 54
     * headPic : /tempfiles/20191203/20191203110425/14901.jpg
     * stuHomework : {"id":1,"studentId":54,"deliveryTime":1578475718000,"timeoutTime":0,"state":0,"replyTime":0}
     */

    public int id;
    public String headPic;
    public String trueName;
    public StuHomeworkBean stuHomework;

    /**
     * Kept serializable like its outer class, so a HomeworkStudent can be serialized whole.
     */
    public static class StuHomeworkBean implements Serializable {
        /**
         * id : 1
         * studentId : 54
         * deliveryTime : 1578475718000
         * timeoutTime : 0
         * state : 0
         * replyTime : 0
         */

        public int id;
        public int studentId;
        public long deliveryTime;
        public int state;     // 0 超时 1未交,2已交
        public long replyTime;
    }
}
