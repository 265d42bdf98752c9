/*
 * Kotlin function object that tests whether a ScpModel's link appears among the links of a given
 * list of ScpLikeModel. It returns a Boolean so it can act as a filter predicate.
 */
package info.free.scp.db;

import info.free.scp.bean.ScpLikeModel;
import info.free.scp.bean.ScpModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Filter for links
 */
final class LinkFilter extends Lambda implements Function1 {
    final List likes;

    LinkFilter(List likes) {
        super(1);
        this.likes = likes;
    }

    @Override
    public Object invoke(Object scpModel) {
        return Boolean.valueOf(matchesLink((ScpModel) scpModel));
    }

    /**
     * The link list is rebuilt from likes on each call and searched with equals. With an empty
     * likes list, every model returns false.
     */
    public final boolean matchesLink(ScpModel scpModel) {
        Iterable iterable = this.likes;
        ArrayList links = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ScpLikeModel model : (Iterable<ScpLikeModel>) iterable) {
            links.add(model.getLink());
        }
        return links.contains(scpModel.getLink());
    }
}
