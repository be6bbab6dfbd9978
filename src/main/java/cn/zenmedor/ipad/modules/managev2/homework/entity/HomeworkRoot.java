/*
 * Holds one homework together with the students it was assigned to, each carrying their own
 * submission record.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkRoot implements Serializable {
    /**
     * homework : {"id":1,"teacherId":34,"newDeliveryNum":0,"memo":"5b79293831813524613532","onlineSubmit":0,"createTime":1579061400000,"thumb":0,"isShowOther":0,"artTypeId":3}
     * members : [{"id":54,"headPic":"/tempfiles/20191203/20191203110425/14901.jpg","stuHomework":{"id":1,"studentId":54,"deliveryTime":1578475718000,"timeoutTime":0,"state":0,"replyTime":0}},{"id":53,"headPic":"/tempfiles/20200115/20200115165752/14860.jpg","stuHomework":{"id":2,"studentId":53,"deliveryTime":1578475718000,"timeoutTime":0,"state":0,"replyTime":0}}]
     */

    public Homework homework;
    /**
     * Each entry pairs a student id, name and head picture with that student's submission for this
     * homework.
     */
    public List<HomeworkStudent> members;

}
