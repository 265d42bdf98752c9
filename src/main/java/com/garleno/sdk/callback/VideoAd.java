package com.garleno.sdk.callback;

import com.garleno.sdk.AdBase;
import com.garleno.sdk.AdType;

public class VideoAd extends AdBase {
    static final String TAG = "VideoAd";

    public interface VideoListener extends CardAd.CardListener {

        void onVideoSkipped(String id, int videoTimeSec);

        void onVideoEnd(String id);
    }

    VideoListener listener;

    /**
     * Fixes the type as video and ties a VideoHandler to this ad. VideoListener adds skip and end
     * events to CardListener.
     */
    public VideoAd() {
        super();
        adType = AdType.VIDEO;
        handler = new VideoHandler(this);
    }

    /**
     * Sets a listener to get callbacks from the Video Ad.
     *
     * @param listener - VideoListener for the ad.
     */
    public void setListener(VideoListener listener) {
        this.listener = listener;
    }
}
