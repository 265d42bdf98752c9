package com.pelnotra.yomobads;

/**
 * The SDK's shared settings that the download manager reads.
 */
public class PelnotraAds {
    private static final PelnotraAds instance = new PelnotraAds();

    /** Download speed limit in KB per second; -1 turns it off. */
    public int downloadSpeedLimit = -1;

    public static PelnotraAds getInstance() {
        return instance;
    }
}
