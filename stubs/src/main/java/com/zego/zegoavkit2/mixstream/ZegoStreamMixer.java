// Stand-in for ZEGO's ZegoStreamMixer: takes a mix request and numbers it; there is no mixing
// server here, so nothing is mixed.
package com.zego.zegoavkit2.mixstream;

public class ZegoStreamMixer {
    private int lastSeq;

    /**
     * Returns the request's sequence number, or -1 for a config without inputs or outputs.
     */
    public int mixStreamEx(ZegoMixStreamConfig config, String mixStreamID) {
        if (config == null || config.inputStreamList == null || config.outputList == null) {
            return -1;
        }
        return ++lastSeq;
    }
}
