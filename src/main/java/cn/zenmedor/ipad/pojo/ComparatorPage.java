/*
 * Sorts Page objects by ascending id; arguments that are not Page fail the casts.
 */
package cn.zenmedor.ipad.pojo;

import java.util.Comparator;

public class ComparatorPage implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Page page1=(Page) o1;
        Page page2=(Page) o2;
        if(page1.getId()>page2.getId()){
            return 1;
        }else if(page1.getId().intValue()==page2.getId().intValue()){
            return 0;
        }else{
            return -1;
        }
    }
}
