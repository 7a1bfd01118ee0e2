/*
 * Defines the events the player can emit as small immutable value types that share one marker
 * interface. Each type except the singleton RadioIdle carries its payload in public final fields.
 * Each also builds its toString as "Name(field=value)" and overrides equals and hashCode so that
 * events with the same payload compare equal. RadioIdle has no overrides, so its one shared
 * instance is compared by identity. The null rules for equals and hashCode differ between types,
 * so each type is read on its own before it is used as a map key or compared.
 */
package app.player;

import android.graphics.Bitmap;

import java.util.Objects;

import app.issue2.Issue;
import pdf.source.PdfProvider;
import reader.state.ArticleInfo;
import reader.state.ArticleSection;
import reader.state.IssueBuyingRequest;
import reader.state.ArticleItem;
import reader.state.ReadingContext;

public interface ReaderEvent {

    final class RadioIdle implements ReaderEvent {
        /**
         * The only instance; compare with == or equals, which here both mean identity.
         */
        public static final RadioIdle instance = new RadioIdle();
    }

    final class ArticleImageChanged implements ReaderEvent {
        public final Bitmap bitmap;

        public ArticleImageChanged(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final String toString() {
            return new StringBuilder("ArticleImageChanged(bitmap=").append(bitmap).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ArticleImageChanged)) {
                return false;
            }
            ArticleImageChanged other = (ArticleImageChanged) o;
            // Null bitmaps are tolerated: two events with null bitmaps are equal, and hashCode
            // returns 0 for them.
            return Objects.equals(bitmap, other.bitmap);
        }

        @Override
        public final int hashCode() {
            return bitmap == null ? 0 : bitmap.hashCode();
        }
    }

    final class RadioTypeDetected implements ReaderEvent {
        public final ReadingContext dataType;

        public RadioTypeDetected(ReadingContext dataType) {
            this.dataType = dataType;
        }

        @Override
        public final String toString() {
            return new StringBuilder("RadioTypeDetected(dataType=").append(dataType).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RadioTypeDetected)) {
                return false;
            }
            RadioTypeDetected other = (RadioTypeDetected) o;
            // The data type is compared by reference, not through ReadingContext.equals.
            return dataType == other.dataType;
        }

        @Override
        public final int hashCode() {
            // Requires a non-null dataType; a null value throws here, although equals would accept
            // it.
            return dataType.hashCode();
        }
    }

    final class SectionChanged implements ReaderEvent {
        public final ArticleSection section;

        public SectionChanged(ArticleSection section) {
            this.section = section;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SectionChanged(section=").append(section).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SectionChanged)) {
                return false;
            }
            SectionChanged other = (SectionChanged) o;
            return Objects.equals(section, other.section);
        }

        @Override
        public final int hashCode() {
            return section == null ? 0 : section.hashCode();
        }
    }

    final class IssueBuyingRequired implements ReaderEvent {
        public final IssueBuyingRequest request;

        public IssueBuyingRequired(IssueBuyingRequest request) {
            this.request = request;
        }

        @Override
        public final String toString() {
            return new StringBuilder("IssueBuyingRequired(request=").append(request).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IssueBuyingRequired)) {
                return false;
            }
            IssueBuyingRequired other = (IssueBuyingRequired) o;
            // equals tolerates a null request, but hashCode below dereferences it, so hashing
            // needs a non-null request.
            return Objects.equals(request, other.request);
        }

        @Override
        public final int hashCode() {
            return request.hashCode();
        }
    }

    final class ToolbarCurrentPositionLabel implements ReaderEvent {
        public final String value;

        public ToolbarCurrentPositionLabel(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return new StringBuilder("ToolbarCurrentPositionLabel(value=").append(value).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ToolbarCurrentPositionLabel)) {
                return false;
            }
            ToolbarCurrentPositionLabel other = (ToolbarCurrentPositionLabel) o;
            return Objects.equals(value, other.value);
        }

        @Override
        public final int hashCode() {
            // Needs a non-null label; equals accepts null but hashing it throws.
            return value.hashCode();
        }
    }

    /**
     * Bundles the article, its issue, the PDF source and the article info that arrive together
     * when new content loads.
     */
    final class NewRadioData implements ReaderEvent {
        public final ArticleItem radioData;
        public final Issue libraryItem;
        public final PdfProvider pdfController;
        public final ArticleInfo radioItem;

        public NewRadioData(ArticleItem radioData, Issue libraryItem, PdfProvider pdfController, ArticleInfo radioItem) {
            this.radioData = radioData;
            this.libraryItem = libraryItem;
            this.pdfController = pdfController;
            this.radioItem = radioItem;
        }

        @Override
        public final String toString() {
            return new StringBuilder("NewRadioData(radioData=").append(radioData).append(", libraryItem=").append(libraryItem)
                    .append(", pdfController=").append(pdfController).append(", radioItem=").append(radioItem).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NewRadioData)) {
                return false;
            }
            NewRadioData other = (NewRadioData) o;
            // All four fields must be equal for two events to match; the checks stop at the first
            // one that differs.
            if (!Objects.equals(radioData, other.radioData)) {
                return false;
            }
            if (!Objects.equals(libraryItem, other.libraryItem)) {
                return false;
            }
            if (!Objects.equals(pdfController, other.pdfController)) {
                return false;
            }
            return Objects.equals(radioItem, other.radioItem);
        }

        @Override
        public final int hashCode() {
            // Combines the field hashes as ((a*31+b)*31+c)*31+d, with a null field counting as 0
            // except radioData, which must be non-null. Example: hashes 1, 2, 3, 4 give 31, then
            // 1023, then 31806, then 31810; larger values wrap in int arithmetic.
            int result = radioData.hashCode() * 31;
            result = (result + (libraryItem == null ? 0 : libraryItem.hashCode())) * 31;
            result = (result + (pdfController == null ? 0 : pdfController.hashCode())) * 31;
            return result + (radioItem != null ? radioItem.hashCode() : 0);
        }
    }

}
