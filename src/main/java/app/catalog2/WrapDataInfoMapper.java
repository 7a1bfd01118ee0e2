/*
 * Pairs a loaded data info list with the publication list given at construction, data info first
 * and the given items second, so the next step receives both together.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class WrapDataInfoMapper extends Lambda implements Function1 {
    public final List<Publication2> $items;

    public WrapDataInfoMapper(List<Publication2> list) {
        super(1);
        this.$items = list;
    }

    @Override
    public final Object invoke(Object p1) {
        List dataInfo = (List) p1;
        return new Pair<>(dataInfo, this.$items);
    }
}
