/*
 * Carries out the background part of AppChecker's update check. doAsync calls invoke with its
 * async context, and invoke sets up the version holders. It then passes those holders, together
 * with this action, to an UpdateCallback that is handed to the API client's checkUpdate.
 */
package info.free.scp.storage;

import org.jetbrains.anko.AnkoAsyncContext;

import info.free.scp.service.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class UpdateCheckAction extends Lambda implements Function1 {
    final AppChecker owner;

    UpdateCheckAction(AppChecker appChecker) {
        super(1);
        this.owner = appChecker;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is the async context supplied by doAsync; returning Unit only satisfies the
        // function type.
        startCheck((AnkoAsyncContext) obj);
        return Unit.INSTANCE;
    }

    public final void startCheck(AnkoAsyncContext<AppChecker> receiver) {
        // Mutable holders start at zero and empty strings, and UpdateCallback shares these same
        // version code, version name and description slots.
        final Ref.IntRef versionCode = new Ref.IntRef();
        versionCode.element = 0;
        final Ref.ObjectRef<String> versionName = new Ref.ObjectRef<>();
        versionName.element = "";
        final Ref.ObjectRef<String> description = new Ref.ObjectRef<>();
        description.element = "";
        ApiClient.Companion.getInstance().checkUpdate(new UpdateCallback(this, versionCode, versionName, description));
    }
}
