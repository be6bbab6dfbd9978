/*
 * A JUnit rule that swaps System.out for a stream recording every println(String) line while still
 * printing it. After the test body has run, all and last search those lines for ones starting with
 * "POST <path> ". They split each line's query-style tail into name/value pairs and decrypt every
 * value with AesUtil. before must run first; after restores the original stream.
 */
package cn.zenmedor.ipad.testsupport;

import org.junit.rules.ExternalResource;

import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zenmedor.ipad.util.AesUtil;

/**
 * What the app posted to the server stand-in. The stand-in prints each request on one line
 * (method, path, form parameters); this rule keeps those lines and reads a request's parameters
 * back with the app's own AesUtil, as the app encrypts their values (the printed form has
 * URL-decoded their '+' to ' ').
 */
public class PostedRequests extends ExternalResource {

    /**
     * Lines can be printed from threads other than the test's, so additions are synchronized.
     * Reads lock the same list in all.
     */
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private PrintStream out;

    @Override
    protected void before() {
        out = System.out;
        // Only println(String) is overridden, so print and println(Object) are passed through
        // without being recorded. Autoflush is on so output still shows at once.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                lines.add(line);
                super.println(line);
            }
        });
    }

    @Override
    protected void after() {
        // Restores the stream saved in before, so later tests print to the real console.
        System.setOut(out);
    }

    /** The parameters of the last POST to the path of {@code url}, or null when none came. */
    public Map<String, String> last(String url) {
        List<Map<String, String>> all = all(url);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The parameters of each POST to the path of {@code url}, in the order they came. */
    public List<Map<String, String>> all(String url) {
        String start = "POST " + URI.create(url).getPath() + " ";
        List<Map<String, String>> found = new ArrayList<>();
        // Locks the synchronized list for the whole loop, as its iterator is not synchronized on
        // its own.
        synchronized (lines) {
            for (String line : lines) {
                if (line.startsWith(start)) {
                    Map<String, String> params = new HashMap<>();
                    for (String pair : line.substring(start.length()).split("&")) {
                        // Splits at the first '=' only, so Base64 padding such as "v1==" stays
                        // inside the value. A later duplicate name overwrites the earlier one in
                        // the map.
                        int equals = pair.indexOf('=');
                        // Printed values have '+' decoded to ' ', so spaces are turned back into
                        // '+' before decryption. Example: "ab cd" becomes "ab+cd".
                        params.put(pair.substring(0, equals), AesUtil.decrypt(pair.substring(equals + 1).replace(' ', '+'), "YOUR_AES_KEY_HERE"));
                    }
                    found.add(params);
                }
            }
        }
        return found;
    }
}
