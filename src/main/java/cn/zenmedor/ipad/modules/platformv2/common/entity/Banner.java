/*
 * Serializable carousel entry pairing an id and sort order with the Resource it displays.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import java.io.Serializable;

public class Banner implements Serializable {

    public int id;
    public int sort;
    public Resource content;

}
