/*
 * Checks the comparators ComparatorFactory builds for each CloudSortType by sorting
 * CloudObjectFile wrappers of OSS summaries. The order is read back as names or as runs of
 * extensions. A file's name and extension come from the summary's key, and its time from the
 * last-modified date. A null type gives a null comparator.
 */
package cn.zenmedor.ipad.cloud.entity.comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

/**
 * The sort dialog's orders: each CloudSortType sorts the listed cloud files by name, time
 * or extension, either way; the extension order ignores case.
 */
@RunWith(RobolectricTestRunner.class)
public class ComparatorFactoryTest {

    /**
     * The key holds the folder path, and getName drops it, along with anything up to a "|". So
     * org/1/Uli|c.doc lists as c.doc.
     */
    private static CloudObjectFile file(String key, long time) {
        OSSObjectSummary summary = new OSSObjectSummary();
        summary.setKey(key);
        summary.setLastModified(new Date(time));
        return new CloudObjectFile(summary);
    }

    /**
     * Times of 300, 100 and 200 make the time order differ from the name order. By time, the order
     * is c.doc (100), a.jpg (200), b.PDF (300).
     */
    private final List<EntityCloudObject> files = Arrays.asList(
            file("org/1/b.PDF", 300), file("org/1/Uli|c.doc", 100), file("org/1/a.jpg", 200));

    private String sorted(CloudSortType type) {
        // Sorts a copy, so the shared fixed list keeps its order for every sort type.
        List<EntityCloudObject> list = new ArrayList<>(files);
        Collections.sort(list, ComparatorFactory.buildComparator(type));
        StringBuilder names = new StringBuilder();
        for (EntityCloudObject object : list) {
            names.append(object.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void eachSortTypeOrdersTheFiles() {
        // Name order is a, b, c. Inverted name order reverses it.
        assertEquals("a.jpg b.PDF c.doc", sorted(CloudSortType.NAME_POSITIVE));
        assertEquals("c.doc b.PDF a.jpg", sorted(CloudSortType.NAME_INVERTED));
        assertEquals("c.doc a.jpg b.PDF", sorted(CloudSortType.TIME_POSITIVE));
        assertEquals("b.PDF a.jpg c.doc", sorted(CloudSortType.TIME_INVERTED));
        // Extensions compare without case: doc comes before jpg, and PDF sorts as pdf after jpg.
        // Descending reverses that.
        assertEquals("c.doc a.jpg b.PDF", sorted(CloudSortType.DOCUMENT_TYPE_ASC));
        assertEquals("b.PDF a.jpg c.doc", sorted(CloudSortType.DOCUMENT_TYPE_DESC));
        assertNull(ComparatorFactory.buildComparator(null));
    }

    /** A folder of 38 files, pictures, documents and notes without extension, sorts by type either way. */
    @Test
    public void typeOrdersGroupFilesWithoutExtension() {
        // Thirty-eight files cycle through .jpg, .doc and no extension. For example, i=0 gives
        // 00.jpg, i=1 gives 01.doc and i=2 gives 02, so the kinds are interleaved. With more than
        // 32 elements, Collections.sort goes past its insertion-only path and also merges runs.
        List<EntityCloudObject> folder = new ArrayList<>();
        for (int i = 0; i < 38; i++) {
            folder.add(file(String.format("org/1/%02d%s", i, new String[]{".jpg", ".doc", ""}[i % 3]), i));
        }
        // Ascending order puts files without an extension first, since the empty string sorts
        // before any extension, then .doc, then .jpg. Each kind appears once only if it forms one
        // block.
        assertEquals("[, .doc, .jpg]", types(folder, CloudSortType.DOCUMENT_TYPE_ASC));
        assertEquals("[.jpg, .doc, ]", types(folder, CloudSortType.DOCUMENT_TYPE_DESC));
    }

    /** The extensions in sorted order, each run of one extension once. */
    private static String types(List<EntityCloudObject> folder, CloudSortType type) {
        List<EntityCloudObject> list = new ArrayList<>(folder);
        Collections.sort(list, ComparatorFactory.buildComparator(type));
        List<String> runs = new ArrayList<>();
        for (EntityCloudObject object : list) {
            String postfix = ((CloudObjectFile) object).getPostfix();
            // A new entry is added only when the extension changes, so a kind split into two
            // blocks would show up twice.
            if (runs.isEmpty() || !runs.get(runs.size() - 1).equals(postfix)) {
                runs.add(postfix);
            }
        }
        return runs.toString();
    }
}
