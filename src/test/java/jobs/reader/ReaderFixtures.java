package jobs.reader;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;

import com.evsanor.eldoradonewstimes.android.R;

/** Shared setup of the reader jobs' tests: a plain host activity, library issues, bounded waits. */
final class ReaderFixtures {

    private ReaderFixtures() {
    }

    /** A plain AppCompat activity that hosts one screen. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Dravino);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }
    }

    /** The app's base activity (idle timeout, Wi-Fi prompt) as a plain host. */
    public static class ReaderHost extends app.handlers2.IdleTimeoutActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Dravino);
            super.onCreate(savedInstanceState);
        }
    }

    /** Starts a host and adds the fragment to it. */
    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** Polls (idling the main looper) until the condition holds, for up to 10 s. */
    static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The signed-in reader's account at the given XML command URL, as the service manager keeps it. */
    static Service signIn(String url) {
        Service service = new Service();
        service.name = "reader-news";
        service.url = url;
        service.email = "reader@example.com";
        service.phone = "4242";
        service.offline = true;
        ServiceManager services = AppContainer.getExistingInstance().getServiceManager();
        services.services.put(service.name, service);
        services.updateKeysHash();
        return service;
    }

    static void signOut(Service service) {
        ServiceManager services = AppContainer.getExistingInstance().getServiceManager();
        services.services.remove(service.name);
        services.updateKeysHash();
    }

    /** A well-formed 26-character issue code: cid + yyyyMMdd + "000000" + "00" + "001001". */
    static String issueCode(String cid, String date) {
        return cid + date + "00000000001001";
    }

    /** Stores a downloaded issue in the library as a finished download leaves it. */
    static Issue addDownloadedIssue(String cid, String date, String title) {
        Issue issue = new Issue();
        issue.issueCode = issueCode(cid, date);
        issue.title = title;
        issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
        issue.flags.set(issue.flagMask);
        issue.updateFlags();
        AppContainer.getExistingInstance().getStoreService().addItem(issue);
        return issue;
    }

    /** Removes the issue from the library (rows and the loaded list). */
    static void removeIssue(Issue issue) {
        MyLibraryItemDbAdapter.deleteItem(issue);
        AppContainer.getExistingInstance().getStoreService().removeItem(issue);
    }
}
