// Stand-in for PLDroidPlayer's AVOptions: named integer options for the player.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    /**
     * The values are only stored and nothing reads them back, unlike PLDroidPlayer, which hands
     * them to the player.
     */
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

}
