package languages;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * The languages an article can be read or translated in.
 */
public final class LanguageCatalog {
    private LanguageCatalog() {
    }

    /**
     * One language: its two-letter ISO code, the name shown to the user and any further codes that
     * stand for the same language. Two languages are equal when code and name are.
     */
    public static final class Language {
        public final String name2ISO;
        public final String displayName;
        public final String[] otherCodes;

        public Language(String name2ISO, String displayName, String[] otherCodes) {
            Intrinsics.checkNotNullParameter(otherCodes, "otherCodes");
            this.name2ISO = name2ISO;
            this.displayName = displayName;
            this.otherCodes = otherCodes;
        }

        /** The language's ISO code, as name2ISO. */
        public String getCode() {
            return name2ISO;
        }

        /** The name shown to the user, as displayName. */
        public String getName() {
            return displayName;
        }

        /** True when the code is this language's ISO code or one of its other codes. */
        public boolean hasCode(String code) {
            if (code == null) {
                return false;
            }
            if (code.equalsIgnoreCase(name2ISO)) {
                return true;
            }
            for (String other : otherCodes) {
                if (code.equalsIgnoreCase(other)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Language)) {
                return false;
            }
            Language other = (Language) o;
            return Intrinsics.areEqual(name2ISO, other.name2ISO) && Intrinsics.areEqual(displayName, other.displayName);
        }

        @Override
        public int hashCode() {
            int result = name2ISO != null ? name2ISO.hashCode() : 0;
            return 31 * result + (displayName != null ? displayName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Language(name2ISO=" + name2ISO + ", displayName=" + displayName + ", otherCodes=" + Arrays.toString(otherCodes) + ')';
        }
    }
}
