package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.article.RssCollectionsFragment;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import social.gift.CollectionList;

/**
 * Pager of the multiple-RSS home screen: one page per collection, each an RssCollectionsFragment
 * opened on that collection, titled with the collection's name. The owner sets collections and
 * then calls notifyDataSetChanged; until then the pager is empty.
 */
public final class PublicationPagerAdapter extends FragmentStatePagerAdapter {
    public CollectionList collections;

    public PublicationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return collections != null ? collections.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Collection collection = collections.get(position);
        Bundle args = new Bundle();
        args.putParcelable("COLLECTION", collection);
        RssCollectionsFragment fragment = new RssCollectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Collection collection = collections != null && position < collections.size() ? collections.get(position) : null;
        return collection != null ? collection.name : null;
    }

    /**
     * Pages are rebuilt whenever the collections change, as a page's position may now hold a
     * different collection.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
