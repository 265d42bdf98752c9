package com.garleno.sdk.ad;

import com.garleno.sdk.AdType;
import com.garleno.sdk.core.model.AdModel;

import java.util.List;

/**
 * Base ad entry wrapping a model of type T. getAdType reads the wrapped model, so data must be
 * set.
 */
public abstract class AdItem<T extends AdModel> {
    T data;

    public T getData() {
        return data;
    }

    public abstract List<String> getUrls();

    public AdType getAdType() {
        return data.getAdType();
    }
}
