package ads2;

import java.util.List;
import java.util.Map;

/**
 * Passes an already grouped placement map straight into the repository cache.
 */
public final class ConfigUpdateHandler extends tr.l implements sr.l {

    public final AdsRepository owner;

    public ConfigUpdateHandler(AdsRepository adsRepository) {
        super(1);
        owner = adsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Map<Placement, List<AdUnit>> config = (Map) obj;
        owner.cache.c(config);
        return fr.n_2.a;
    }
}
