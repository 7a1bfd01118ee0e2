/*
 * Click listener for two kinds of list rows, chosen by type. Type 0 holds a library filter
 * adapter. It marks the clicked view pressed and, when a listener is set, reaches the downloaded
 * filter panel behind that listener. Any other type holds a language adapter and a language
 * filter. It hands the clicked language and the adapter's current filter to the adapter's language
 * listener.
 */
package app.books.open;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evsanor.dravino.android.mylibrary.DownloadedFilterPanelView;
import com.evsanor.dravino.android.mylibrary.MyLibraryFilterAdapter;
import app.publications.ui.LanguageAdapter;
import app.catalog4.LanguageFilter;
import app.filterpanel.FilterPanelListener;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryClickHandler implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int type;

    public LibraryClickHandler(RecyclerView.Adapter adapter, Object obj, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MyLibraryFilterAdapter filterAdapter = (MyLibraryFilterAdapter) this.adapter;
                // A null adapter throws here, before the view's pressed state is set.
                Objects.requireNonNull(filterAdapter);
                view.setPressed(true);
                MyLibraryFilterAdapter.Listener listener = filterAdapter.listener;
                // With no listener set, the click only marks the view as pressed.
                if (listener != null) {
                    DownloadedFilterPanelView panel = (DownloadedFilterPanelView) ((FilterPanelListener) listener).panel;
                    int i = DownloadedFilterPanelView.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(panel, "this$0");
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                return;
            default:
                LanguageAdapter languageAdapter = (LanguageAdapter) this.adapter;
                LanguageFilter theLanguage = (LanguageFilter) this.item;
                // The adapter and the language are checked for null before the listener is read,
                // so a missing one throws rather than being passed on.
                int i2 = LanguageAdapter.LanguageViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(theLanguage, "$theLanguage");
                LanguageAdapter.OnLanguageClickListener onLanguageClickListener = languageAdapter.listener;
                // With no language listener set, the click does nothing beyond the null checks
                // above.
                if (onLanguageClickListener != null) {
                    onLanguageClickListener.onLanguageClick(theLanguage, languageAdapter.filter);
                    return;
                }
                return;
        }
    }
}
