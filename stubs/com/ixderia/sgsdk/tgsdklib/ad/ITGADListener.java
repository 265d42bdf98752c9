// Stand-in for the mediation core's ITGADListener (show events an adapter reports).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String scene, String name);

    void onShowFailed(String scene, String name, String error);

    void onADClick(String scene, String name);

    void onADClose(String scene, String name, boolean couldReward);
}
