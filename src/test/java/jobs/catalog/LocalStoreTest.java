package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
