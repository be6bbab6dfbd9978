/*
 * Lazily created singleton that wraps one ICU transliterator; getSelling runs a name through it
 * and strips the spaces, giving the pinyin key used for the contact letter index.
 */
package cn.zenmedor.ipad.activity.concat;

import android.icu.text.Transliterator;

/**
 * Turns Chinese names into pinyin (lower case, no tones, no spaces) for sorting and filtering
 * contacts; other characters pass through. The work is done by the platform's ICU transliterator.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator;

    private CharacterParser() {
        // The chain romanises Han characters, folds accents to plain ASCII, then lower-cases the
        // result.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    /**
     * synchronized stops two threads from each building an instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * "张三" gives "zhangsan"; null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // Han-Latin puts a space between syllables, and this removes it.
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
