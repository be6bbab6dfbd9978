/*
 * Serializable search history entry holding a numeric id and a memo text.
 */
package cn.zenmedor.ipad.modules.platformv2.search.entity;

import java.io.Serializable;

public class SearchHistory implements Serializable {

    public int id;
    public String memo;

}
