// Stand-in for the mediation core's TGSDKADFlow: priced placements per network name.
package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.HashMap;
import java.util.List;

public class TGSDKADFlow {
    public HashMap<String, List<AdFlow>> adflow = new HashMap<>();

    public static class AdFlow {
        public TGAdType type;
        public String placement;

        public AdFlow(TGAdType type, String placement) {
            this.type = type;
            this.placement = placement;
        }
    }
}
