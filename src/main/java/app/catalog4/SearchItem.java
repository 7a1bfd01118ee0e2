/*
 * Models the entries of a search list: header markers, and named entries for history, trending and
 * story-suggestion results. The three header kinds are each a single shared INSTANCE that compares
 * by identity. Each named kind keeps its text in its own field, and its getName, equals, hashCode
 * and toString read that field. Equality also requires the same final subclass, so a HistoryItem
 * and a TrendingItem with equal text never compare equal.
 */
package app.catalog4;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchItem {
    /**
     * Adds no members; the three header kinds below extend it.
     */
    public static class SearchHeader extends  SearchItem {
    }

    public static final class HistoryItem extends NamedItem {
        public final String historyName;
        public HistoryItem(String searchTerm) {
            super(searchTerm);
            // The text is held twice, in NamedItem.name through super and in historyName; the
            // overrides read only historyName.
            this.historyName = searchTerm; }
        @Override
        public String getName() {
            return this.historyName;}

        @Override
        public String toString(){
            return "HistoryItem(name=" + this.historyName + ')';
        }

        @Override
        public boolean equals(Object object){
            if (this == object) {
                return true;
            }
            if (object instanceof HistoryItem) {
                // Intrinsics.areEqual accepts null names, but hashCode dereferences the name, so
                // items kept in hashed collections need non-null text.
                if (Intrinsics.areEqual(this.historyName, ((HistoryItem) object).historyName)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public int hashCode(){
            return this.historyName.hashCode();
        }
    }

    /**
     * Base for the named kinds. It defines no equals, so a plain NamedItem compares by identity.
     */
    public static class NamedItem extends SearchItem {
        public final String name;
        public NamedItem(String name) {
            this.name = name;}
        public  String getName() {
            return this.name;}
    }

    public static final class StorySuggestionHeader extends SearchHeader {
        public static final StorySuggestionHeader INSTANCE = new StorySuggestionHeader();
    }

    public static final class HistoryHeader extends SearchHeader {
        public static final HistoryHeader INSTANCE = new HistoryHeader();
    }

    public static final class TrendingItem extends NamedItem {
        public final String trendingName;
        /**
         * Private, so code outside SearchItem builds trending items from JSON through the public
         * constructor below.
         */
        private TrendingItem(String asString) {
            super(asString);
            this.trendingName = asString;}

        public TrendingItem(com.google.gson.JsonObject jsonObject) {
            this(SearchItem.TrendingItem.readName(jsonObject));
        }

        /**
         * Reads the "name" member as a string, so {"name":"maps"} gives trendingName "maps". If
         * the member is missing, get returns null and the call throws NullPointerException.
         */
        private static String readName(JsonObject jsonObject) {
            var asString = jsonObject.get("name").getAsString();
            return asString;
        }

        @Override
        public String getName() {
            return trendingName;}

        @Override
        public boolean equals(Object object){
            if (this == object) {
                return true;
            }
            if (object instanceof SearchItem.TrendingItem) {
                if (Intrinsics.areEqual(this.trendingName, ((SearchItem.TrendingItem) object).trendingName)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode(){
            return this.trendingName.hashCode();}

        @Override
        public String toString(){
            // Produces text such as TrendingItem(name=maps).
            return "TrendingItem(name=" + this.trendingName + ')';
        }
    }

    public static final class TrendingHeader extends SearchHeader {
        public static final TrendingHeader INSTANCE = new TrendingHeader();

    }

    public static final class StorySuggestionItem extends NamedItem {
        public final String suggestionName;
        public StorySuggestionItem(String suggestion) {
            super(suggestion);
            suggestionName = suggestion;}

        @Override
        public String getName() {
            return this.suggestionName;
        }

        @Override
        public boolean equals(Object object){
            if (this == object) {
                return true;
            }
            if (object instanceof SearchItem.StorySuggestionItem) {
                if (Intrinsics.areEqual(this.suggestionName, ((StorySuggestionItem) object).suggestionName)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode(){
            return this.suggestionName.hashCode();}

        @Override
        public String toString(){
            return "StorySuggestionItem(name=" + this.suggestionName + ')';
        }
    }
}
