/*
 * Holds the state of a publication listing: a single-title flag, a thumbnail URL, a newspaper
 * filter, newspaper and issue lists, and a map from string keys to lists of latest issues. The
 * mask constructor fills in defaults. The no-argument constructor and EMPTY both use mask 63,
 * which gives a null URL, the default filter, empty lists and a new map. equals and hashCode cover
 * all six fields, and copyFrom overwrites them from another instance.
 */
package app.publications2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PublicationData {
    public static final PublicationData.Companion Companion = new PublicationData.Companion();
    public static final PublicationData EMPTY = new PublicationData(null, null, null, null, 63);
    public boolean isSingleTitle;
    public String thumbnailUrl;
    public NewspaperFilter filter;
    public List<HubItem.Newspaper> newspapers;
    public List<HubItem.Newspaper> issues;
    public HashMap<String, List<HubItem.Newspaper>> latestIssues;

   public void copyFrom(PublicationData pubdata) {
      // Assigns references, so afterwards both objects share the same lists and map.
      this.thumbnailUrl = pubdata.thumbnailUrl;
      this.filter = pubdata.filter;
      this.newspapers = pubdata.newspapers;
      this.issues = pubdata.issues;
      this.latestIssues = pubdata.latestIssues;
      this.isSingleTitle = pubdata.isSingleTitle;
   }

   public PublicationData() {
      this(null, null,null,null, 63);
   }


   @Override
   public int hashCode() {


      // Only thumbnailUrl is null-checked here. Filter, newspapers, issues and latestIssues must
      // be non-null, which mask 63 ensures at construction.
      return (((((Boolean.hashCode(this.isSingleTitle) * 31 + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode())) * 31
              + this.filter.hashCode()) * 31 + this.newspapers.hashCode()) * 31 + this.issues.hashCode()) * 31 + this.latestIssues.hashCode());
   }

   @Override
   public String toString() {
      return "PublicationData(isSingleTitle=" + this.isSingleTitle + ", thumbnailUrl=" + this.thumbnailUrl + ", filter=" + this.filter +
              ", newspapers=" + this.newspapers + ", issues=" + this.issues + ", latestIssues=" + this.latestIssues + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PublicationData)) {
         return false;
      } else {
         PublicationData that = (PublicationData)other;
         if (this.isSingleTitle != that.isSingleTitle) {
            return false;
         } else if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.filter, that.filter)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newspapers, that.newspapers)) {
            return false;
         } else if (!Intrinsics.areEqual(this.issues, that.issues)) {
            return false;
         } else if (!Intrinsics.areEqual(this.latestIssues, that.latestIssues)) {
            return false;
         } else {
            return true;
         }
      }
   }

    // Each set bit in i replaces the matching argument with its default value
    public PublicationData(String thumbnailUrl, NewspaperFilter filter, List newspapers, List issues, int i) {
        // latestIssues is not a parameter, so it stays null unless bit 32 is set, and bit 1
        // matches no argument. For example, mask 34 (2 + 32) keeps the passed filter and lists,
        // nulls the URL and creates the map.
        HashMap<String, List<HubItem.Newspaper>> latestIssues = null;

        if ((i & 2) != 0) {
            thumbnailUrl = null;
        }
        if ((i & 4) != 0) {
            filter = NewspaperFilterFactory.createDefault();
        }
        if ((i & 8) != 0) {
            newspapers = EmptyList.INSTANCE;
        }
        if ((i & 16) != 0) {
            issues = EmptyList.INSTANCE;
        }
        if ((i & 32) != 0) {
            latestIssues = new HashMap<>();
        }

        // isSingleTitle is not a parameter and always starts false.
        this.isSingleTitle = false;
        this.thumbnailUrl = thumbnailUrl;
        this.filter = filter;
        this.newspapers = newspapers;
        this.issues = issues;
        this.latestIssues = latestIssues;
    }

    public static final class Companion {
    }

}
