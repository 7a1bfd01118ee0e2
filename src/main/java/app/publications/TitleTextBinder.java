/*
 * Two-argument callback taking a string and a Throwable. It fills the details fragment's masthead
 * through TextViewHelper.setIconOrText with the string and the publication's title, and it ignores
 * the Throwable. When the masthead view is null, it does nothing.
 */
package app.publications;

import android.widget.TextView;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.publications.search.TextViewHelper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TitleTextBinder extends Lambda implements Function2 {
    public final PublicationDetailsFragment fragment;

    public final Publication2 newspaper;

    public TitleTextBinder(PublicationDetailsFragment hubFragment, Publication2 newspaper2) {
        super(2);
        this.fragment = hubFragment;
        this.newspaper = newspaper2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Throwable th = (Throwable) obj2;
        TextView masthead = this.fragment.masthead;
        if (masthead != null) {
            // The publication title is passed every time, alongside the string, which may be null.
            TextViewHelper.setIconOrText(masthead, str, this.newspaper.title);
        }
        return Unit.INSTANCE;
    }
}
