package info.free.scp.storage;

import org.jetbrains.anko.AnkoAsyncContext;

import info.free.scp.service.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Background body of AppChecker's update check. invoke passes the receiver on and always returns
 * Unit.
 */
final class UpdateCheckAction extends Lambda implements Function1 {
    final AppChecker owner;

    UpdateCheckAction(AppChecker appChecker) {
        super(1);
        this.owner = appChecker;
    }

    @Override
    public Object invoke(Object obj) {
        startCheck((AnkoAsyncContext) obj);
        return Unit.INSTANCE;
    }

    public final void startCheck(AnkoAsyncContext<AppChecker> receiver) {
        // Mutable holders start at zero and empty strings, and UpdateCallback shares these same
        // count, version and description slots.
        final Ref.IntRef updateCount = new Ref.IntRef();
        updateCount.element = 0;
        final Ref.ObjectRef<String> ver = new Ref.ObjectRef<>();
        ver.element = "";
        final Ref.ObjectRef<String> descript = new Ref.ObjectRef<>();
        descript.element = "";
        ApiClient.Companion.getInstance().checkUpdate(new UpdateCallback(this, updateCount, ver, descript));
    }
}
