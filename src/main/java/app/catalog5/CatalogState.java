package app.catalog5;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.OrderHelper;
import config.NotificationTitlesItem;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Mutable state of a catalog list: service, newspapers, sections and flags.
 */
public final class CatalogState {

    /**
     * Catalog section with a title, an item count, items and a type.
     */
    public static final class Section2 {
        /**
         * Kind of a catalog section.
         */
        public enum SectionType {SUPPLEMENTS, LATEST_ISSUES}

        /**
         * Creates a catalog section of the given type.
         * @param type section kind
         */
        public Section2(SectionType type) {
            this.type = type;
        }

        /**
         * count is stored apart from items, and nothing in this class keeps the two equal.
         */
        public int count;
        public ArrayList items = new ArrayList();
        public String title;
        public SectionType type;
    }

    /**
     * history, newspapers and sections start null. allNewspapers and favorites start as empty
     * lists.
     */
    public LinkedList history;
    public List<Publication2> allNewspapers = new ArrayList();
    public boolean initialized;
    public NotificationTitlesItem callback;
    public Publication2 currentNewspaper;
    public Service service;
    public Publication2 selectedNewspaper;
    /**
     * Starts as a fresh OrderState rather than null.
     */
    public OrderHelper.OrderState loadingState = new OrderHelper.OrderState();
    public boolean refreshing;
    public int selectedIndex;
    public boolean filtered;
    public ArrayList newspapers;
    public ArrayList sections;
    public ArrayList favorites = new ArrayList();
}
