/*
 * Opens catalogue books in the reader by turning a Book into OpenBookDetails, a library item plus
 * its license, and then showing any renewal message or a mapped error on the main thread.
 * resolveBookDetails picks the path: offline mode uses the library item's stored license, which
 * must be present, unexpired and not undermined by a rolled-back clock, while online mode fetches
 * the book and its license through BooksRepository. openBook runs that chain on the io scheduler
 * behind a progress dialog, passing success to openBookDialog and failure to showOpenBookError.
 * Renewal, purchase and license application update library items in place, and setOfflineExpiry
 * stamps the deadline that the offline path later checks.
 */
package app.books.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.evsanor.dravino.android.core.catalog.books.exception.BookCanNotBeOpenedOfflineException;
import com.evsanor.dravino.android.core.catalog.books.exception.BookDownloadingLimitException;
import com.evsanor.dravino.android.core.catalog.books.exception.BookNotAvailableException;
import com.evsanor.dravino.android.core.catalog.books.exception.PaidBookException;
import com.evsanor.dravino.android.core.catalog.books.exception.RenewBookFailedException;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicenseMessage;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicenseStatus;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.access.AccessChecker;
import app.access.NetworkUtils;
import app.account.AccountFunctionAdapter;
import app.activity.CommentsCallback;
import app.accounts.settings.OpenMapClickListener;
import app.account.details.ArticleToolsConsumer;
import wg.ArticleItem;
import app.catalog.loader.IndexedMappingConsumer;
import app.catalog.loader.IndexedMapper;
import app.catalog6.MappingFunction;
import app.di.AppContainer;
import app.handlers2.DialogButtonListener;
import app.handlers2.DismissClickListener;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import app.library.db.MyLibraryItemDbAdapter;
import app.loading.ProgressDialogPresenter;
import app.ui.BookPurchasePopup;
import strings.StringBuilders;
import android.view.ContextThemeWrapper;
import logging.Log2;
import app.util.rx.MappedSource;
import app.events.EventBus;
import app.authorization.collect.MappingErrorHandler;
import auth.ActionFunctionAdapter;
import auth.DispatchAdapter;
import analytics3.ResultCallbackAdapter;
import books.BookContentAvailability;
import books.BooksRepository;

public final class OpenBookHelper {

    /**
     * Source of book data, licenses, renewals and content availability for every network path in
     * this class.
     */
    public final BooksRepository booksRepository;
    /**
     * Its default service's offline flag, together with connectivity, decides isOfflineMode.
     */
    public final ServiceManager serviceManager;

    /** The books repository, read as the book service by the library items. */
    public final BooksRepository getBookService() {
        return booksRepository;
    }

    public OpenBookHelper(BooksRepository booksRepository, ServiceManager serviceManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.booksRepository = booksRepository;
        this.serviceManager = serviceManager;
    }

    /**
     * Loads the book's details, then on the main thread either shows a renewal message first or
     * calls onSuccess directly; failures are logged and shown to the user. The subscription is
     * added to compositeDisposable, so clearing or disposing it drops a pending open together with
     * its callbacks.
     */
    public final void openBook(
            Book book,
            boolean downloadBook,
            Activity activity,
            RouterFragment routerFragment,
            kotlin.jvm.functions.Function1<? super OpenBookDetails, kotlin.Unit> onSuccess,
            io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // Work runs on the io scheduler and results arrive on the main thread, because both
        // callbacks build dialogs and touch the activity; ProgressDialogPresenter is composed
        // around the whole Single for that activity.
        io.reactivex.Single bookDetails = resolveBookDetails(book, downloadBook)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(new ProgressDialogPresenter<>(activity));

        final class ShowRenewMessage extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                OpenBookDetails openDetails = (OpenBookDetails) o;
                // onSuccess is wrapped together with the details so that openBookDialog can run it
                // later, from the dialog's close button, rather than at once.
                OpenBookDetailsAction action = new OpenBookDetailsAction(onSuccess, openDetails);
                OpenBookHelper.this.openBookDialog(activity, routerFragment, openDetails, action);
                return kotlin.Unit.INSTANCE;
            }

            public ShowRenewMessage() {
                super(1);
            }
        }
        DispatchingCallback successCallback = new DispatchingCallback(new ShowRenewMessage(), 2);

        final class ShowOpenError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                Throwable throwable = (Throwable) o;
                Log2.Logger logger = Log2.logger;
                Object[] args = new Object[1];
                String message = throwable.getMessage();
                // A null exception message is logged as an empty string.
                args[0] = message == null ? "" : message;
                logger.error("OpenBookHelper", args);
                OpenBookHelper.showOpenBookError(OpenBookHelper.this, activity, routerFragment, throwable);
                return kotlin.Unit.INSTANCE;
            }

            public ShowOpenError() {
                super(1);
            }
        }
        ArticleToolsConsumer errorCallback = new ArticleToolsConsumer(new ShowOpenError(), 1);

        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(successCallback, errorCallback);
        bookDetails.subscribe(observer);
        // Registering the observer lets the caller's disposable cancel the load, for example when
        // the screen goes away.
        compositeDisposable.add(observer);
    }

    /**
     * Decides between offline and online opening and emits the details. A null book fails at once.
     * Offline mode needs the book in the library; online mode defers to openOnlineBook. Offline
     * results carry no renewal message, so openBookDialog goes straight to the success action.
     */
    public final io.reactivex.Single<OpenBookDetails> resolveBookDetails(Book book, boolean downloadBook) {
        io.reactivex.Single openBookDependingOnService;
        if (book == null) {
            openBookDependingOnService = io.reactivex.Single.error(new Exception("Book can not be null."));
        } else if (this.isOfflineMode()) {
            ArticleItem localIssue = this.findLibraryBookItem(book);
            Context context = AppContainer.getExistingInstance().appContext;
            if (localIssue != null) {
                boolean clockRolledBack = AccessChecker.isClockRolledBack(context);
                Date expiryDate = localIssue.expiryDate;
                // A missing expiry date counts as unexpired; otherwise the item is expired once
                // its expiry instant lies before now, the instant that setOfflineExpiry sets.
                boolean expired = expiryDate != null && expiryDate.before(Calendar.getInstance().getTime());
                License license = localIssue.license;
                // Offline opening needs a stored, unexpired license and a trustworthy clock
                openBookDependingOnService = license != null && !expired && !clockRolledBack
                        ? io.reactivex.Single.just(new OpenBookResult.Offline(localIssue, license))
                        : io.reactivex.Single.error(new BookCanNotBeOpenedOfflineException());
            } else {
                // A book absent from the library, or stored as another Issue type, cannot be
                // opened offline.
                openBookDependingOnService = io.reactivex.Single.error(new BookCanNotBeOpenedOfflineException());
            }
        } else {
            // Online carries no data; the actual work happens in the flatMap below, so a book
            // lookup starts only on subscription.
            openBookDependingOnService = io.reactivex.Single.just(OpenBookResult.Online.instance);
        }

        final class OpenDependingOnService extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                OpenBookResult result = (OpenBookResult) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "openBookDependingOnService");
                io.reactivex.Single details;
                if (result instanceof OpenBookResult.Offline) {
                    OpenBookResult.Offline offline = (OpenBookResult.Offline) result;
                    details = io.reactivex.Single.just(new OpenBookDetails(offline.libraryBookItem, new LicenseWithMessage(offline.license, null)));
                } else {
                    // Only the two OpenBookResult subclasses are handled; any other value ends in
                    // NoWhenBranchMatchedException.
                    if (!(result instanceof OpenBookResult.Online)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    details = OpenBookHelper.this.openOnlineBook(book, downloadBook);
                }
                return details;
            }

            public OpenDependingOnService() {
                super(1);
            }
        }
        return openBookDependingOnService.flatMap(new ResultCallbackAdapter(new OpenDependingOnService(), 1));
    }

    /**
     * Builds the online pipeline: resolve the full Book, then run four stages in order: a flatMap
     * through BookOpenLambda, a doOnSuccess side effect from SampleRemovalLambda, a flatMap
     * through LicensedBookHandler, and a final map by OnlineBookResultMapper to the emitted
     * details. Each of the first three stages is given downloadBook.
     */
    private io.reactivex.Single openOnlineBook(Book book, boolean downloadBook) {
        io.reactivex.Single bookSource;
        resolved:
        {
            if (book != null) {
                // A book without details is refetched by its cid; one that already has details is
                // used as it is.
                if (book.getDetails() == null) {
                    bookSource = this.booksRepository.getBook(book.getCid());
                } else {
                    bookSource = io.reactivex.Single.just(book);
                }
                // If the repository returns no Single, this falls through to the same error as a
                // null book.
                if (bookSource != null) {
                    break resolved;
                }
            }
            bookSource = io.reactivex.Single.error(new Exception("Book can not be null."));
        }

        BookOpenLambda bookMapper = new BookOpenLambda(this, downloadBook);
        MappingFunction bookFunction = new MappingFunction(bookMapper, 1);
        io.reactivex.internal.operators.single.SingleFlatMap mappedBook = new io.reactivex.internal.operators.single.SingleFlatMap<>(bookSource, bookFunction);
        SampleRemovalLambda licenseLoader = new SampleRemovalLambda(downloadBook, this);
        MappingErrorHandler licenseFunction = new MappingErrorHandler(licenseLoader, 8);
        // doOnSuccess runs before the value moves downstream, so this side effect completes before
        // the license mapping sees the book.
        io.reactivex.internal.operators.single.SingleDoOnSuccess loadedLicense = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(mappedBook, licenseFunction);
        LicensedBookHandler licenseMapper = new LicensedBookHandler(this, downloadBook);
        IndexedMapper licenseMapping = new IndexedMapper(licenseMapper, 2);
        io.reactivex.internal.operators.single.SingleFlatMap mappedLicense = new io.reactivex.internal.operators.single.SingleFlatMap<>(loadedLicense, licenseMapping);
        OnlineBookResultMapper resultMapper = OnlineBookResultMapper.INSTANCE;
        ActionFunctionAdapter resultFunction = new ActionFunctionAdapter(resultMapper, 2);
        io.reactivex.Single details = new io.reactivex.internal.operators.single.SingleMap<>(mappedLicense, resultFunction);
        return details;
    }

    /**
     * Grants 14 days of offline reading from now, but only while online, so an offline open never
     * extends its own deadline. Calendar field 6 is DAY_OF_YEAR and the addition rolls over months
     * and years, so a call on day 0 makes resolveBookDetails refuse offline opening from day 14
     * on. The new date is saved to the library database.
     */
    public final void setOfflineExpiry(ArticleItem myLibraryBookItem) {
        if (!this.isOfflineMode()) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(6, 14);
            myLibraryBookItem.expiryDate = calendar.getTime();
            MyLibraryItemDbAdapter.updateItem(myLibraryBookItem);
        }
    }

    /**
     * Offline when there is no network connection or when the default service is marked offline; a
     * missing default service counts as online.
     */
    public final boolean isOfflineMode() {
        Service service = this.serviceManager.getDefault();
        boolean serviceOffline = service != null && service.offline;
        return !NetworkUtils.isConnected() || serviceOffline;
    }

    /**
     * With a renewal message, shows it in a dialog and runs the open action only through the
     * dialog's close button; without one, runs the action at once. The positive button is handed
     * to OpenMapClickListener with the router fragment.
     */
    private void openBookDialog(
            final Context context,
            final RouterFragment routerFragment,
            OpenBookDetails openDetails,
            final OpenBookDetailsAction onOpenBookAction) {
        BookRenewLicenseMessage renewMessage = openDetails.licenseWithMessage.message;
        AlertDialog dialog;
        if (renewMessage != null) {
            String message = renewMessage.getMessage();
            Map<String, String> variables = renewMessage.getVariables();
            if (variables != null) {
                for (Map.Entry<String, String> entry : variables.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Each {key} placeholder is replaced literally and case-sensitively by its
                    // value; for example "Renew in {n} days" with n mapped to "3" becomes "Renew
                    // in 3 days". Placeholders that have no variable stay in the text.
                    message = kotlin.text.StringsKt.replace(message, "{" + key + "}", value, false);
                }
            }
            dialog = new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(context.getString(R.string.books_license_expired_button_open_map),
                            new OpenMapClickListener(routerFragment, 2))
                    .setNegativeButton(context.getString(R.string.close),
                            new DialogButtonListener(onOpenBookAction, 2)).show();
        } else {
            dialog = null;
        }

        // show() returns the dialog it built, so this direct call happens only when there was no
        // message.
        if (dialog == null) {
            onOpenBookAction.invoke();
        }
    }

    /**
     * Maps an open failure to UI by exception type. A paid book shows the purchase popup.
     * Unavailable books, failed renewals and books blocked offline share the license-expired
     * dialog. The download limit shows its own dialog and notifies the cache helper. Anything else
     * becomes a short toast of the exception message.
     */
    public static void showOpenBookError(OpenBookHelper helper, Activity activity, RouterFragment routerFragment, Throwable error) {
        if (error instanceof PaidBookException) {
            // The popup anchors to the router fragment's view; with no fragment, or a fragment
            // with no view yet, a paid-book error shows nothing.
            if (routerFragment != null) {
                View routerFragmentView = routerFragment.getView();
                if (routerFragmentView != null) {
                    BookPurchasePopup.PurchaseContent content = BookPurchasePopup.PurchaseContent.DefaultPurchaseContent.instance;
                    ContextThemeWrapper themedContext = new ContextThemeWrapper(routerFragmentView.getContext(), R.style.Theme_Dravino);
                    PopupWindow popup = new BookPurchasePopup(themedContext, content, null);
                    popup.setAnimationStyle(R.style.DropdownPopupAnimation);
                    // Gravity 17 is CENTER, so the popup is centred in the anchor view's window.
                    popup.showAtLocation(routerFragmentView, 17, 0, 0);
                }
            }
        } else if (!(error instanceof BookNotAvailableException) && !(error instanceof RenewBookFailedException) ? error instanceof BookCanNotBeOpenedOfflineException : true) {
            (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.books_license_expired_title)).setMessage(activity.getString(R.string.books_license_expired_message)).setPositiveButton(activity.getString(R.string.books_license_expired_button_open_map), new DialogClickHandler(routerFragment, 0))
                    .setNegativeButton(activity.getString(R.string.close), CloseDialogClickListener.INSTANCE).show();
        } else if (error instanceof BookDownloadingLimitException) {
            (new AlertDialog.Builder(activity)).setMessage(R.string.books_downloading_limit_message).setNegativeButton(activity.getString(R.string.btn_ok), DismissClickListener.DISMISS_SIMPLE).show();
            // Runs right after the dialog is shown, whatever the user then chooses.
            AppContainer.getExistingInstance().cacheHelper.onBookDownloadingLimit();
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, error.getMessage(), 0).show();
        }
    }

    /**
     * Creates a fresh license for the library item's book, honouring the item's forceDownload
     * flag, applies it to the item before emitting, and pairs it with the renewal message so that
     * openBookDialog can show it. An item without a book yields an error Single instead of
     * throwing.
     */
    public final io.reactivex.Single<LicenseWithMessage> renewLicense(ArticleItem myLibraryBookItem, BookRenewLicenseMessage renewMessage) {
        Book book = myLibraryBookItem.book;
        io.reactivex.Single result;
        if (book != null) {
            io.reactivex.Single license = this.booksRepository.createLicense(book, myLibraryBookItem.forceDownload);
            final class ApplyRenewedLicense extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public final Object invoke(Object o) {
                    License newLicense = (License) o;
                    OpenBookHelper.this.applyLicense(myLibraryBookItem, newLicense, myLibraryBookItem.forceDownload);
                    return kotlin.Unit.INSTANCE;
                }

                public ApplyRenewedLicense() {
                    super(1);
                }
            }
            // Because this is doOnSuccess, the item is updated before any subscriber receives the
            // LicenseWithMessage.
            io.reactivex.Single appliedLicense = license.doOnSuccess(new IndexedMappingConsumer(new ApplyRenewedLicense(), 4));
            BookRenewLicenseMapper mapper = new BookRenewLicenseMapper(renewMessage);
            result = appliedLicense.map(new DispatchAdapter(mapper, 3));
        } else {
            result = null;
        }

        // result is null only when the item had no book.
        return result == null ? io.reactivex.Single.error(new Exception("Create License - book can not be null.")) : result;
    }

    /**
     * Makes the given license the item's only license: the id list is replaced, not appended to,
     * the forceDownload flag is stored, and updateLicense runs last. A null license leaves the
     * item untouched.
     */
    public final void applyLicense(ArticleItem myLibraryBookItem, License license, boolean forceDownload) {
        if (license != null) {
            myLibraryBookItem.licenseIds.clear();
            String licenseId = license.getId();
            myLibraryBookItem.licenseIds.add(licenseId);
            myLibraryBookItem.forceDownload = forceDownload;
            // The change event is posted only on the transition from pending to done, so applying
            // a second license posts nothing.
            if (myLibraryBookItem.licensePending) {
                myLibraryBookItem.licensePending = false;
                EventBus.INSTANCE.post(new MyLibrary.LibraryChangedEvent());
            }

            myLibraryBookItem.updateLicense(license);
        }
    }

    /**
     * Looks the book up in the store by issue id and returns null when nothing is stored or the
     * stored Issue is not an ArticleItem; book must be non-null.
     */
    public final ArticleItem findLibraryBookItem(Book book) {
        Issue localItem = AppContainer.getExistingInstance().getStoreService().findByIssueId(book.getIssueId());
        return localItem instanceof ArticleItem ? (ArticleItem) localItem : null;
    }

    /**
     * Turns the book's content availability into a completion or a typed error that
     * showOpenBookError can present. Available completes at once, Downloadable completes when
     * downloadBook does, and Paid fails with PaidBookException. Expired fails with
     * RenewBookFailedException for a book in the library and with BookNotAvailableException
     * otherwise.
     */
    public final io.reactivex.Single<kotlin.Unit> purchaseBook(Book book) {
        io.reactivex.Single result;
        if (book != null) {
            io.reactivex.Single availability = this.booksRepository.getContentAvailability(book);
            final class HandleContentAvailability extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public final Object invoke(Object o) {
                    BookContentAvailability bookContentAvailability = (BookContentAvailability) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookContentAvailability, "bookContentAvailability");
                    // Looked up for every availability, but only the Expired branch reads it.
                    ArticleItem localItem = OpenBookHelper.this.findLibraryBookItem(book);
                    io.reactivex.Single purchase;
                    if (bookContentAvailability instanceof BookContentAvailability.Available) {
                        purchase = io.reactivex.Single.just(kotlin.Unit.INSTANCE);
                    } else if (bookContentAvailability instanceof BookContentAvailability.Downloadable) {
                        purchase = OpenBookHelper.this.booksRepository.downloadBook(((BookContentAvailability.Downloadable) bookContentAvailability).content);
                    } else if (bookContentAvailability instanceof BookContentAvailability.Paid) {
                        purchase = io.reactivex.Single.error(new PaidBookException());
                    } else {
                        if (!(bookContentAvailability instanceof BookContentAvailability.Expired)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        purchase = localItem != null ? io.reactivex.Single.error(new RenewBookFailedException())
                                : io.reactivex.Single.error(new BookNotAvailableException());
                    }
                    return purchase;
                }

                public HandleContentAvailability() {
                    super(1);
                }
            }
            result = availability.flatMap(new AccountFunctionAdapter(new HandleContentAvailability(), 3));
        } else {
            result = null;
        }

        return result == null ? io.reactivex.Single.error(new Exception("Purchase book - book can not be null.")) : result;
    }

    /**
     * Asks the repository whether the item's license can be renewed and acts on the returned
     * status. PURCHASE_REQUIRED runs purchaseBook, routes its errors through RenewFailureHandler
     * for this item, then continues with LoadBookAction. RENEWED creates a new license through
     * renewLicense with the returned message. Any other status keeps the current license and
     * attaches the message.
     */
    public final io.reactivex.Single<LicenseWithMessage> requestLicenseRenewal(ArticleItem myLibraryBookItem) {
        Book book = myLibraryBookItem.book;
        io.reactivex.Single result;
        if (book != null) {
            io.reactivex.Single renewal = this.booksRepository.requestRenewal(book);
            final class HandleLicenseRenewal extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public final Object invoke(Object o) {
                    BookRenewLicense licenseRenew = (BookRenewLicense) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(licenseRenew, "licenseRenew");
                    BookRenewLicenseStatus status = licenseRenew.getStatus();
                    io.reactivex.Single renewed;
                    switch (status) {
                        case PURCHASE_REQUIRED: {
                            io.reactivex.Single<kotlin.Unit> purchase = OpenBookHelper.this.purchaseBook(book);
                            RenewFailureHandler afterPurchase = new RenewFailureHandler(myLibraryBookItem);
                            // onErrorResumeNext lets RenewFailureHandler supply the replacement
                            // Single for a purchase failure instead of ending the chain there.
                            io.reactivex.Single<kotlin.Unit> handledPurchase = purchase.onErrorResumeNext(new MappedSource(afterPurchase, 5));
                            LoadBookAction purchasedLicense = new LoadBookAction(OpenBookHelper.this, myLibraryBookItem);
                            renewed = handledPurchase.flatMap(new IndexedMappingConsumer(purchasedLicense, 3));
                            break;
                        }
                        case RENEWED:
                            renewed = OpenBookHelper.this.renewLicense(myLibraryBookItem, licenseRenew.getMessage());
                            break;
                        default: {
                            License currentLicense = myLibraryBookItem.license;
                            // With no stored license there is nothing to keep, so this status ends
                            // in an error.
                            if (currentLicense != null) {
                                renewed = io.reactivex.Single.just(new LicenseWithMessage(currentLicense, licenseRenew.getMessage()));
                            } else {
                                renewed = null;
                            }
                            if (renewed == null) {
                                renewed = io.reactivex.Single.error(new Exception("Renew license - License can not be null."));
                            }
                            break;
                        }
                    }
                    return renewed;
                }

                public HandleLicenseRenewal() {
                    super(1);
                }
            }
            result = renewal.flatMap(new CommentsCallback(new HandleLicenseRenewal(), 1));
        } else {
            result = null;
        }

        return result == null ? io.reactivex.Single.error(new Exception("Renew license - Book can not be null.")) : result;
    }

    /**
     * Opens a book picked from a list without forcing a download. On success the reader activity
     * is started for result code 10001 when the item is fully loaded and has its book; otherwise
     * the item is set inactive instead.
     */
    public final void openBookFromList(final Book book, final Activity activity, RouterFragment routerFragment, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        final class OpenLoadedBook extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                OpenBookDetails openBookDetails = (OpenBookDetails) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openBookDetails, "openBookDetails");
                ArticleItem libraryBookItem = openBookDetails.libraryBookItem;
                Book openedBook = libraryBookItem.book;
                if (libraryBookItem.isFullyLoaded() && openedBook != null) {
                    activity.startActivityForResult(AppContainer.getExistingInstance().getNavigationController().getBookReaderIntent(), 10001);
                } else {
                    libraryBookItem.setActive(false);
                }
                return kotlin.Unit.INSTANCE;
            }

            public OpenLoadedBook() {
                super(1);
            }
        }
        this.openBook(book, false, activity, routerFragment, new OpenLoadedBook(), compositeDisposable);
    }

    /**
     * A license paired with an optional renewal message, compared by value. The constructor
     * requires license, while message may be null.
     */
    public static final class LicenseWithMessage {

        public final License license;
        public final BookRenewLicenseMessage message;

        @Override
        public String toString() {
            return StringBuilders.create("LicenseeWithMessage(license=").append(this.license).append(", bookRenewLicenseMessage=").append(this.message).append(')').toString();
        }

        @Override
        public int hashCode() {
            int licenseHash = this.license.hashCode();
            BookRenewLicenseMessage renewMessage = this.message;
            // A null message hashes as 0, so the hash is 31 times the license hash plus the
            // message hash, or just 31 times the license hash without a message.
            return licenseHash * 31 + (renewMessage == null ? 0 : renewMessage.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof LicenseWithMessage)) {
                    return false;
                }

                LicenseWithMessage that = (LicenseWithMessage) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.license, that.license)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message)) {
                    return false;
                }
            }

            return true;
        }

        public LicenseWithMessage(License license, BookRenewLicenseMessage message) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(license, "license");
            this.license = license;
            this.message = message;
        }
    }

    /**
     * Outcome of the offline-or-online decision in resolveBookDetails: Offline carries the stored
     * item and license to open directly, while Online is a data-less singleton meaning the book
     * must be fetched.
     */
    public abstract static class OpenBookResult {

        public static final class Offline extends OpenBookResult {

            public final ArticleItem libraryBookItem;

            public final License license;

            @Override
            public String toString() {
                return StringBuilders.create("Offline(myLibraryBookItem=").append(this.libraryBookItem).append(", license=").append(this.license).append(')').toString();
            }

            @Override
            public int hashCode() {
                // hashCode dereferences both fields; resolveBookDetails builds Offline only with a
                // found item and a non-null license.
                int itemHash = this.libraryBookItem.hashCode();
                return itemHash * 31 + this.license.hashCode();
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof Offline)) {
                        return false;
                    }

                    Offline that = (Offline) other;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.libraryBookItem, that.libraryBookItem)) {
                        return false;
                    }

                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.license, that.license)) {
                        return false;
                    }
                }

                return true;
            }

            public Offline(ArticleItem myLibraryBookItem, License license) {
                this.libraryBookItem = myLibraryBookItem;
                this.license = license;
            }
        }

        public static final class Online extends OpenBookResult {
            public static final Online instance = new Online();
        }
    }

    /**
     * What a successful open hands to the UI: the library item to read and its license with any
     * renewal message. The constructor checks only the item; openBookDialog and hashCode read
     * licenseWithMessage directly, so callers pass a non-null one.
     */
    public static final class OpenBookDetails {

        public final ArticleItem libraryBookItem;

        public final LicenseWithMessage licenseWithMessage;

        @Override
        public String toString() {
            return StringBuilders.create("OpenBookDetails(myLibraryBookItem=").append(this.libraryBookItem).append(", licenseWithMessage=").append(this.licenseWithMessage).append(')').toString();
        }

        @Override
        public int hashCode() {
            int itemHash = this.libraryBookItem.hashCode();
            return itemHash * 31 + this.licenseWithMessage.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof OpenBookDetails)) {
                    return false;
                }

                OpenBookDetails that = (OpenBookDetails) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.libraryBookItem, that.libraryBookItem)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.licenseWithMessage, that.licenseWithMessage)) {
                    return false;
                }
            }

            return true;
        }

        public OpenBookDetails(ArticleItem myLibraryBookItem, LicenseWithMessage licenseWithMessage) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myLibraryBookItem, "myLibraryBookItem");
            this.libraryBookItem = myLibraryBookItem;
            this.licenseWithMessage = licenseWithMessage;
        }
    }
}
