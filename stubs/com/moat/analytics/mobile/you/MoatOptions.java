// Stand-in for Moat's analytics SDK options (not served).
package com.moat.analytics.mobile.you;

public class MoatOptions {
    public boolean loggingEnabled;
}
