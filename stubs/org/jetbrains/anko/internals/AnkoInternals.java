// Stand-in for Anko's start-activity helper (startActivity<T>(vararg pairs) calls
// AnkoInternals.internalStartActivity; Anko is not served): starts the activity with the pairs as
// String extras, the only kind its callers pass.
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> param : params) {
            intent.putExtra(param.getFirst(), (String) param.getSecond());
        }
        ctx.startActivity(intent);
    }
}
