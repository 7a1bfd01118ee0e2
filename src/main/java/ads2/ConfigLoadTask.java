/*
 * Runs one of two background jobs chosen by kind. Kind 0 reads the repository's saved JSON file,
 * rebuilds an ad unit from each entry of its "config" array, and returns the units grouped by
 * placement. Any other kind syncs the store service against the fragment's active service and
 * returns the store's items. The owner is cast according to kind, so callers must pair kind 0 with
 * an AdsRepository and any other value with a MoreFragment, or the cast throws ClassCastException.
 */
package ads2;

import app.di.AppContainer;
import app.home3.MoreFragment;
import app.io.FileIo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ConfigLoadTask implements Callable {
    /**
     * Selects the job: 0 loads the ad configuration, and any other value runs the store sync.
     */
    public final int kind;
    /**
     * For kind 0 this must be an AdsRepository, and for any other kind a MoreFragment.
     */
    public final Object owner;

    public ConfigLoadTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                AdsRepository adsRepository = (AdsRepository) this.owner;
                Intrinsics.checkNotNullParameter(adsRepository, "this$0");
                ArrayList<AdUnit> arrayList = new ArrayList<>();
                // A missing file surfaces from openFileInput as FileNotFoundException, which call
                // lets propagate as its declared IOException.
                Iterable<JsonElement> configArray = JsonParser.parseString(FileIo.read(adsRepository.context.openFileInput(adsRepository.fileName)).toString())
                        .getAsJsonObject().get("config").getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(configArray, "getAsJsonArray(...)");
                for (JsonElement element : configArray) {
                    JsonObject asJsonObject = element.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(asJsonObject, "getAsJsonObject(...)");
                    Placement.PlacementLookup placementLookup = Placement.Companion;
                    String asString = asJsonObject.get("placement").getAsString();
                    Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                    // An unknown placement id throws NoSuchElementException, which aborts the
                    // whole load rather than skipping the entry.
                    Placement placement = placementLookup.findByPlacement(asString);
                    Position position;
                    // Position is optional, and entries without it count as interstitial, because
                    // InterstitialUnit.toJson never writes a position.
                    if (asJsonObject.has("position")) {
                        Position.PositionLookup positionLookup = Position.Companion;
                        String positionString = asJsonObject.get("position").getAsString();
                        Intrinsics.checkNotNullExpressionValue(positionString, "getAsString(...)");
                        position = positionLookup.findByPosition(positionString);
                    } else {
                        position = Position.INTERSTITIAL;
                    }
                    AdUnit unit;
                    // The unit type is chosen here: inline gives InlineUnit, interstitial at
                    // ARTICLE gives InterstitialUnit, and every other combination gives
                    // BannerUnit, including interstitial at any other placement.
                    if (position == Position.INLINE) {
                        String unitId = asJsonObject.get("unitId").getAsString();
                        Intrinsics.checkNotNullExpressionValue(unitId, "getAsString(...)");
                        int inlinePosition = asJsonObject.get("inlinePosition").getAsInt();
                        unit = new AdUnit.InlineUnit(unitId, placement, position, inlinePosition);
                    } else if (position == Position.INTERSTITIAL && placement == Placement.ARTICLE) {
                        String unitId = asJsonObject.get("unitId").getAsString();
                        Intrinsics.checkNotNullExpressionValue(unitId, "getAsString(...)");
                        int interstitialFirst = asJsonObject.get("interstitialFirst").getAsInt();
                        int interstitialBetween = asJsonObject.get("interstitialBetween").getAsInt();
                        int interstitialPerSession = asJsonObject.get("interstitialPerSession").getAsInt();
                        String sizes = asJsonObject.get("interstitialSizes").getAsString();
                        Intrinsics.checkNotNull(sizes);
                        // For example, "320x480,768x1024" splits into "320x480" and "768x1024",
                        // then into the pairs (320,480) and (768,1024). Each part needs integer
                        // text on both sides of one 'x'; otherwise parseInt or get(1) throws and
                        // the load fails.
                        List<String> sizeStrings = StringsKt.split(sizes, new char[]{','}, false, 0);
                        // The list is presized to the number of size strings, falling back to 10
                        // only for non-collection iterables.
                        ArrayList<Pair<Integer, Integer>> interstitialSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sizeStrings, 10));
                        for (String size : sizeStrings) {
                            List<String> dimensions = StringsKt.split(size, new char[]{'x'}, false, 0);
                            Integer first = Integer.parseInt(dimensions.get(0));
                            Integer second = Integer.parseInt(dimensions.get(1));
                            interstitialSizes.add(new Pair<>(first, second));
                        }
                        unit = new AdUnit.InterstitialUnit(unitId, placement, position, interstitialFirst, interstitialBetween, interstitialPerSession, interstitialSizes);
                    } else {
                        String unitId = asJsonObject.get("unitId").getAsString();
                        Intrinsics.checkNotNullExpressionValue(unitId, "getAsString(...)");
                        unit = new AdUnit.BannerUnit(unitId, placement, position);
                    }
                    arrayList.add(unit);
                }
                // Group the units by placement, keeping their order.
                LinkedHashMap<Placement, List<AdUnit>> map = new LinkedHashMap<>();
                for (AdUnit unit : arrayList) {
                    Placement key = unit.placement;
                    List<AdUnit> group = map.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        map.put(key, group);
                    }
                    group.add(unit);
                }
                return map;
            }
            default: {
                MoreFragment moreFragment = (MoreFragment) this.owner;
                int i = MoreFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // The sync runs before getItems, so the items returned are read after this sync
                // has been done.
                Service service = moreFragment.getServiceManager().getActiveService();
                AppContainer.getExistingInstance().getStoreService().sync(service);
                return AppContainer.getExistingInstance().getStoreService().getItems();
            }
        }
    }
}
