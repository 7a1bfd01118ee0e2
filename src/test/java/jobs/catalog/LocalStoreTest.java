package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.publications.LocalStoreFragment;
import app.publications.PublicationsHubFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Catalog tab host: the local store screen hosts the publications hub as its root.
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void hostsPublicationsHub() {
        LocalStoreFragment store = new LocalStoreFragment();
        Host.show(store);
        List<Fragment> children = store.getChildFragmentManager().getFragments();
        assertEquals(1, children.size());
        assertTrue(children.get(0) instanceof PublicationsHubFragment);
        assertTrue(children.get(0).requireArguments().containsKey("IS_HOME"));
    }

    /** A store opened as the home tab (IS_HOME in its arguments, set after construction) hands that on to its hub. */
    @Test
    public void homeFlagReachesTheHub() {
        LocalStoreFragment store = new LocalStoreFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_HOME", true);
        store.setArguments(args);
        Host.show(store);
        assertTrue(store.getChildFragmentManager().getFragments().get(0).requireArguments().getBoolean("IS_HOME"));
    }
}
