/*
 * Sort heading row in the mixed video list: an id and a name, reported as item type SORT (1).
 */
package cn.zenmedor.ipad.pojo.video;

public class VideoHomeSort implements VideoHomeEntity {
    public int id;

    public String name;

    @Override
    public int getItemType() {
        return MultipleItem.SORT;
    }
}
