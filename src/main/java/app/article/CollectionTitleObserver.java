/*
 * Observes catalog state and, when it carries a publication, puts that publication's title into
 * the toolbar of its collection screen. Resources without data, or collections that already have a
 * name, leave the title as onCreateView set it.
 */
package app.article;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import titles.PublicationTitleLoader;
import app.viewmodel.CollectionViewModel;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.Resource;

public final class CollectionTitleObserver extends Lambda implements Function1 {
    public final CollectionFragment fragment;

    public CollectionTitleObserver(CollectionFragment collectionFragment) {
        super(1);
        this.fragment = collectionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextView textView;
        // A Loading resource has no publication data, so nothing happens until the catalog load
        // succeeds.
        Resource resource = (Resource) obj;
        if (resource != null) {
            Publication2 publication2 = (Publication2) resource.getData();
            if (publication2 != null) {
                CollectionFragment collectionFragment = this.fragment;
                CollectionViewModel collectionViewModel = collectionFragment.viewModel;
                Collection selectedCollection = collectionViewModel.selectedCollection;
                String str = selectedCollection != null ? selectedCollection.name : null;
                // The publication title is only used when the collection has no name of its own.
                if (str == null || str.length() == 0) {
                    Toolbar toolbar = collectionFragment.toolbar;
                    if (toolbar != null) {
                        textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
                    } else {
                        textView = null;
                    }
                    if (textView != null) {
                        // The load is tied to the fragment's subscription, so it is disposed
                        // together with the fragment's other work.
                        PublicationTitleLoader.instance.load(collectionFragment.getSubscription(), publication2, textView);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
