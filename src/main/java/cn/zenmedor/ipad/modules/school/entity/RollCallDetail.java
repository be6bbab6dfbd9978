/*
 * Serializable roll-call summary with the readyNum and totalNum counts and the ready and notReady
 * entry lists. Nothing here ties the counts to the list sizes; the sample reports readyNum 7 of
 * totalNum 11.
 */
package cn.zenmedor.ipad.modules.school.entity;

import java.io.Serializable;
import java.util.List;

public class RollCallDetail implements Serializable {

    /**
     * readyNum : 7
     * totalNum : 11
     * ready : [{"id":9,"memberId":1,"checkAttenId":1,"state":1,"punchCardTime":1614076066000,"updateTime":1614076053000,"member":{...}}]
     * notReady : [{"id":117,"memberId":0,"checkAttenId":6250,"state":1,"punchCardTime":1622443793000,"updateTime":1622443793000}]
     */

    public int readyNum;
    public int totalNum;
    public List<RollCallBody> ready;
    public List<RollCallBody> notReady;


}
