/*
 * Mutable container of a raw item list that starts empty.
 */
package app.profile2;

import java.util.ArrayList;

public final class ProfileList {
    public ArrayList items = new ArrayList();
}
