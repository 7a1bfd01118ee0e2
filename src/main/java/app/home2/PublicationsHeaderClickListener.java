package app.home2;

import kotlin.jvm.internal.Intrinsics;

import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication;
import com.evsanor.dravino.android.publications.view.PublicationsHeaderView;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;
import app.catalog5.CatalogState;
import navigation.PageController;

public final class PublicationsHeaderClickListener implements PublicationsHeaderView.HeaderActionListener {
   public final CatalogState.Section2 section;
   public final PublicationOrderFragment owner;
   public final PublicationsHeaderView headerView;
   public final Publication newspaper;

   public PublicationsHeaderClickListener(CatalogState.Section2 var1, PublicationOrderFragment var2, PublicationsHeaderView var3, Publication var4) {
      this.section = var1;
      this.owner = var2;
      this.headerView = var3;
      this.newspaper = var4;
   }

   @Override
   public final void onSeeAllClick() {
      // Only supplement sections react; other section types ignore the click.
      if (this.section.type == CatalogState.Section2.SectionType.SUPPLEMENTS) {
         NewspaperFilter var1 = NewspaperFilterFactory.create();
         PublicationsHeaderView var5 = this.headerView;
         Publication var3 = this.newspaper;
         CatalogState.Section2 var4 = this.section;
         // The header's current title becomes the filter title.
         var1.title = String.valueOf(var5.getTitle());
         if (var3.hasSupplements()) {
            var1.parentNewspaper = var3;
         } else {
            // Otherwise the section's first item becomes the parent, so the section must not be
            // empty.
            var1.parentNewspaper = (Publication)var4.items.get(0);
         }

         // If the name finds no service, the filter keeps whatever service the factory gave it.
         if (var3.getServiceName() != null) {
            Service var2 = AppContainer.getExistingInstance().getServiceManager().findByName(var3.getServiceName());
            if (var2 != null) {
               var1.setService(var2);
            }
         }

         // Lists only the parent's supplements, excluding the parent itself, ordered by rate.
         var1.supplementsOnly = true;
         var1.includeParent = false;
         var1.setSortOrder(NewspaperFilter.SortOrder.Rate);
         PageController var6 = AppContainer.getExistingInstance().getNavigationController();
         Intrinsics.checkNotNull(var6);
         var6.showPublications(this.owner.getDialogRouter(), var1, true, false, false);
      }

   }
}
