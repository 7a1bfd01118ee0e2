package jobs.reader2;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.downloading.DownloadService;

/** The reader helper's fixtures (jobs.reader.ReaderFixtures, package-private) reached from here, plus opening the reader. */
final class Reader2Fixtures {

    private Reader2Fixtures() {
    }

    static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method m = Class.forName("jobs.reader.ReaderFixtures").getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static ServiceController<DownloadService> bindDownloadService() {
        return (ServiceController<DownloadService>) call("bindDownloadService", new Class<?>[0]);
    }

    static boolean await(BooleanSupplier condition) {
        return (Boolean) call("await", new Class<?>[]{BooleanSupplier.class}, condition);
    }

    /**
     * The local server with the reader's download service bound for the test; afterwards the issue
     * made by {@link #issue} is removed and the services {@link #signInOnline} signed in are signed out.
     */
    static final class Server extends testserver.LocalServer {
        private ServiceController<DownloadService> downloads;
        private Issue issue;
        private com.evsanor.dravino.android.core.Service[] services;

        @Override
        protected void before() throws java.io.IOException {
            super.before();
            downloads = bindDownloadService();
        }

        @Override
        protected void after() {
            downloads.destroy();
            if (issue != null) call("removeIssue", new Class<?>[]{Issue.class}, issue);
            if (services != null) {
                app.di.AppContainer.getExistingInstance().getServiceManager().services.remove(services[1].name);
                call("signOut", new Class<?>[]{com.evsanor.dravino.android.core.Service.class}, services[0]);
            }
            super.after();
        }

        /** A downloaded library issue with a test-made layout of the given pages (name, section, ...). */
        Issue issue(String cid, String date, String title, String... pages) {
            issue = (Issue) call("addDownloadedIssue", new Class<?>[]{String.class, String.class, String.class}, cid, date, title);
            call("writeLayout", new Class<?>[]{Issue.class, String[].class}, issue, pages);
            return issue;
        }

        /**
         * A signed-in registered reader (the default service, as ReaderFixtures.signIn makes it) plus an
         * online service "reader-online" whose REST base is url("rest"): {account, online}.
         */
        com.evsanor.dravino.android.core.Service[] signInOnline() {
            com.evsanor.dravino.android.core.Service account = (com.evsanor.dravino.android.core.Service)
                    call("signIn", new Class<?>[]{String.class}, url("services"));
            account.accountType = com.evsanor.dravino.android.core.Service.AccountType.RegisteredUser;
            com.evsanor.dravino.android.core.Service online = new com.evsanor.dravino.android.core.Service();
            online.name = "reader-online";
            online.url = url("services");
            online.token = url("rest");
            app.di.AppContainer.getExistingInstance().getServiceManager().services.put(online.name, online);
            services = new com.evsanor.dravino.android.core.Service[]{account, online};
            return services;
        }
    }

    /**
     * Rewrites the issue's layout zip: pages 1..n (section "News"), page 1 holding one article
     * (AID a1, title, body text in the zip entry a1.txt), 800 x 1200.
     */
    static void writeArticleLayout(Issue issue, int pages, String title, String body) throws java.io.IOException {
        writeArticleLayout(issue, pages, title, body, "");
    }

    /** As above, with more XML (links, ...) on page 1. */
    static void writeArticleLayout(Issue issue, int pages, String title, String body, String page1) throws java.io.IOException {
        StringBuilder xml = new StringBuilder("<issue ID='" + issue.issueCode + "' title='" + issue.title
                + "' language='en' version='1'>");
        for (int i = 1; i <= pages; i++) {
            xml.append("<page number='").append(i).append("' name='A").append(i)
                    .append("' section='News' rect='0 0 800 1200' zoom_scales='1,2'>");
            if (i == 1) {
                xml.append("<article AID='a1' region-id='r1'><title><text>").append(title)
                        .append("</text><rect>10 10 700 80</rect></title><text file='a1.txt'/>")
                        .append("<rect>10 10 700 600</rect></article>").append(page1);
            }
            xml.append("</page>");
        }
        xml.append("</issue>");
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(issue.getLayoutFile()))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("layout.xml"));
            zip.write(xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("a1.txt"));
            zip.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    /** Opens the page reader on the issue (with extra extras) and waits for its layout and page. */
    static NewspaperView open(Issue issue, Intent extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewspaperView.class)
                .putExtra("issue_id", issue.issueCode);
        if (extras != null) intent.putExtras(extras);
        NewspaperView reader = Robolectric.buildActivity(NewspaperView.class, intent).setup().get();
        if (!await(() -> reader.issue.layout != null && reader.getCurrentPage() != null)) {
            throw new AssertionError("reader did not load the layout");
        }
        return reader;
    }
}
