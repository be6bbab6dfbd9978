/*
 * Item-type codes returned from getItemType; CloudObjectResource reports RESOURCE.
 */
package cn.zenmedor.ipad.cloud.entity;

public class MultipleItem {
    public static final int DIRECTORY = 1;
    public static final int FILE      = 2;
    public static final int RESOURCE  = 3;
}
