/*
 * Set of view states. Active carries an edit-mode flag and compares by value. Idle exposes one
 * shared instance. Inactive records whether unfollowed profiles exist.
 */
package app.mode;

public abstract class ViewState {
    public static final class Active extends ViewState {
        public final boolean isEditMode;

        public Active(boolean isEditMode) {
            this.isEditMode = isEditMode;
        }

        @Override
        public final String toString() {
            return "Active(isEditMode=" + this.isEditMode + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Active)) return false;
            Active active = (Active) other;
            return this.isEditMode == active.isEditMode;
        }

        @Override
        public final int hashCode() {
            // Hashes exactly like the boolean flag, so two Active states that are equal also share
            // a hash code, as equals requires.
            return Boolean.valueOf(this.isEditMode).hashCode();
        }
    }

    public static final class Idle extends ViewState {
        public static final Idle instance = new Idle();
    }

    /**
     * Inactive does not override equals or hashCode, so two instances with the same flag still
     * compare unequal.
     */
    public static final class Inactive extends ViewState {
        public final boolean hasUnfollowedProfiles;

        public Inactive(boolean hasUnfollowedProfiles) {
            this.hasUnfollowedProfiles = hasUnfollowedProfiles;
        }
    }

}
