/*
 * Event pairing a profile id with its parsed followers data; both must be non-null or the
 * constructor throws.
 */
package app.events;

import app.profile2.ProfileParser;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFollowers {
    public final ProfileParser followers;
    public final String profileId;

    public ProfileFollowers(String profileId, ProfileParser followers) {
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        Intrinsics.checkNotNullParameter(followers, "followers");
        this.profileId = profileId;
        this.followers = followers;
    }
}
