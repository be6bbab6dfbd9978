/*
 * Serializable holder for a roll-call result: a total count, one NamingModel summary in
 * checkAtten, and a list of StuNamingModel entries in opcs. The sample above shows the expected
 * shape. Accessors store and return the values as they are, and toString prints all three fields.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TeaNamingModel implements Serializable {

    /**
     * totalNum : 2
     * checkAtten : {"checkNum":2,"comment":null,"createTime":1458268800000,"updateTime":1458268800000,"userId":1406}
     * opcs : [{"pcId":"15b785d6214028feae8","portrait":"1.jpg","unsupport":0,"username":"student0001"},{"pcId":"12385d6214028feae8","portrait":"1.jpg","unsupport":0,"username":"student0002"}]
     */

    private int totalNum;
    /**
     * Matches the checkAtten object in the sample; stays null if the source omits it.
     */
    private NamingModel checkAtten;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList and the
     * getter returns the stored instance itself.
     */
    private ArrayList<StuNamingModel> opcs;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public NamingModel getCheckAtten() {
        return checkAtten;
    }

    public void setCheckAtten(NamingModel checkAtten) {
        this.checkAtten = checkAtten;
    }

    public ArrayList<StuNamingModel> getOpcs() {
        return opcs;
    }

    public void setOpcs(ArrayList<StuNamingModel> opcs) {
        this.opcs = opcs;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which includes each entry's toString.
        return "TeaNamingModel{" +
                "totalNum=" + totalNum +
                ", checkAtten=" + checkAtten +
                ", opcs=" + opcs +
                '}';
    }
}
