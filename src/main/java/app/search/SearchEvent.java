/*
 * State values of the search view model: singleton markers for reset and started, an error with a
 * message and a retry flag, and a wrapper around a search result. The two data-carrying types
 * compare by value.
 */
package app.search;


import strings.StringBuilders;

import app.publications3.SearchResultState;

import viewmodel.ViewModelState;

import kotlin.jvm.internal.Intrinsics;

public interface SearchEvent extends ViewModelState {

    public static final class Reset implements SearchEvent {
        public static final Reset INSTANCE = new Reset();

    }

    public static final class Started implements SearchEvent {
        public static final Started INSTANCE = new Started();

    }

    /**
     * The message must not be null; canTryAgain tells whether retrying makes sense.
     */
    public static final class SearchError implements SearchEvent {
        public final String error;
        public final boolean canTryAgain;

        public SearchError(String error, boolean canTryAgain) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
            this.canTryAgain = canTryAgain;
        }

        /**
         * Combines the two fields as 31*error.hashCode() + Boolean.hashCode(canTryAgain); for
         * error "a" with retry allowed this is 97*31 + 1231 = 4238.
         */
        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.canTryAgain) + (this.error.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return StringBuilders.create("SearchError(error=").append(this.error).append(", canTryAgain=").append(this.canTryAgain).append(')').toString();
        }

        /**
         * Identity returns true at once; otherwise both the message and the retry flag must match.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SearchError)) {
                    return false;
                }
                SearchError searchError = (SearchError) obj;
                if (!Intrinsics.areEqual(this.error, searchError.error)) {
                    return false;
                }
                if (this.canTryAgain != searchError.canTryAgain) {
                    return false;
                }
            }
            return true;
        }

    }

    public static final class SearchResultProvided implements SearchEvent {
        public final SearchResultState result;

        /**
         * The result must not be null, so hashCode can use it directly.
         */
        public SearchResultProvided(SearchResultState searchResultState) {
            Intrinsics.checkNotNullParameter(searchResultState, "result");
            this.result = searchResultState;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("SearchResultProvided(result=").append(this.result).append(')').toString();
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SearchResultProvided)) {
                    return false;
                }
                SearchResultProvided searchResultProvided = (SearchResultProvided) obj;
                if (!Intrinsics.areEqual(this.result, searchResultProvided.result)) {
                    return false;
                }
            }
            return true;
        }
    }
}
