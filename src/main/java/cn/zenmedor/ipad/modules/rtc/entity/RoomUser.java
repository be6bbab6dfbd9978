/*
 * Serializable room member entry; the teacher presenter flips kickOut and noWords between 1 and 2,
 * and a kickOut of 2 keeps a student out.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.Serializable;

public class RoomUser implements Serializable {
    public int id;
    public int roomId;
    public int memberId;
    public int kickOut;
    public int noWords;
    public String mainStream;
    public ZegoStreamInfo streamInfo;
    public SimpleMember member;
}
