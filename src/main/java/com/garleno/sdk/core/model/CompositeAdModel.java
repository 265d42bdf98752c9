package com.garleno.sdk.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ad with a card page (the fallback ad) and, for video ads, a video.
 */
public class CompositeAdModel extends AdModel {

    @SerializedName("fallbackAd")
    private Page fallbackAd;

    @SerializedName("video")
    private Video video;

    public Page getFallbackAd() {
        return fallbackAd;
    }

    public Video getVideo() {
        return video;
    }

    public static class Page implements Serializable {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Video implements Serializable {

        @SerializedName("url")
        private String url;

        /**
         * Seconds the video runs; closing it earlier skips it.
         */
        @SerializedName("duration")
        private int duration;

        private boolean rewarded;

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }

        public boolean isRewarded() {
            return rewarded;
        }

        /**
         * Makes the video reward when it is watched to the end.
         */
        public void prepare() {
            rewarded = true;
        }
    }
}
