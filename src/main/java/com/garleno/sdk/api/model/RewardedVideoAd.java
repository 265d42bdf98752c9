package com.garleno.sdk.api.model;

import com.garleno.sdk.core.model.CompositeAdModel;

/**
 * A video ad whose prepared video rewards when watched to the end.
 */
public class RewardedVideoAd extends CompositeAdModel {
}
