/*
 * Handles several unrelated callbacks, with one target object per instance: it sets up the
 * font-size dialog's seek bar and buttons, forwards values to Kotlin functions, reschedules active
 * transport contexts, reopens the publication calendar popup and titles the search tabs. Register
 * an instance only for the callback that matches its target, because any other call fails with
 * ClassCastException.
 */
package app.publications;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Predicate;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.tabs.TabLayout;

import app.access.OrderHelper;
import app.account.details.ToolbarClickListener;
import app.di.AppContainer;
import app.handlers2.SwitchClickListener;
import app.menu.StorageItem;
import app.ui.ImageRequest;
import app.ui.articleactions.FontSettingsDialog;
import app.ui.articleactions.FontSizeSeekListener;
import app.util.CoroutineUtil;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Shared callback adapter: each callback casts the wrapped target to the type it serves
public final class FontSizeControls implements StorageItem.ClickListener, BiConsumer, OrderHelper.OrderObserver, SynchronizationGuard.CriticalSection, Predicate,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, StorageItem.SelectListener {
    /**
     * Set once in the constructor; its runtime type decides which callback methods can run without
     * a cast failure.
     */
    public final Object target;

    @Override
    public void a(View resultsView) {
        FontSettingsDialog dialog = (FontSettingsDialog) target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        SeekBar seekBar = (SeekBar) resultsView.findViewById(R.id.am_font_current);
        // The listener is attached before the setProgress call below, so that call is reported to
        // FontSizeSeekListener whenever it changes the value.
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(seekBar, dialog));
        resultsView.findViewById(R.id.am_font_increase).setOnClickListener(new SwitchClickListener(seekBar, 7));
        resultsView.findViewById(R.id.am_font_decrease).setOnClickListener(new ToolbarClickListener(seekBar, 9));
        // Centres the bar on a stored step of zero: with a max of 8 the centre is 4, so step -2
        // gives progress 2 and step 3 gives progress 7.
        int center = (seekBar.getMax() + 1) / 2;
        seekBar.setProgress(AppContainer.getExistingInstance().getUserSettings().getFontSizeStep() + center);
    }

    @Override
    public void accept(Object p0, Object p1) {
        Function2 function = (Function2) target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0, p1);
    }

    @Override
    public boolean test(Object obj) {
        Function1 function = (Function1) target;

        // The result is cast to Boolean and unboxed, so a null result throws NullPointerException.
        Boolean result = (Boolean) CoroutineUtil.callWith(function, "$tmp0", obj, "p0", obj);
        return result.booleanValue();
    }

    @Override
    public Object execute() {
        z6.WorkInitializer initializer = (z6.WorkInitializer) target;

        // Each context the store reports as active goes back to the scheduler with 1 as the second
        // argument; null is returned because the critical section yields no value.
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public void j(int i) {
        PublicationDetailsFragment consumer = (PublicationDetailsFragment) target;
        PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
        Intrinsics.checkNotNullParameter(consumer, "this$0");

        // Any open date popup is dismissed before the calendar popup is shown under the more
        // button; if no more button is bound, nothing new is shown.
        ImageRequest imageRequest = consumer.datePopup;
        if (imageRequest != null) {
            imageRequest.dismiss();
        }

        ImageButton moreButton = consumer.moreButton;
        if (moreButton != null) {
            consumer.showCalendarPopup(moreButton);
        }
    }

    /**
     * Titles the search screen's tabs; the target is the search pager adapter, whose view type is
     * the ordinal of the page's section (All, Publications, Books, Articles, Interests).
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) target;
        int[] titles = {R.string.all, R.string.publications, R.string.books, R.string.stories, R.string.interests};
        // The view type indexes the titles array, so view type 2 gives R.string.books, and a view
        // type outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        tab.setText(titles[adapter.getItemViewType(position)]);
    }

    public FontSizeControls(Object obj) {
        this.target = obj;
    }
}
