package ads2;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad provider that turns its configuration into ad units per Placement. AdsRepository asks
 * select for each provider and merges what getPlacements returns.
 */
public abstract class AdsService {

    public enum Services {
        /** Google Ad Manager: one banner unit path for the main placement. */
        DFP,
        /** Bannersnack: a list of "placement:position:unitId" entries. */
        BANNERSNACK
    }

    public final Context context;
    public final String config;
    public final ServiceManager serviceManager;

    protected AdsService(Context context, String config, ServiceManager serviceManager) {
        this.context = context;
        this.config = config;
        this.serviceManager = serviceManager;
    }

    /**
     * The provider configurations of this build, read from resources. A provider whose value is
     * empty is turned off.
     */
    public static Map<Services, String> providerConfigs(Context context) {
        EnumMap<Services, String> configs = new EnumMap<>(Services.class);
        configs.put(Services.DFP, context.getString(R.string.ads_dfp_unit_path));
        configs.put(Services.BANNERSNACK, context.getString(R.string.ads_bannersnack_units));
        return configs;
    }

    /**
     * The placement that the DFP unit serves, or null when the resource names no known placement.
     */
    public static Placement mainPlacement(Context context) {
        String id = context.getString(R.string.ads_main_placement);
        for (Placement placement : Placement.values()) {
            if (placement.getPlacement().equals(id)) {
                return placement;
            }
        }
        return null;
    }

    /**
     * Returns the provider for service, or null when its configuration is missing or empty.
     */
    public static AdsService select(Services service, Context context, Map<Services, String> providerConfigs, ServiceManager serviceManager) {
        String config = providerConfigs == null ? null : providerConfigs.get(service);
        if (config == null || config.trim().isEmpty()) {
            return null;
        }
        switch (service) {
            case DFP:
                return new Dfp(context, config.trim(), serviceManager);
            case BANNERSNACK:
                return new Bannersnack(context, config.trim(), serviceManager);
            default:
                return null;
        }
    }

    /**
     * The ad units of this provider by placement. mainPlacement is the placement a single-unit
     * provider serves; providers that list their own placements ignore it.
     */
    public abstract Map<Placement, List<AdUnit>> getPlacements(Placement mainPlacement);

    /** One banner unit at the top of the main placement. */
    static final class Dfp extends AdsService {
        Dfp(Context context, String config, ServiceManager serviceManager) {
            super(context, config, serviceManager);
        }

        @Override
        public Map<Placement, List<AdUnit>> getPlacements(Placement mainPlacement) {
            if (mainPlacement == null) {
                return Collections.emptyMap();
            }
            List<AdUnit> units = new ArrayList<>();
            units.add(new AdUnit.BannerUnit(config, mainPlacement, Position.TOP));
            Map<Placement, List<AdUnit>> result = new HashMap<>();
            result.put(mainPlacement, units);
            return result;
        }
    }

    /**
     * Banner units listed as "placement:position:unitId" entries separated by ";". Entries naming
     * an unknown placement or position, or with a part missing, are skipped.
     */
    static final class Bannersnack extends AdsService {
        Bannersnack(Context context, String config, ServiceManager serviceManager) {
            super(context, config, serviceManager);
        }

        @Override
        public Map<Placement, List<AdUnit>> getPlacements(Placement mainPlacement) {
            Map<Placement, List<AdUnit>> result = new HashMap<>();
            for (String entry : config.split(";")) {
                String[] parts = entry.trim().split(":", 3);
                if (parts.length < 3 || parts[2].isEmpty()) {
                    continue;
                }
                Placement placement = null;
                for (Placement candidate : Placement.values()) {
                    if (candidate.getPlacement().equals(parts[0])) {
                        placement = candidate;
                    }
                }
                Position position = null;
                for (Position candidate : Position.values()) {
                    if (candidate.getPosition().equals(parts[1])) {
                        position = candidate;
                    }
                }
                if (placement == null || position == null) {
                    continue;
                }
                List<AdUnit> units = result.get(placement);
                if (units == null) {
                    units = new ArrayList<>();
                    result.put(placement, units);
                }
                units.add(new AdUnit.BannerUnit(parts[2], placement, position));
            }
            return result;
        }
    }
}
