/*
 * Drives CollectionEditDialog on a plain AppCompatActivity against canned collection replies. The
 * first test ticks collections and saves them. The second creates, renames and deletes a
 * collection through the label form. open shows the dialog over a collections JSON array and waits
 * for its list to fill. row finds a shown collection row by its name. Feeds.sent reads back each
 * request's method, path and body.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.collections3.CollectionEditDialog;
import app.homefeed.CollectionsAdapter;
import app.issue.Article;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;
import com.google.gson.JsonParser;

import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An article's bookmark dialog: ticked collections saved (v1/articles/{id}/collections/); the label editor creates, renames and deletes (collections/, collections/{id}/). */
@RunWith(RobolectricTestRunner.class)
public class CollectionEditTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void tickedCollectionsAreSaved() {
        Service service = Feeds.service(server);
        // The reply for the save is registered up front; the request goes out only when Done is
        // clicked.
        server.rest("api/v1/articles/a1/collections/", "{\"collections\":[]}");
        CollectionEditDialog dialog = open(service, "[{\"id\":\"readlater\",\"name\":\"Read later\",\"type\":1},{\"id\":\"c2\",\"name\":\"Weekend\",\"type\":2}]");
        row(dialog, "Read later").checkBox.performClick();
        row(dialog, "Weekend").checkBox.performClick();
        // Ticking boxes neither closes the dialog nor saves; saving waits for Done.
        assertTrue(dialog.isShowing());
        dialog.doneButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "PUT", "articles/a1/collections/") != null));
        String body = Feeds.sent(server, "PUT", "articles/a1/collections/").body;
        // Both ids must be in the body; their order is not checked.
        assertTrue(body, body.contains("{\"id\":\"readlater\"}") && body.contains("{\"id\":\"c2\"}"));
    }

    @Test
    public void listCreatesRenamesAndDeletesACollection() {
        Service service = Feeds.service(server);
        // One reply serves the collection list and one serves c7 itself; both name it Weekend.
        server.rest("api/collections/", "{\"items\":[{\"id\":\"c7\",\"name\":\"Weekend\",\"type\":2}]}");
        server.rest("api/collections/c7/", "{\"id\":\"c7\",\"name\":\"Weekend\",\"type\":2}");
        CollectionEditDialog dialog = open(service, "[]");
        // The list's header opens the empty form, which refuses an empty name.
        dialog.collectionList.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, dialog.createLabelView.getVisibility());
        dialog.createLabelButton.performClick();
        // An empty name leaves an error on the input.
        assertNotNull(dialog.labelNameInput.getError());
        // The padding spaces are trimmed: the POST body below carries "Weekend".
        dialog.labelNameInput.getEditText().setText(" Weekend ");
        dialog.createLabelButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "POST", "collections/") != null));
        assertEquals("{\"name\":\"Weekend\",\"isPublic\":false}", Feeds.sent(server, "POST", "collections/").body);

        // A row's name opens its collection in the form, to rename it or delete it.
        assertTrue(Feeds.await(() -> dialog.contentView.isShown() && Feeds.shows(dialog.collectionList, "Weekend")));
        // Opening the row fills the form with c7, so saving "Trips" sends a PUT to
        // collections/c7/.
        row(dialog, "Weekend").nameView.performClick();
        dialog.labelNameInput.getEditText().setText("Trips");
        dialog.createLabelButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "PUT", "collections/c7/") != null));
        // The replies still name c7 Weekend, so after the rename the row is found under that name
        // again.
        assertTrue(Feeds.await(() -> dialog.contentView.isShown() && Feeds.shows(dialog.collectionList, "Weekend")));
        row(dialog, "Weekend").nameView.performClick();
        // Delete asks first; the positive button of the latest dialog confirms it.
        dialog.deleteLabelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "DELETE", "collections/c7/") != null));
        // After the DELETE, the label list shows again and no Weekend row remains.
        assertTrue(Feeds.await(() -> dialog.labelList.isShown() && !Feeds.shows(dialog.collectionList, "Weekend")));
        dialog.dismiss();
    }

    /** The article a1's bookmark dialog over the collections JSON, once its list shows. */
    private static CollectionEditDialog open(Service service, String collections) {
        // setup takes the activity through its lifecycle to a shown state; the theme is set before
        // the dialog is built so the dialog uses it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_Dravino);
        Article article = new Article();
        // The title is set to a1, and the save request path articles/a1/collections/ carries that
        // value.
        article.title = "a1";
        CollectionEditDialog dialog = new CollectionEditDialog(activity, service,
                JsonParser.parseString(collections), new HashSet<>(), article);
        dialog.show();
        assertTrue(Feeds.await(() -> dialog.collectionList.getChildCount() > 0));
        return dialog;
    }

    private static CollectionsAdapter.CollectionViewHolder row(CollectionEditDialog dialog, String name) {
        // Only attached children are searched, so the wanted row must be laid out; the search ends
        // with an AssertionError naming the row if none matches.
        for (int i = 0; i < dialog.collectionList.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = dialog.collectionList.getChildViewHolder(dialog.collectionList.getChildAt(i));
            if (holder instanceof CollectionsAdapter.CollectionViewHolder
                    && name.contentEquals(((CollectionsAdapter.CollectionViewHolder) holder).nameView.getText())) {
                return (CollectionsAdapter.CollectionViewHolder) holder;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
