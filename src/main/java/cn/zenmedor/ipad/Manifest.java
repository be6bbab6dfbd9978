/*
 * Holds the permission string constant MIPUSH_RECEIVE under the nested permission class.
 */
package cn.zenmedor.ipad;

/**
 * describe: manifest
 */
public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "cn.zenmedor.ipad.permission.MIPUSH_RECEIVE";
    }

}
