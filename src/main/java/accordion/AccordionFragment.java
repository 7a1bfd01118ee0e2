package accordion;

import androidx.fragment.app.Fragment;

/**
 * The fragment that hosts the article accordion. The settings screen offers the accordion switch
 * only while such a fragment is present in the activity.
 */
public class AccordionFragment extends Fragment {
}
