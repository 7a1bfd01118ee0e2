/*
 * Events sent to the search view model: a singleton dismiss request and a query carrying the
 * current text. The query type compares by its text.
 */
package app.search;

import app.handlers.EventHelpers;

import strings.StringBuilders;

import viewmodel.ViewModelEvent;

import kotlin.jvm.internal.Intrinsics;

public interface SearchIntent extends ViewModelEvent {

    public static final class Dismiss implements SearchIntent {
        public static final Dismiss INSTANCE = new Dismiss();

    }

    public static final class SearchQuery implements SearchIntent {
        /**
         * Text from the search field; hashCode needs it to be non-null, while equals also handles
         * null.
         */
        public final String query;

        public SearchQuery(String query) {
            this.query = query;
        }

        /**
         * The printed label reads SearchCharacter, not SearchQuery.
         */
        @Override
        public final String toString() {
            return EventHelpers.appendSeparated(StringBuilders.create("SearchCharacter(query="), this.query, ')');
        }

        @Override
        public final int hashCode() {
            return this.query.hashCode();
        }

        /**
         * Identity returns true at once; otherwise two queries are equal when their texts are
         * equal, checked null-safely.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SearchQuery)) {
                    return false;
                }
                SearchQuery searchQuery = (SearchQuery) obj;
                if (!Intrinsics.areEqual(this.query, searchQuery.query)) {
                    return false;
                }
            }
            return true;
        }

    }
}
