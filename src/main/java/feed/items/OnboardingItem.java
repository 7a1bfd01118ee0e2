/*
 * A feed item built from JSON that reads a token, used as its key, and an onboarding status code.
 * The code is mapped onto the OnboardingStatus enum by position.
 */
package feed.items;

import com.google.gson.JsonObject;

import app.json.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingItem implements FeedItem {
    public OnboardingStatus onboardingStatus;
    public String token;

    public OnboardingItem(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // This default is overwritten at the end of the constructor.
        this.onboardingStatus = OnboardingStatus.NotCompleted;
        this.token = JsonUtils.getString(json, "token");

        int onboardingStatus = JsonUtils.getInt(json, "data.onboardingStatus", 0);

        // Codes outside 0 to 2 fall back to 0. For example, 5 becomes NotCompleted, while 1 gives
        // Completed and 2 gives Canceled.
        if (onboardingStatus < 0 || onboardingStatus > 2) {
            onboardingStatus = 0;
        }
        this.onboardingStatus = OnboardingStatus.values()[onboardingStatus];
    }

    /**
     * The order of the constants matters. Codes are looked up by ordinal, so reordering them
     * changes how stored codes are read.
     */
    public enum OnboardingStatus {
        NotCompleted,
        Completed,
        Canceled;

        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries<OnboardingStatus> getEntries() {
            return $ENTRIES;
        }
    }

    @Override
    public String getKey() {
        return this.token;
    }

    @Override
    public long getItemId() {
        return hashCode();
    }

    @Override
    public int getType() {
        return 14;
    }
}
