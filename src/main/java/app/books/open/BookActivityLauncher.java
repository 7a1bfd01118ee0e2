/*
 * Starts the book reader for a result once open-book details arrive. invoke only null-checks the
 * details, asks the navigation controller for the reader intent and launches it from the stored
 * activity.
 */
package app.books.open;

import android.app.Activity;
import wg.ArticleItem;
import app.di.AppContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BookActivityLauncher extends Lambda<Unit> implements Function1<OpenBookHelper.OpenBookDetails, Unit> {
    public final ArticleItem item;
    public final Activity activity;

    public BookActivityLauncher(ArticleItem articleItem, Activity activity) {
        super(1);
        this.item = articleItem;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(OpenBookHelper.OpenBookDetails openBookDetails) {
        Intrinsics.checkNotNullParameter(openBookDetails, "it");
        // The details are not put into the intent. Request code 10001 is what the activity's
        // onActivityResult receives for this launch.
        this.activity.startActivityForResult(AppContainer.getExistingInstance().getNavigationController().createBookReaderIntent(), 10001);
        return Unit.INSTANCE;
    }
}
