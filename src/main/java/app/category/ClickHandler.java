package app.category;

import app.analytics3.AnalyticsTracker;

import android.content.Context;
import android.view.View;

import app.session.AppSession;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.TranslationBadgeView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import app.di.AppContainer;

import app.download.NewspaperItem;

import app.issues.IssuesViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import eldavel.AccountFragment;

import navigation.PageController;

import kotlin.jvm.internal.Intrinsics;

import languages.LanguageCatalog;

import app.translation.TranslationPopup;
import app.translation.ViewType;

/**
 * Click listener that bundles three handlers; classId selects one and decides what the untyped
 * first and second fields hold. Branch 0 opens a TranslationPopup for a RalraRoTextViewFragment
 * and anchors it at the fragment's translation badge. Branch 1 asks the app's PageController to
 * open an issue for an AccountFragment's edition and date. Any other classId binds a NewspaperItem
 * to the clicked view using the ThumbnailView's context. Each branch casts its fields on entry, so
 * a wrong pairing of objects and classId fails at click time.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;

    public ClickHandler(Object obj, Object obj2, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                RalraRoTextViewFragment fragment = (RalraRoTextViewFragment) this.first;
                LanguageCatalog.Language language = (LanguageCatalog.Language) this.second;
                int i = RalraRoTextViewFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The popup is built on the fragment's context wrapped in the app theme style, so
                // its views take that theme.
                TranslationPopup translationPopup = new TranslationPopup(new androidx.appcompat.view.ContextThemeWrapper(fragment.getContext(), R.style.Theme_Dravino));
                // Pairs the article's original language with the chosen target language for the
                // text view opened from a downloaded issue; changes made in the popup go back
                // through the fragment's SettingsListener.
                translationPopup.bind(fragment.getArticleSource().getOriginalLanguage(), language, ViewType.TEXT_VIEW, AnalyticsTracker.OpenSource.DOWNLOADED_ISSUE, true, new RalraRoTextViewFragment.SettingsListener(fragment));
                TranslationBadgeView translationBadgeView = fragment.getTranslationBadge();
                // Throws NullPointerException if the fragment has no badge view, so the popup is
                // never shown unanchored.
                Intrinsics.checkNotNullExpressionValue(translationBadgeView, "<get-translationBadgeView>(...)");
                translationPopup.showAtBadge(translationBadgeView);
                return;
            case 1:
                AccountFragment accountFragment = (AccountFragment) this.first;
                IssuesViewModel vm = (IssuesViewModel) this.second;
                AccountFragment.Companion companion = AccountFragment.Companion;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                Intrinsics.checkNotNullParameter(vm, "$vm");
                PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
                // The router is resolved from the account fragment's activity and passed as the
                // first argument of openIssue.
                RouterFragment b = PageController.Companion.getRouter(accountFragment.getActivity());
                String str = vm.getNewspaper().cid;
                String edition = accountFragment.edition;
                // The date goes out as eight digits, year then month then day, in the US locale,
                // so the string does not change with the device locale.
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date issueDate = accountFragment.issueDate;
                // issueDate is a late-initialised property; a click before it is set throws
                // UninitializedPropertyAccessException and no navigation happens.
                if (issueDate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issueDate");
                    throw null;
                }
                String format = dateFormat.format(issueDate);
                Service service = AppSession.getCurrentService();
                // With no current service, the service name is passed as null.
                navigationController.openIssue(b, str, edition, format, service != null ? service.getName() : null);
                return;
            default:
                NewspaperItem newspaperItem = (NewspaperItem) this.first;
                ThumbnailView thumbnailView = (ThumbnailView) this.second;
                ThumbnailView.Companion thumbnailCompanion = ThumbnailView.Companion;
                Intrinsics.checkNotNullParameter(newspaperItem, "$model");
                Intrinsics.checkNotNullParameter(thumbnailView, "this$0");
                Context context = thumbnailView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The clicked view must be non-null; bindView gets that view itself, not the
                // thumbnail, which only supplies the context.
                Intrinsics.checkNotNull(view);
                newspaperItem.bindView(context, view, false);
                return;
        }
    }
}
