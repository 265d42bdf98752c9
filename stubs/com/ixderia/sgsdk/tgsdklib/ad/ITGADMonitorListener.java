// Stand-in for the mediation core's ITGADMonitorListener (complete, award, skip and fetch-failure events).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADComplete(String scene, String name);

    void onADAward(boolean couldReward, String name);

    void onADSkip(String name);

    void onADFetchFailed(String name, String error);
}
