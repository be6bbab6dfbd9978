/*
 * States a drawing surface moves through, from uninitialised to recreated.
 */
package cn.zenmedor.ipad.live.activity;

public enum SurfaceStatus {
    UNINITED,
    CREATED,
    CHANGED,
    DESTROYED,
    RECREATED
}
