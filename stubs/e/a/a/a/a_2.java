// Stand-in for Anko's start-activity helper (startActivity<T>(vararg pairs); Anko is not served):
// starts the activity with the pairs as String extras, the only kind its callers pass.
package e.a.a.a;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class a_2 {
    private a_2() {
    }

    public static void b(Context ctx, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> param : params) {
            intent.putExtra(param.getFirst(), (String) param.getSecond());
        }
        ctx.startActivity(intent);
    }
}
