/*
 * Tests RadioIssueRepository.fetchRadioIssue against the local server. It parses a reply into a
 * ReadingSession, fails on a reply with no articles without caching it, serves a cached session
 * without a request, and loads a second date of the same publication on its own. Results arrive
 * through subscribe callbacks into AtomicReferences, polled with ReaderFixtures.await. The
 * repository comes from a shared singleton, so each finally block removes its "cid@yyyy-MM-dd"
 * cache keys.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.di.ReadingComponent;
import app.di.SingletonHolders;
import com.evsanor.dravino.android.core.Service;
import radio.RadioIssueRepository;
import reader.state.ReadingSession;
import testserver.LocalServer;

/** K: listening to an issue loads its radio sections and articles (get-newspaper-radio). */
@RunWith(RobolectricTestRunner.class)
public class RadioIssueTest {

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Builds one article element with fixed geometry and zero votes. Its long id is the short id
     * with "00" appended, so "a1" gives "a100".
     */
    static String article(String id, String title, int page) {
        return "<article article-id='" + id + "' article-id-long='" + id + "00' title='" + title
                + "' article-x='0' article-y='0' article-width='10' article-height='10' user-vote='0'"
                + " like-it-votes='0' hate-it-votes='0' page-number='" + page + "'/>";
    }

    @Test
    public void loadsRadioSections() throws Exception {
        // One page and two sections: News with two articles and Empty with none.
        server.xml("get-newspaper-radio", "<response><error-code>0</error-code>"
                + "<issue free-play-duration='60' free-articles='3' vote-disabled='0'/>"
                + "<page-image-url>" + server.url("img?cid=r001") + "</page-image-url>"
                + "<pages><page page-number='1' page-name='A1' page-width='100' page-height='150'/></pages>"
                + "<sections><section name='News'><articles>" + article("a1", "First", 1) + article("a2", "Second", 1)
                + "</articles></section><section name='Empty'><articles/></section></sections></response>");
        // A service built by hand rather than signed in, so this test has no signOut.
        Service service = new Service();
        service.name = "radio-test";
        service.url = server.url("services");
        service.email = "reader@example.com";
        service.phone = "12345";
        RadioIssueRepository repository =
                ((ReadingComponent) SingletonHolders.Holder.instance).radioRepositoryProvider.get();
        // Parsed with a fixed US locale, so the date does not depend on the machine's settings.
        Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("20261214");
        AtomicReference<ReadingSession> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        try {
            // Either callback ends the wait. A failure is rethrown after the cache cleanup.
            repository.fetchRadioIssue("r001", date, service).subscribe(result::set, failure::set);
            assertTrue(ReaderFixtures.await(() -> result.get() != null || failure.get() != null));
        } finally {
            // The key pairs cid and date as yyyy-MM-dd, here "r001@2026-12-14".
            repository.cache.remove("r001@2026-12-14");
        }
        if (failure.get() != null) throw new AssertionError(failure.get());
        ReadingSession session = result.get();
        // The reply has two sections, but the session holds one issue: the article-less Empty
        // section is left out.
        assertEquals(1, session.issues.size());
        assertEquals("News", session.issues.get(0).sectionName);
        assertEquals(2, session.issues.get(0).articles.size());
        assertEquals("Second", session.issues.get(0).articles.get(1).title);
        // One page range for the reply's single page.
        assertEquals(1, session.pageRanges.size());
        String body = server.commands("get-newspaper-radio").get(0).body;
        // The request sends the cid and the date as yyyy-MM-dd.
        assertTrue(body, body.contains("<cid>r001</cid><issueDate>2026-12-14</issueDate>"));
    }

    /** Rules: a reply without articles fails with NoArticlesForRadioException and is not cached; a loaded issue is served from the cache without a request. */
    @Test
    public void emptyRadioFailsAndLoadedIsCached() throws Exception {
        // The only section has no articles, so the fetch must fail.
        server.xml("get-newspaper-radio", "<response><error-code>0</error-code>"
                + "<issue free-play-duration='60' free-articles='3' vote-disabled='0'/><page-image-url>x</page-image-url>"
                + "<pages/><sections><section name='Empty'><articles/></section></sections></response>");
        Service service = ReaderFixtures.signIn(server.url("services"));
        RadioIssueRepository repository =
                ((ReadingComponent) SingletonHolders.Holder.instance).radioRepositoryProvider.get();
        Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("20261215");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        try {
            // Success is ignored here. Only the error matters for this first fetch.
            repository.fetchRadioIssue("r002", date, service).subscribe(s -> { }, failure::set);
            assertTrue(ReaderFixtures.await(() -> failure.get() != null));
            assertTrue(failure.get() instanceof com.evsanor.dravino.android.radio.net.NoArticlesForRadioException);
            // The failed result must leave no cache entry.
            assertTrue(!repository.cache.containsKey("r002@2026-12-15"));
            ReadingSession cached = new ReadingSession();
            // Plants a blank session under the key. The next fetch should return it as is.
            repository.cache.put("r002@2026-12-15", cached);
            AtomicReference<ReadingSession> result = new AtomicReference<>();
            repository.fetchRadioIssue("r002", date, service).subscribe(result::set, failure::set);
            assertTrue(ReaderFixtures.await(() -> result.get() != null));
            // The same object, not a copy, shows the cache was used.
            assertTrue(result.get() == cached);
            // Still one get-newspaper-radio request, so the cached fetch sent nothing.
            assertEquals(1, server.commands("get-newspaper-radio").size());
        } finally {
            repository.cache.remove("r002@2026-12-15");
            ReaderFixtures.signOut(service);
        }
    }

    /** Fault: the same publication fetched for another date was served the earlier date's cached session. */
    @Test
    public void secondDateOfSamePublicationIsLoaded() throws Exception {
        // %s is filled with the section name, so each reply shows which request it answered.
        String reply = "<response><error-code>0</error-code>"
                + "<issue free-play-duration='60' free-articles='3' vote-disabled='0'/><page-image-url>x</page-image-url>"
                + "<pages/><sections><section name='%s'><articles>" + article("a1", "First", 1)
                + "</articles></section></sections></response>";
        server.xml("get-newspaper-radio", String.format(reply, "Monday"));
        Service service = ReaderFixtures.signIn(server.url("services"));
        RadioIssueRepository repository =
                ((ReadingComponent) SingletonHolders.Holder.instance).radioRepositoryProvider.get();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        AtomicReference<ReadingSession> first = new AtomicReference<>();
        AtomicReference<ReadingSession> second = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        try {
            repository.fetchRadioIssue("r003", format.parse("20261214"), service).subscribe(first::set, failure::set);
            assertTrue(ReaderFixtures.await(() -> first.get() != null || failure.get() != null));
            // The reply is swapped between fetches. A second session named Monday would mean the
            // first date's session was reused.
            server.xml("get-newspaper-radio", String.format(reply, "Tuesday"));
            repository.fetchRadioIssue("r003", format.parse("20261215"), service).subscribe(second::set, failure::set);
            assertTrue(ReaderFixtures.await(() -> second.get() != null || failure.get() != null));
        } finally {
            repository.cache.remove("r003@2026-12-14");
            repository.cache.remove("r003@2026-12-15");
            ReaderFixtures.signOut(service);
        }
        if (failure.get() != null) throw new AssertionError(failure.get());
        // Two requests, the second for the later date, show that the cache is keyed by date as
        // well as by cid.
        assertEquals(2, server.commands("get-newspaper-radio").size());
        assertTrue(server.commands("get-newspaper-radio").get(1).body.contains("<issueDate>2026-12-15</issueDate>"));
        assertEquals("Tuesday", second.get().issues.get(0).sectionName);
    }
}
