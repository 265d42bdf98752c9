// Stand-in for the mediation core's TGDatabaseHelper (stored show count), called members only.
package com.ixderia.sgsdk.tgsdklib.database;

public class TGDatabaseHelper {
    private static final TGDatabaseHelper instance = new TGDatabaseHelper();

    public static TGDatabaseHelper getInstance() {
        return instance;
    }

    /** No ad has been shown before in this stand-in. */
    public int getShowADTimes() {
        return 0;
    }
}
