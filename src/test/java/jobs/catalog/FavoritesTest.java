/*
 * Tests following and unfollowing a title through FavoritesApi and the details screen against a
 * local server. inLibrary reads the stored in_library flag of title aaa for the rule's service, so
 * each test can compare the local flag with what the server was asked. The first test sets the
 * flag after an answered add and keeps it after an unanswered delete; the second checks the
 * fetched list of followed cids and its empty fallback; the third drives the toggle from
 * PublicationDetailsFragment.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;

import app.catalog6.FavoritesApi;
import app.publications.PublicationDetailsFragment;

import com.evsanor.dravino.android.publications.model.FavoriteStatus;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Follow a publication: mynewspapers AddByCid/DeleteMyNewspaper keep the title's library flag in step with the server.
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times");

    private int inLibrary() {
        try (Cursor c = Catalog.db().rawQuery("SELECT in_library FROM newspapers WHERE cid='aaa' AND service_id=?",
                new String[]{String.valueOf(server.service.id)})) {
            // The result of moveToFirst is not checked; the row is expected from the rule's
            // titles.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void followAndUnfollow() {
        server.rest("rest/mynewspapers/AddByCid", "{}");
        // blockingAwait waits for the completable, so the request and the flag update are done
        // before the asserts.
        new FavoritesApi().setFavorite(server.service, "aaa", true).blockingAwait();
        assertEquals("cid=aaa", server.paths("mynewspapers/AddByCid").get(0).query);
        assertEquals(1, inLibrary());

        // No reply to the delete: the title stays followed.
        Throwable error = new FavoritesApi().setFavorite(server.service, "aaa", false).blockingGet();
        assertNotNull(error);
        assertEquals(1, server.paths("mynewspapers/DeleteMyNewspaper").size());
        assertEquals(1, inLibrary());
    }

    @Test
    public void followedCidsOfTheServer() {
        server.rest("rest/mynewspapers/GetMyNewspapers", "[{\"CID\":\"aaa\"},{\"CID\":\"zzz\"}]");
        assertEquals(List.of("aaa", "zzz"), new FavoritesApi().getFavorites(server.service, "EU").blockingGet());
        assertEquals("region=EU", server.paths("GetMyNewspapers").get(0).query);
        // A reply that is not a list yields an empty list rather than an error, and a null region
        // is accepted.
        server.rest("rest/mynewspapers/GetMyNewspapers", "{\"error\":1}");
        assertEquals(List.of(), new FavoritesApi().getFavorites(server.service, null).blockingGet());
    }

    @Test
    public void followFromTheDetailsNamesTheTitle() {
        // The details screen also asks for the current account, so that request gets an empty
        // reply.
        server.rest("rest/v1/accounts/current", "{}");
        server.rest("rest/mynewspapers/AddByCid", "{}");
        Bundle args = new Bundle();
        // new_order_cid selects the title and service_name names its service.
        args.putString("new_order_cid", "aaa");
        args.putString("service_name", server.service.name);
        PublicationDetailsFragment details = PublicationDetailsFragment.Companion.newInstance(args);
        Host.show(details);
        assertTrue(Host.await(() -> details.viewModel.currentNewspaper.getValue() != null));
        details.viewModel.toggleFavorite();
        // Waits for the status that asks for a notice, the one produced by the toggle.
        assertTrue(Host.await(() -> details.viewModel.favoriteStatus.getValue() != null && details.viewModel.favoriteStatus.getValue().getShowNotification()));
        FavoriteStatus status = details.viewModel.favoriteStatus.getValue();
        assertTrue(status.isFavorite());
        assertEquals("Alpha Times", status.getNewspaperTitle());
    }
}
