/*
 * Dispatches one RxJava callback by kind to one of six handlers, with target holding the object
 * acted on. Kind 0 reacts to library item state changes for the issue open in a NewspaperView,
 * kind 1 reloads a library catalog, and kind 2 completes a service lookup for authorization. Kind
 * 3 redraws a view, kind 4 loads radio articles into a provider and picks the start position, and
 * any other kind shows a network-error toast for an avatar picker.
 */
package app.handlers2;

import android.view.View;
import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.activity.LibraryServicePresenter;
import app.auth.AuthorizationController;
import app.profile.AvatarPicker;
import app.events.LibraryItemState;
import app.issue.Article;
import app.overlay.UiUpdateRunnable;
import radio.RadioArticleProvider;
import io.reactivex.functions.Consumer;
import reader.state.ArticleInfo;
import reader.state.ReaderStateMarker;

public final class ServiceEventConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = (NewspaperView) this.target;
                LibraryItemState libraryItemState = (LibraryItemState) obj;
                String str = NewspaperView.lastArticleId;
                // An event counts only for the very issue object being shown (compared with ==),
                // and only while the activity is not finishing and has a render view.
                if (!newspaperView.isFinishing() && libraryItemState.issue == newspaperView.issue && newspaperView.renderView != null) {
                    int index = libraryItemState.index;
                    // State index 8 reloads the issue state, and 16 and 128 run PageUpdateRunnable
                    // with the event. 4 and 2048 fall through to UiUpdateRunnable kind 2, and
                    // every other index is ignored.
                    if (index != 4) {
                        if (index == 8) {
                            newspaperView.loadIssueState(true);
                            return;
                        } else if (index == 16 || index == 128) {
                            newspaperView.runOnUiThread(new PageUpdateRunnable(newspaperView, libraryItemState));
                            return;
                        } else if (index != 2048) {
                            return;
                        }
                    }
                    newspaperView.runOnUiThread(new UiUpdateRunnable(newspaperView, 2));
                }
                return;
            case 1:
                ((LibraryServicePresenter) this.target).loadCatalog(false);
                return;
            case 2:
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                Service service = (Service) obj;
                // The service is always stored and progress hidden, but notifyResult(true, ...) is
                // called only for a registered user.
                authorizationController.service = service;
                authorizationController.hideProgress();
                if (service.isRegisteredUser()) {
                    authorizationController.notifyResult(true, service);
                    return;
                }
                return;
            case 3:
                ((View) this.target).postInvalidate();
                return;
            case 4:
                RadioArticleProvider radioArticleProvider = (RadioArticleProvider) this.target;
                List list = (List) obj;
                // Start at the first article of the current issue, or at the beginning if none matches
                Iterator iterator = list.iterator();
                // Example: for entries from issues A, B, B with issueId B, the position is 1. With
                // no match, or an empty list, the loop ends at -1 and the index falls back to 0.
                // An entry with a null article compares as a null issue id.
                int position = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    Article article = ((ArticleInfo) iterator.next()).article;
                    if (Objects.equals(article != null ? article.getIssueId() : null, radioArticleProvider.issueId)) {
                        break;
                    }
                    position++;
                }
                if (position == -1) {
                    position = 0;
                }
                radioArticleProvider.currentIndex = position;
                // The list is appended to articles. If articles is still empty afterwards, a
                // RuntimeException is signalled on the emitter.
                radioArticleProvider.articles.addAll(list);
                if (radioArticleProvider.articles.isEmpty()) {
                    radioArticleProvider.emitter.onError(new RuntimeException("Empty provider!"));
                }
                // A fresh ReaderStateMarker is emitted once the articles are loaded.
                ReaderStateMarker readerStateMarker = new ReaderStateMarker();
                radioArticleProvider.emitter.onNext(readerStateMarker);
                return;
            default:
                // The toast uses the picker's context, and 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((AvatarPicker) this.target).context, R.string.error_network_error, 0).show();
                return;
        }
    }

    public ServiceEventConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
