/*
 * Pushes a ready placement-to-units map unchanged into the repository's cache subject, making it
 * the latest value that subscribers see.
 */
package ads2;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConfigUpdateHandler extends Lambda implements Function1 {

    public final AdsRepository owner;

    public ConfigUpdateHandler(AdsRepository adsRepository) {
        super(1);
        owner = adsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Map<Placement, List<AdUnit>> config = (Map) obj;
        owner.cache.onNext(config);
        return Unit.INSTANCE;
    }
}
