package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.collections3.CollectionEditDialog;
import app.issue.Article;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.eldoradonewstimes.android.R;
import com.google.gson.JsonParser;

import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Create / delete collection from the label editor: POST collections/, DELETE collections/{id}/. */
@RunWith(RobolectricTestRunner.class)
public class CollectionEditTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void createsAndDeletesACollection() {
        Service service = Feeds.service(server);
        server.rest("api/collections/", "{\"id\":\"c7\",\"name\":\"Weekend\",\"type\":2}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_Dravino);
        Article article = new Article();
        article.title = "a1";
        CollectionEditDialog dialog = new CollectionEditDialog(activity, service,
                JsonParser.parseString("{\"collections\":[]}"), new HashSet<>(), article);
        dialog.show();
        Feeds.await(() -> true);
        dialog.labelNameInput.getEditText().setText(" Weekend ");
        dialog.createLabelButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "POST", "collections/") != null));
        assertEquals("{\"name\":\"Weekend\",\"isPublic\":false}", Feeds.sent(server, "POST", "collections/").body);

        Collection weekend = new Collection();
        weekend.id = "c7";
        dialog.deleteCollection(weekend, () -> { }, true);
        assertTrue(Feeds.await(() -> Feeds.sent(server, "DELETE", "collections/c7/") != null));
        dialog.dismiss();
    }
}
