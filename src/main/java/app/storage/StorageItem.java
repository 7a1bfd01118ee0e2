package app.storage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entry of the storage screen that keeps the data it has cached for its location, by key. Its
 * clear button (app.account.details.ClickHandler, id 8 and up) empties that cache.
 */
public class StorageItem {
    public final Map<String, Object> cache = new LinkedHashMap<>();
}
