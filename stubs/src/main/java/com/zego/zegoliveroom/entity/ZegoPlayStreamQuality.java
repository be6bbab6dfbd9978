// Stand-in for ZEGO LiveRoom's ZegoPlayStreamQuality: the quality report of a played stream (none is reported here).
package com.zego.zegoliveroom.entity;

/**
 * Empty here, unlike the SDK's class, which carries the stream's rate and quality figures.
 */
public class ZegoPlayStreamQuality {
}
