// Stand-in for ZEGO LiveRoom's ZegoUserState: a member joining or leaving (no update is delivered here).
package com.zego.zegoliveroom.entity;

/**
 * Empty here, unlike the SDK's class, which carries the user's ID, name and update flag.
 */
public class ZegoUserState {
}
