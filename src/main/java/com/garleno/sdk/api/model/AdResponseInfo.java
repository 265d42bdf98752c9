/*
 * Extras of an ad response read by Gson: an audit tag and a card impression count.
 */
package com.garleno.sdk.api.model;

import com.google.gson.annotations.SerializedName;

public class AdResponseInfo {

    @SerializedName("auditTag")
    private String auditTag;

    @SerializedName("cardImpressions")
    private int cardImpressions;

    public String getAuditTag() {
        return auditTag;
    }

    public int getCardImpressions() {
        return cardImpressions;
    }
}
