/*
 * Tells the app's cache helper which kind of page the publication details pager has landed on. On
 * each page selection it finds the page type at that position in the pager adapter's pages list.
 * Issue-date pages and issue-list pages (supplements or editions) are reported with the host
 * activity. Other pages, a missing pager, an adapter of another type or a null pages list produce
 * no call.
 */
package app.publications;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.di.AppContainer;
import app.publications.ui.PublicationDetailsPagerAdapter;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PublicationDetailsFragment fragment;

    @Override
    public final void onPageSelected(int position) {
        ViewPager vp = this.fragment.viewPager;
        PagerAdapter adapter = null;
        if (vp != null) {
            adapter = vp.getAdapter();
        }
        PublicationDetailsPagerAdapter pagerAdapter = null;
        if (adapter instanceof PublicationDetailsPagerAdapter) {
            pagerAdapter = (PublicationDetailsPagerAdapter) adapter;
        }
        app.publications.ui.PublicationDetailsPagerAdapter.PublicationPage page = null;
        if (pagerAdapter != null) {
            ArrayList<PublicationDetailsPagerAdapter.PublicationPage> arrayList = pagerAdapter.pages;
            if (arrayList != null) {
                // The position is used directly as an index, so pages must have at least position
                // + 1 entries; position 2, for example, needs three pages.
                page = arrayList.get(position);
            }
        }
        if (page != null) {
            switch (page) {
                case IssueDate: {
                    FragmentActivity activity = this.fragment.getActivity();
                    // A null activity, as when the fragment is not attached, skips the report.
                    if (activity != null) {
                        AppContainer.getExistingInstance().cacheHelper.onIssueDatePageSelected(activity);
                    }
                    break;
                }
                case SupplementsView:
                case EditionsView: {
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        AppContainer.getExistingInstance().cacheHelper.onIssueListPageSelected(activity);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public PageChangeListener(PublicationDetailsFragment publicationDetailsFragment) {
        this.fragment = publicationDetailsFragment;
    }

    /**
     * Scroll state and scroll offsets are not used; only the final selection matters.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
