/*
 * Post-processes a freshly loaded list of issues before it reaches MyLibraryViewModel. It fills in
 * missing page and section counts from each issue's stored page size, derives the view model's
 * page dimensions from an issue with both counts while either dimension is still zero, and saves
 * the height to preferences. It then records the batch in loadedItems and, when every item shares
 * one cid, may put that cid's catalog publication in front. The result is either the input list
 * itself or a new list that starts with the publication.
 */
package app.library2;

import com.evsanor.dravino.android.core.catalog.Publication2;
import app.di.AppContainerKt;
import app.issue2.Issue;
import wg.ArticleItem;
import pages.Page;
import app.issue.PageRect;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LibraryItemsProcessor extends Lambda implements Function1 {
    public final MyLibraryViewModel viewModel;

    public LibraryItemsProcessor(MyLibraryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every element is cast to Issue here and in the cid and date loops, so the list must hold
        // only Issue instances.
        List items = (List) p1;
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Issue issue = (Issue) iterator.next();
            // A zero in either count means unknown. Both are then taken from the stored page size,
            // and they stay zero if none is found.
            if (issue.pageCount == 0 || issue.sectionCount == 0) {
                PageRect pageSize = Page.loadSize(issue);
                if (pageSize != null) {
                    // The page rect's width becomes pageCount and its height becomes sectionCount.
                    issue.pageCount = pageSize.width;
                    issue.sectionCount = pageSize.height;
                }
            }

            // The page size is calculated only until both dimensions are known
            if (issue.pageCount != 0 && issue.sectionCount != 0 &&
                (viewModel.pageWidth == 0 || viewModel.pageHeight == 0)) {
                int previousWidth = viewModel.pageWidth;
                // Float division keeps the ratio before it is scaled by the current width; for
                // example, sectionCount 4, pageCount 2 and width 300 give a height of 600.
                viewModel.pageHeight = (int) ((float) issue.sectionCount / issue.pageCount * previousWidth);
                double maxHeight = 0 * 0.5d;
                if ((double) viewModel.pageHeight > maxHeight) {
                    viewModel.pageWidth = (int) (maxHeight / viewModel.pageHeight * previousWidth);
                    viewModel.pageHeight = (int) maxHeight;
                }

                // The height is written to preferences every time this branch runs, once per issue
                // that qualifies.
                AppContainerKt.getComponent().getUserSettings().preferences.edit().putInt("publications_last_calculated_height", viewModel.pageHeight).apply();
            }
        }

        // The batch goes into loadedItems before any publication is added, so loadedItems never
        // holds the catalog entry.
        viewModel.loadedItems.addAll(items);
        HashSet seenCids = new HashSet<>();
        ArrayList distinctItems = new ArrayList<>();
        Iterator cidIterator = items.iterator();

        // This keeps the first item for each cid. Only the count is used below: exactly one means
        // all items share a cid, and an empty list gives zero and is returned unchanged.
        while (cidIterator.hasNext()) {
            Object element = cidIterator.next();
            if (seenCids.add(((Issue) element).getCid())) {
                distinctItems.add(element);
            }
        }

        if (distinctItems.size() == 1) {
            Object firstIssue = null;
            Iterator issueIterator = items.iterator();
            while (issueIterator.hasNext()) {
                Object element = issueIterator.next();
                // ArticleItem entries are skipped when choosing the issue whose cid is looked up.
                if (!(element instanceof ArticleItem)) {
                    firstIssue = element;
                    break;
                }
            }

            Issue issue = (Issue) firstIssue;
            Publication2 publication = null;
            if (issue != null) {
                String cid = issue.getCid();
                if (cid != null) {
                    // If the cid is null or unknown to the catalog, nothing is prepended.
                    publication = AppContainerKt.getComponent().getPublicationsCatalog().findPublication(null, cid);
                }
            }

            if (publication != null) {
                Object newerIssue = null;
                Iterator dateIterator = items.iterator();
                while (dateIterator.hasNext()) {
                    Object element = dateIterator.next();
                    // The publication is prepended only when every item is older than its
                    // issueDate. For example, item times 100 and 200 against an issueDate of 300
                    // yield [publication, item, item], while any item at 300 or later returns the
                    // list unchanged.
                    if (((Issue) element).getMetadata().getDate().getTime() >= publication.issueDate.getTime()) {
                        newerIssue = element;
                        break;
                    }
                }
                if (newerIssue != null) {
                    return items;
                }

                ArrayList withPublication = new ArrayList<>();
                withPublication.add(publication);
                withPublication.addAll(items);
                // This path returns a new list; every other path returns the input list itself.
                return kotlin.collections.CollectionsKt.toList(withPublication);
            }
            return items;
        }
        return items;
    }
}
