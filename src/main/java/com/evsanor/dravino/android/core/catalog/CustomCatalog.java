package com.evsanor.dravino.android.core.catalog;

import android.database.sqlite.SQLiteDatabase;

import app.db.CatalogRepository;
import app.db.CatalogWriter;
import app.db.EditionWriter;
import app.db.NewspaperCategoriesTable;
import app.db.SupplementLinker;

import java.util.Collections;
import java.util.List;

/** A service's custom catalog: its events, its entries and the rows CatalogImporter stores. */
public final class CustomCatalog {
    private CustomCatalog() {
    }

    /**
     * Deletes the custom catalogue rows of the catalog's service (CatalogImporter rewrites them),
     * creating the tables first.
     */
    public static void deleteCustomCatalogData(CatalogUpdater catalog, SQLiteDatabase db) {
        String[] service = {String.valueOf(catalog.service.id)};
        db.execSQL(CatalogRepository.TITLES_SQL);
        db.execSQL(CatalogRepository.SUPPLEMENTS_SQL);
        db.execSQL(CatalogWriter.TABLE_SQL);
        db.execSQL(NewspaperCategoriesTable.TABLE_SQL);
        db.execSQL(SupplementLinker.TABLE_SQL);
        db.execSQL(EditionWriter.TABLE_SQL);
        db.delete("custom_newspapers", "service_id=?", service);
        db.delete("custom_supplements", "service_id=?", service);
        db.delete("categories", "custom=1 AND service_id=?", service);
        // The titles' own (not custom) categories are CatalogUpdater.importTitles' rows.
        db.delete("newspaper_categories", "service_id=? AND category_id NOT IN (SELECT id FROM categories WHERE custom=0 AND service_id=newspaper_categories.service_id)", service);
        db.delete("newspaper_supplements", "service_id=?", service);
        db.delete("editions", "service_id=?", service);
    }

    /**
     * A publication as a custom catalog lists it (a "details" entry of the catalogueView): its
     * cid, tag, category ids, supplement and edition cids, and the cid of its night edition, empty
     * when it has none. NightEditionManager keeps and saves these (as JSON) to map a cid to its
     * night edition.
     */
    public static final class Publication2 {
        public String cid;
        public String tag;
        public List<String> categories = Collections.emptyList();
        public List<String> supplements = Collections.emptyList();
        public List<String> editions = Collections.emptyList();
        public String nightEdition = "";

        public Publication2() {
        }

        public Publication2(String cid, String nightEdition) {
            this.cid = cid;
            this.nightEdition = nightEdition;
        }

        public Publication2(String cid, String tag, List<String> categories, List<String> supplements, List<String> editions, String nightEdition) {
            this(cid, nightEdition);
            this.tag = tag;
            this.categories = categories;
            this.supplements = supplements;
            this.editions = editions;
        }
    }

    /**
     * Posted on the event bus when a catalog has loaded its publications (the freshly fetched
     * list), so listeners such as the night edition manager can refresh from it.
     */
    public static final class CustomCatalogLoadedEvent {
        public final CatalogUpdater catalog;
        public final List publications;

        public CustomCatalogLoadedEvent(CatalogUpdater catalog, List publications) {
            this.catalog = catalog;
            this.publications = publications;
        }
    }
}
