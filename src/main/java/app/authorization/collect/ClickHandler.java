/*
 * Acts as one click listener for several screens, choosing its behaviour from mode and casting
 * target to the type that mode expects. Its branches confirm email consent and notify the
 * controller, open an article, go back, forward a splash screen's primary action, or run a
 * callback. For a publication, it either opens the newspaper directly in free builds or builds a
 * list of purchasable products from the publication's bundles and shows the issues dialog. Each
 * branch works only on its own target and returns at once.
 */
package app.authorization.collect;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.iap.IapProduct;
import com.evsanor.dravino.android.localstore.LocalStoreToolBar;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;
import com.evsanor.dravino.android.view.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.access.ResourceUtilsKt;
import app.collections.CollectionSizes;
import app.di.AppContainer;
import app.fragments.ArticleDetailsFragment;
import app.issue.Article;
import kotlin.collections.CollectionsKt;
import app.mylibrary.DraviNoSplashFragment;
import app.mylibrary.SplashFragment;
import app.publications.PublicationDetailsFragment;
import app.publications3.PublicationViewModel;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import navigation.PageController;

/**
 * mode decides what target is: 0 an EmailConsentFragment, 1 an ArticleDetailsFragment, 2 a
 * LocalStoreToolBar, 3 a DraviNoSplashFragment, 4 a PublicationDetailsFragment, any other
 * value a Function0. A mismatched target throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EmailConsentFragment fragment = (EmailConsentFragment) target;
                EmailConsentFragment.Companion companion = EmailConsentFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The result is set before the controller is told, so onConsentCompleted runs
                // after consent has finished. A controller that does not implement Refreshable is
                // simply not notified.
                fragment.finishWithResult(-1, null);
                Fragment findControllerFragment = fragment.findControllerFragment();
                EmailConsentFragment.Refreshable refreshable = null;
                if (findControllerFragment instanceof EmailConsentFragment.Refreshable) {
                    refreshable = (EmailConsentFragment.Refreshable) findControllerFragment;
                }
                if (refreshable != null) {
                    refreshable.onConsentCompleted();
                    return;
                }
                return;
            case 1:
                ArticleDetailsFragment fragment2 = (ArticleDetailsFragment) target;
                ArticleDetailsFragment.Companion companion2 = ArticleDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ArticlePresenter articlePresenter = fragment2.getController();
                // With no presenter the click does nothing. With one, the view model's article
                // must already be set, or the click throws.
                if (articlePresenter != null) {
                    Article article = fragment2.getViewModel().getArticle();
                    if (article == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("article");
                        throw null;
                    }
                    articlePresenter.openArticle(article);
                    return;
                }
                return;
            case 2:
                LocalStoreToolBar this$0 = (LocalStoreToolBar) target;
                int i = LocalStoreToolBar.DEFAULT_FLAG;
                // Back is sent to the activity that owns the toolbar's context, not to a fragment.
                PageController.activityOf(this$0.getContext()).onBackPressed();
                return;
            case 3:
                SplashFragment fragment3 = (DraviNoSplashFragment) target;
                DraviNoSplashFragment.Companion companion3 = DraviNoSplashFragment.companion2;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // A splash fragment without a listener ignores the click.
                SplashFragment.SplashListener splashListener = fragment3.listener;
                if (splashListener != null) {
                    splashListener.onPrimaryAction();
                    return;
                }
                return;
            case 4:
                PublicationDetailsFragment fragment4 = (PublicationDetailsFragment) target;
                PublicationDetailsFragment.Companion companion4 = PublicationDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                // Free builds skip the purchase flow: a new NewspaperInfo carrying only the
                // publication's cid is opened at once.
                if (fragment4.appSettings.oemBuildParams.isFreeApp) {
                    NewspaperInfo newspaperInfo = new NewspaperInfo();
                    PublicationViewModel publicationViewModel = fragment4.viewModel;
                    if (publicationViewModel != null) {
                        newspaperInfo.cid = publicationViewModel.cid;
                        fragment4.openNewspaper(newspaperInfo, false, true, true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Otherwise the click builds a GetIssuesResponse whose product list comes from
                // this publication's bundles. It hands that response to the issues dialog under
                // the key get_issues_result.
                PageController controller = AppContainer.getExistingInstance().getNavigationController();
                RouterFragment dialogRouter = fragment4.getDialogRouter();
                Pair[] pairs = new Pair[1];
                GetIssuesResponse getIssuesResponse = new GetIssuesResponse();
                PublicationViewModel publicationViewModel2 = fragment4.viewModel;
                if (publicationViewModel2 != null) {
                    String str = publicationViewModel2.cid;
                    List<Bundle> dataOf;
                    // Without a cid no bundles are read, so dataOf, matching and products all stay
                    // null, and the response gets a null product list.
                    if (str != null) {
                        dataOf = (List<Bundle>) ResourceUtilsKt.dataOf(publicationViewModel2.bundleRepository.bundlesState.getValue());
                    } else {
                        dataOf = null;
                    }
                    ArrayList<Bundle> matching;
                    if (dataOf != null) {
                        Collection collection = CollectionsKt.listOf(str);
                        matching = new ArrayList<>();
                        for (Bundle bundle : dataOf) {
                            boolean hasSku = bundle.sku() != null;
                            boolean active = bundle.isActive();
                            String[] strArr = (String[]) collection.toArray(new String[0]);
                            boolean matchesCid = bundle.matchesAny(Arrays.copyOf(strArr, strArr.length));
                            // && binds tighter than ||, so a bundle is kept when it has a SKU and
                            // is active, or when it matches the cid regardless of the other two.
                            // For example, an inactive bundle with a SKU that matches the cid is
                            // kept, while an inactive one that does not match is dropped.
                            if (hasSku && active || matchesCid) {
                                matching.add(bundle);
                            }
                        }
                    } else {
                        matching = null;
                    }
                    ArrayList<IapProduct> products = null;
                    if (matching != null) {
                        products = new ArrayList<>(CollectionSizes.sizeOrDefault(matching));
                        for (Bundle bundle2 : matching) {
                            // Each kept bundle becomes one product, in the same order, taking the
                            // bundle's name, SKU, subscription flag, renewal flag and bundle id;
                            // its trial flag is copied after construction.
                            IapProduct product = new IapProduct(bundle2.productName, bundle2.sku(), bundle2.isSubscription, false, bundle2.isRenewable, null, bundle2.bundleId);
                            product.trial = bundle2.isTrial();
                            products.add(product);
                        }
                    }
                    getIssuesResponse.setProducts(products);
                    pairs[0] = new Pair<>("get_issues_result", getIssuesResponse);
                    controller.showIssuesDialog(dialogRouter, BundleKt.bundleOf(pairs));
                    // The pending action is recorded only on the non-free path, and only after the
                    // dialog has been asked to show.
                    AppContainer.getExistingInstance().cacheHelper.setPendingAction("subscribe_to_read");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                // Every mode outside 0 to 4 lands here and just runs the stored callback with no
                // arguments.
                Function0 completion = (Function0) target;
                int i2 = SearchView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(completion, "$clickListener");
                completion.invoke();
                return;
        }
    }
}
