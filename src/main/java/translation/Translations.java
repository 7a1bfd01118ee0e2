package translation;

import java.io.Serializable;

/** Article translations offered by the reader. */
public final class Translations {

    private Translations() {
    }

    /**
     * One translation of an article: from its original language into the target language
     * (language codes such as "en"). Travels in fragment arguments, hence Serializable.
     */
    public static final class Translation implements Serializable {

        public final String sourceLanguage;

        public final String targetLanguage;

        public Translation(String sourceLanguage, String targetLanguage) {
            this.sourceLanguage = sourceLanguage;
            this.targetLanguage = targetLanguage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Translation)) return false;
            Translation that = (Translation) other;
            return java.util.Objects.equals(sourceLanguage, that.sourceLanguage)
                    && java.util.Objects.equals(targetLanguage, that.targetLanguage);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(sourceLanguage, targetLanguage);
        }

        @Override
        public String toString() {
            return "Translation(" + sourceLanguage + " -> " + targetLanguage + ")";
        }
    }
}
