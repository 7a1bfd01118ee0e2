/*
 * Appends one Profile per element of a JSON array to the caller's list, in array order. Entries
 * already in the list are kept.
 */
package app.profile2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

public final class ProfileParser {
    public boolean hasNextPage;

    public static void parseProfiles(JsonArray jsonArray, List<Profile> outResult) {
        for (JsonElement element : jsonArray) {
            outResult.add(new Profile(element));
        }
    }
}
