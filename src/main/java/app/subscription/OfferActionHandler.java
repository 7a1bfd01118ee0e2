package app.subscription;

import java.util.Collection;

import profile.ProfileEffect;

/**
 * Base for the shared action singletons. Only setMembers does anything by default.
 */
public abstract class OfferActionHandler {
    // No-op by default.
    public void addMember(ProfileEffect offer) {
    }

    // No-op by default.
    public void moveMember(ProfileEffect currentOffer, ProfileEffect userOffer) {
    }

    /** Passes the collection on to the member. */
    public void setMembers(ProfileEffect member, Collection members) {
        member.setMembers(members);
    }
}
