/*
 * Value types for player state changes, each a small immutable holder whose equals, hashCode and
 * toString come from its single field. Two instances of the same class with the same field compare
 * equal and hash alike, so a consumer comparing successive states treats BufferingState(true) and
 * another BufferingState(true) as the same. Instances of different classes never compare equal,
 * even when they hold the same value.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import ql.ArticleTransition;

import strings.StringBuilders;

public interface PlayerState {

    public static final class ArticleChangedState implements PlayerState {

        /**
         * equals and hashCode delegate to the event, so this state is only as precise as
         * ArticleTransition's own equality.
         */
        public final ArticleTransition event;

        public ArticleChangedState(ArticleTransition articleEvent) {
            // Rejecting null here is what lets hashCode call event.hashCode without a null check.
            Intrinsics.checkNotNullParameter(articleEvent, "event");
            this.event = articleEvent;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ArticleChangedState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.event, ((ArticleChangedState) obj).event)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.event.hashCode();
        }

        public final String toString() {
            // Prints as ArticleChanged(event=...), without the State suffix, so log searches must
            // use that form.
            StringBuilder c = StringBuilders.newBuilder("ArticleChanged(event=");
            c.append(this.event);
            c.append(')');
            return c.toString();
        }
    }

    public static final class BufferingState implements PlayerState {
        public final boolean isBuffering;

        public BufferingState(boolean z) {
            this.isBuffering = z;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BufferingState)) {
                return false;
            }
            if (this.isBuffering != ((BufferingState) obj).isBuffering) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so this state has only two
            // possible hash values.
            return Boolean.hashCode(this.isBuffering);
        }

        public final String toString() {
            // Prints as Buffering(isBuffering=true) while buffering.
            return "Buffering(isBuffering=" + this.isBuffering + ')';
        }
    }

    public static final class DurationState implements PlayerState {
        public final int value;

        public DurationState(int i) {
            this.value = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DurationState)) {
                return false;
            }
            if (this.value != ((DurationState) obj).value) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Integer.hashCode returns the value itself, so DurationState(90) hashes to 90.
            return Integer.hashCode(this.value);
        }

        public final String toString() {
            return "Duration(value=" + this.value + ')';
        }
    }

    public static final class PlaybackRateState implements PlayerState {
        public final int value;

        public PlaybackRateState(int i) {
            this.value = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof check keeps different state kinds apart, so PlaybackRateState(5)
            // never equals DurationState(5).
            if (!(obj instanceof PlaybackRateState)) {
                return false;
            }
            if (this.value != ((PlaybackRateState) obj).value) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Integer.hashCode(this.value);
        }

        public final String toString() {
            // Prints as PlaybackRateChanged(value=...), a different name from the class.
            return "PlaybackRateChanged(value=" + this.value + ')';
        }
    }

    public static final class TimelineState implements PlayerState {
        public final boolean isEnabled;

        /**
         * No constructor argument sets isEnabled, so every instance is enabled, and any two
         * TimelineState objects are equal and share one hash.
         */
        public TimelineState() {
            this.isEnabled = true;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TimelineState)) {
                return false;
            }
            if (this.isEnabled != ((TimelineState) obj).isEnabled) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Boolean.hashCode(this.isEnabled);
        }

        public final String toString() {
            return "TimelineState(isEnabled=" + this.isEnabled + ')';
        }
    }

    public static final class PlaybackState2 implements PlayerState {
        public final boolean isPlaying;

        public PlaybackState2(boolean z) {
            this.isPlaying = z;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackState2)) {
                return false;
            }
            if (this.isPlaying != ((PlaybackState2) obj).isPlaying) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Boolean.hashCode(this.isPlaying);
        }

        public final String toString() {
            // Prints as PlaybackState(isPlaying=...), without the 2 in the class name.
            return "PlaybackState(isPlaying=" + this.isPlaying + ')';
        }
    }
}
