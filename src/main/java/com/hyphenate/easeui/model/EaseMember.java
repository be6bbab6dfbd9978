/*
 * Serializable holder for a list of SimpleMember entries, read and replaced through a plain getter
 * and setter.
 */
package com.hyphenate.easeui.model;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

/**
 * 成员
 */
public class EaseMember implements Serializable{
    private List<SimpleMember>members;

    public List<SimpleMember> getMembers() {
        return members;
    }

    public void setMembers(List<SimpleMember> members) {
        this.members = members;
    }
}
