/*
 * Lists three permission states: granted, denied, and denied before any request was made.
 */
package cn.zenmedor.ipad.runtimepermissions;

enum Permissions {
    GRANTED,//权限已经赋予
    DENIED,//权限被拒绝
    NOT_FOUND//权限被拒绝并且还未请求过权限
}
