package profile;

import java.util.Collection;

/** A member of an offer group: it is handed the collection of the group's members. */
public interface ProfileEffect {
    void setMembers(Collection members);
}
