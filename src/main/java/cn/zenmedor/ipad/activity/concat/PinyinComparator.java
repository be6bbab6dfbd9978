/*
 * Comparator the student contact list uses to sort SortModels by their one-letter sort key.
 */
package cn.zenmedor.ipad.activity.concat;

import java.util.Comparator;

/**
 * Orders contacts by their section letter, A to Z, with "#" (names not starting with a letter)
 * last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        // Exactly one "#" decides the order: "#" against "B" returns 1, putting "#" last.
        // Otherwise plain string order applies, and String.valueOf makes a null key compare as
        // "null".
        if ("#".equals(l1) && !"#".equals(l2)) {
            return 1;
        } else if ("#".equals(l2) && !"#".equals(l1)) {
            return -1;
        }
        return String.valueOf(l1).compareTo(String.valueOf(l2));
    }
}
