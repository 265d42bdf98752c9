// Stand-in for the ironSource SDK (an ad service, not run here): Placement.
package com.ironsource.mediationsdk.model;

public class Placement {
    public Placement(String name) {
    }
}
