/*
 * Combines a fallback entry and, when the model carries a video, a video entry over the same
 * CompositeAdModel. getUrls merges their URL lists, fallback first, and caches the merged list,
 * while getVideoItem and getFallbackItem give callers each part.
 */
package com.garleno.sdk.ad;

import com.garleno.sdk.api.model.AdResponseInfo;
import com.garleno.sdk.api.model.RewardedVideoAd;
import com.garleno.sdk.core.model.CompositeAdModel;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdItem extends AdItem<CompositeAdModel> {


    private VideoAdItem videoItem;
    private FallbackAdItem fallbackItem;
    private ArrayList<String> urls;

    public CompositeAdItem(CompositeAdModel ad, AdResponseInfo info) {
        data = ad;
        fallbackItem = new FallbackAdItem(ad);
        // videoItem stays null when the model has no video, so getVideoItem can return null and
        // getUrls then holds only the fallback URL.
        if (ad.getVideo() != null) {
            videoItem = new VideoAdItem(ad, ad.getVideo().getUrl());
        }
    }

    /**
     * The cast fails at runtime unless the given RewardedVideoAd is also a CompositeAdModel.
     */
    public CompositeAdItem(RewardedVideoAd ad, AdResponseInfo info) {
        this((CompositeAdModel) ad, info);
    }

    @Override
    public List<String> getUrls() {
        // An empty cached list counts as unbuilt and is rebuilt on the next call.
        if (urls == null || urls.isEmpty()) {
            urls = new ArrayList<>();
            urls.addAll(fallbackItem.getUrls());
            if (videoItem != null){
                urls.addAll(videoItem.getUrls());
            }
        }
        return urls;
    }

    public VideoAdItem getVideoItem() {
        return videoItem;
    }

    public FallbackAdItem getFallbackItem() {
        return fallbackItem;
    }
}
