/*
 * Saves a list of ad units to the repository's file as {"config":[...]} JSON, then publishes the
 * same units, grouped by placement, to the repository cache. invoke writes and closes the stream
 * first, so the cache is updated only after a successful write. Any failure skips the update and
 * is rethrown unchecked.
 */
package ads2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.Charsets;

public final class ConfigSaver extends Lambda implements Function1 {
    public final AdsRepository owner;

    public ConfigSaver(AdsRepository adsRepository) {
        super(1);
        this.owner = adsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            List<AdUnit> config = (List) obj;
            AdsRepository repository = this.owner;
            // Mode 0 is Context.MODE_PRIVATE, so existing file contents are replaced rather than
            // appended to.
            FileOutputStream fileOut = repository.context.openFileOutput(repository.fileName, 0);
            try {
                JsonObject json = new JsonObject();
                JsonArray jsonArray = new JsonArray();
                // The argument must be a non-null list of AdUnit; a null or differently typed
                // argument fails before anything is written.
                Intrinsics.checkNotNull(config);
                for (AdUnit unit : config) {
                    jsonArray.add(unit.toJson());
                }
                json.add("config", jsonArray);
                String string = json.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                byte[] bytes = string.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                fileOut.write(bytes);
            } catch (Throwable thrown) {
                try {
                    throw thrown;
                } finally {
                    CloseableKt.closeFinally(fileOut, thrown);
                }
            }
            CloseableKt.closeFinally(fileOut, null);
            AdsRepository owner = this.owner;
            // Group the units by placement, keeping their order.
            LinkedHashMap<Placement, List<AdUnit>> map = new LinkedHashMap<>();
            for (AdUnit unit : config) {
                Placement key = unit.placement;
                List<AdUnit> group = map.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    map.put(key, group);
                }
                group.add(unit);
            }
            // The map built here has the same shape as the one ConfigLoadTask returns, so a reload
            // from the file gives subscribers the same grouping.
            owner.cache.onNext(map);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // IOException and other checked throwables are rethrown without wrapping; sneakyThrow
            // never returns, and its return type only lets it be used in a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
