/*
 * Holds one account supervision record as public fields that the list adapter reads; it is
 * Serializable.
 */
package cn.zenmedor.ipad.account.entity;

import java.io.Serializable;

/**
 * describe: 账号监管查询实体
 */
public class AccountSupervisionBean implements Serializable {
    public String account;
    public String className;
    public String name;
    public long createTime;
    public int type;
    public String creator;
    public String remark;
}
