/*
 * Parses a catalogue XML tree into shared maps and a publication list, then rewrites this
 * catalog's stored data from them in one database transaction. The constructor receives the maps
 * and the list by reference, and invoke both fills them and reads them back, so entries already
 * present are written too. Three kinds of catalogueView child are read: details give publications,
 * categories give ordered categories under a default parent, and sections give ordered cid lists.
 * The cid index grows as cids are first met across details and sections, and that index later
 * becomes each publication's stored position. The returned value is the same entries list.
 */
package com.evsanor.dravino.android.core.catalog;

import android.database.sqlite.SQLiteDatabase;

import app.catalog4.Category;
import app.catalog4.ParseState;

import app.db.CatalogRepository;
import app.db.CatalogWriter;
import app.db.EditionWriter;
import app.db.NewspaperCategoriesTable;
import app.db.SupplementLinker;

import app.di.AppContainer;

import xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument function object: invoke takes an XmlNode, or null, and returns the entries list.
 */
public final class CatalogImporter extends Lambda implements Function1 {
    /**
     * Categories from the categories blocks, keyed by category id; a later category with the same
     * id replaces the earlier one.
     */
    public final HashMap<String, Category> categories;
    public final CatalogUpdater catalog;
    /**
     * Publications parsed from details blocks; appended to, never cleared here, and returned by
     * invoke.
     */
    public final List<CustomCatalog.Publication2> entries;
    public final Category defaultCategory;
    /**
     * Sections keyed by title; a repeated title replaces the earlier section but still uses up an
     * order number.
     */
    public final HashMap<String, ParseState> sections;
    /**
     * Maps each cid to its position, taken from the map's size when the cid is first added, so
     * positions run 0, 1, 2 in first-seen order.
     */
    public final HashMap<String, Integer> idIndex;

    public CatalogImporter(HashMap<String, Category> hashMap, HashMap<String, ParseState> hashMap2, CatalogUpdater customCatalog, List<CustomCatalog.Publication2> list, Category category, HashMap<String, Integer> hashMap3) {
        super(1);
        this.categories = hashMap;
        this.sections = hashMap2;
        this.catalog = customCatalog;
        this.entries = list;
        this.defaultCategory = category;
        this.idIndex = hashMap3;
    }

    /**
     * With a null node the parsing is skipped, but the stored catalog data is still deleted and
     * rewritten from whatever the maps and list already hold.
     */
    @Override
    public final Object invoke(Object obj) {
        int i;
        int i2;
        XmlNode xmlNode = (XmlNode) obj;
        if (xmlNode != null) {
            List<XmlNode> list = null;
            // A missing catalogueView child gives an empty loop, not an error.
            XmlNode findChild = xmlNode.findChild("catalogueView");
            if (findChild != null) {
                list = findChild.children;
            }
            int i3 = 0;
            int i4 = 0;
            for (XmlNode xmlNode2 : (List<XmlNode>) (list == null ? EmptyList.INSTANCE : list)) {
                String str = xmlNode2.tag;
                if (str != null) {
                    // The tag's hash selects a branch and equals then confirms the exact name; any
                    // other tag is skipped.
                    int hashCode = str.hashCode();
                    if (hashCode != 947936814) {
                        if (hashCode != 1296516636) {
                            if (hashCode != 1557721666) {
                                continue;
                            } else if (str.equals("details")) {
                                List<XmlNode> arrayList = xmlNode2.children;
                                HashMap<String, Integer> hashMap = this.idIndex;
                                List<CustomCatalog.Publication2> list2 = this.entries;
                                for (XmlNode xmlNode3 : arrayList) {
                                    String value = xmlNode3.getChild("maincid").value;
                                    // A cid already indexed, for example by an earlier sections
                                    // block, keeps its first position.
                                    if (!hashMap.containsKey(value)) {
                                        hashMap.put(value, Integer.valueOf(hashMap.size()));
                                    }
                                    String value2 = xmlNode3.getChild("tag").value;
                                    String value3 = xmlNode3.getChild("categories").value;
                                    // Comma lists here drop empty pieces, so "a,,b" gives [a, b]
                                    // and an empty value gives an empty list.
                                    Iterable split = kotlin.text.StringsKt.split(value3, new String[]{","}, false, 0);
                                    ArrayList arrayList2 = new ArrayList();
                                    for (Object next : split) {
                                        if (!(((String) next).length() == 0)) {
                                            arrayList2.add(next);
                                        }
                                    }
                                    String value4 = xmlNode3.getChild("supplements").value;
                                    Iterable split2 = kotlin.text.StringsKt.split(value4, new String[]{","}, false, 0);
                                    ArrayList arrayList3 = new ArrayList();
                                    for (Object next2 : split2) {
                                        if (!(((String) next2).length() == 0)) {
                                            arrayList3.add(next2);
                                        }
                                    }
                                    String value5 = xmlNode3.getChild("editions").value;
                                    Iterable split3 = kotlin.text.StringsKt.split(value5, new String[]{","}, false, 0);
                                    ArrayList arrayList4 = new ArrayList();
                                    for (Object next3 : split3) {
                                        if (!(((String) next3).length() == 0)) {
                                            arrayList4.add(next3);
                                        }
                                    }
                                    String value6 = xmlNode3.getChild("night_edition").value;
                                    list2.add(new CustomCatalog.Publication2(value, value2, arrayList2, arrayList3, arrayList4, value6));
                                }
                            }
                        } else if (str.equals("categories")) {
                            for (XmlNode xmlNode4 : xmlNode2.children) {
                                String value7 = xmlNode4.getChild("title").value;
                                String value8 = xmlNode4.getChild("id").value;
                                Map map = this.categories;
                                Category category = new Category(value8, value7);
                                CatalogUpdater customCatalog = this.catalog;
                                Category category2 = this.defaultCategory;
                                // The counter is raised before use and lives outside the tag loop,
                                // so categories are numbered from 1 in document order across all
                                // categories blocks.
                                i3++;
                                category.setOrder(i3);
                                // The category's timestamp carries the catalog's service id, as
                                // with the section categories written below.
                                category.timestamp = customCatalog.service.id;
                                category.setParent(category2);
                                map.put(value8, category);
                            }
                        } else {
                            continue;
                        }
                    } else if (str.equals("sections")) {
                        for (XmlNode xmlNode5 : xmlNode2.children) {
                            String value9 = xmlNode5.getChild("title").value;
                            String value10 = xmlNode5.getChild("content").value;
                            // Unlike the details lists, this split keeps empty pieces.
                            List split4 = kotlin.text.StringsKt.split(value10, new String[]{","}, false, 0);
                            Map map2 = this.sections;
                            long j = this.catalog.service.id;
                            i = i4 + 1;
                            // Sections are numbered from 0 in document order; that number later
                            // becomes the saved category position.
                            map2.put(value9, new ParseState(value9, value9, i4, split4));
                            HashMap<String, Integer> hashMap2 = this.idIndex;
                            // Cids not yet indexed are collected first and indexed afterwards,
                            // each taking the next free position.
                            ArrayList arrayList5 = new ArrayList();
                            for (Object next4 : split4) {
                                if (!hashMap2.containsKey((String) next4)) {
                                    arrayList5.add(next4);
                                }
                            }
                            HashMap<String, Integer> hashMap3 = this.idIndex;
                            for (String id : (ArrayList<String>) arrayList5) {
                                hashMap3.put(id, Integer.valueOf(hashMap3.size()));
                            }
                            i4 = i;
                        }
                    } else {
                        continue;
                    }
                }
            }
            // Released once every block has been copied out, before any database work.
            xmlNode.release();
        }
        SQLiteDatabase writableDatabase = AppContainer.getExistingInstance().databaseHelper.getWritableDatabase();
        NewspaperCategoriesTable categoriesTable = new NewspaperCategoriesTable();
        try {
            // Everything from the delete onward is one transaction, so a failure leaves the
            // previously stored catalog in place.
            writableDatabase.beginTransaction();
            CatalogUpdater catalog = this.catalog;
            CustomCatalog.deleteCustomCatalogData(catalog, writableDatabase);
            Iterable<ParseState> values = this.sections.values();
            CatalogUpdater customCatalog2 = this.catalog;
            for (ParseState parseState : values) {
                String str2 = parseState.title;
                Category category3 = new Category(str2, str2);
                category3.timestamp = customCatalog2.service.id;
                // Each section is stored as a category named by its title, and its cids are filed
                // under that title with positions 0, 1, 2 in content order.
                CatalogWriter.saveCategory(writableDatabase, category3, parseState.order);
                int i6 = 0;
                for (String insertEntry : parseState.cids) {
                    categoriesTable.insertEntry(writableDatabase, customCatalog2.service.id, parseState.title, i6, insertEntry);
                    i6++;
                }
            }
            Iterable<Category> values2 = this.categories.values();
            HashMap<String, ParseState> hashMap4 = this.sections;
            for (Category category4 : values2) {
                // Categories are placed after the sections by adding the section count: with two
                // sections saved at 0 and 1, the category numbered 1 is saved at 3.
                CatalogWriter.saveCategory(writableDatabase, category4, category4.getOrder() + hashMap4.values().size());
            }
            CatalogRepository bookmarkService = new CatalogRepository();
            Iterable<CustomCatalog.Publication2> iterable2 = this.entries;
            CatalogUpdater customCatalog3 = catalog;
            HashMap<String, Integer> hashMap5 = this.idIndex;
            HashMap<String, Category> hashMap6 = this.categories;
            for (CustomCatalog.Publication2 entry : iterable2) {
                Long l = customCatalog3.service.id;
                String str3 = entry.cid;
                Integer num = hashMap5.get(str3);
                // A cid missing from the index is stored with the largest int as its position.
                if (num == null) {
                    num = Integer.MAX_VALUE;
                }
                bookmarkService.insertPublication(writableDatabase, l, str3, num.intValue());
                Iterator<String> it = entry.supplements.iterator();
                int i7 = 0;
                while (it.hasNext()) {
                    String str4 = it.next();
                    i = i7 + 1;
                    bookmarkService.insertSupplement(writableDatabase, customCatalog3.service.id, str4, i7);
                    // Each supplement is stored with its position in the entry's list and linked
                    // to the entry's cid.
                    SupplementLinker.link(writableDatabase, customCatalog3.service.id, entry.cid, str4);
                    i7 = i;
                }
                for (String str5 : entry.categories) {
                    Category category5 = hashMap6.get(str5);
                    String str6 = category5 != null ? category5.getName() : null;
                    // A category id not in the map is filed under an empty name with order 0.
                    if (str6 == null) {
                        str6 = "";
                    }
                    Category category6 = hashMap6.get(str5);
                    int order = category6 != null ? category6.getOrder() : 0;
                    categoriesTable.insertEntry(writableDatabase, customCatalog3.service.id, str6, order, entry.cid);
                }
                Iterator<String> it2 = entry.editions.iterator();
                int i8 = 0;
                while (it2.hasNext()) {
                    String str7 = it2.next();
                    i2 = i8 + 1;
                    // Editions are stored with their position in the entry's list.
                    EditionWriter.INSTANCE.insert(writableDatabase, customCatalog3.service.id, str7, entry.cid, i8);
                    i8 = i2;
                }
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            timber.log.Timber.Forest.d(e);
        } finally {
            writableDatabase.endTransaction();
        }
        return this.entries;
    }
}
