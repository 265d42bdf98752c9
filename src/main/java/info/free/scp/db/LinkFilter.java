package info.free.scp.db;

import info.free.scp.bean.ScpLikeModel;
import info.free.scp.bean.ScpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for links
 */
final class LinkFilter extends d.e.b.j implements d.e.a.b_2 {
    /**
     * Each element is cast to ScpLikeModel when matching, so any other type in this list throws
     * ClassCastException.
     */
    final List $links;

    LinkFilter(List list) {
        super(1);
        this.$links = list;
    }

    @Override
    public Object a(Object scpModel) {
        return Boolean.valueOf(matchesLink((ScpModel) scpModel));
    }

    /**
     * True only when the model's link equals some entry's link. An empty list gives false, and the
     * link list is rebuilt on every call.
     */
    public final boolean matchesLink(ScpModel scpModel) {
        Iterable iterable = this.$links;
        ArrayList arrayList = new ArrayList(d.a.h.a(iterable, 10));
        for (ScpLikeModel model : (Iterable<ScpLikeModel>) iterable) {
            arrayList.add(model.getLink());
        }
        return arrayList.contains(scpModel.getLink());
    }
}
