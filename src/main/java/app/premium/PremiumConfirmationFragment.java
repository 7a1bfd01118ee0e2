/*
 * Confirmation screen built on PremiumConfirmationBinding. Its view model is created lazily, in
 * the fragment's own store, through a factory that onCreate takes from the application component,
 * so the view model must not be touched before onCreate. onBindingCreated copies the launch
 * arguments into the view model and fills the header according to the
 * PremiumConfirmationFragmentType argument. Types 1 and 2 load the issue cover through
 * CardImageTarget. It then sets the footer from whether the issue's cid and date are known.
 * openSelection opens the stored issue using the INCLUDE_SUPPLEMENTS argument.
 */
package app.premium;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.evsanor.dravino.android.databinding.PremiumConfirmationBinding;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.view.OrderImageView;

import app.access.Period2;
import app.base.BindingFragment;
import app.books.open.OpenNewspaperHelper;
import app.di.ApplicationComponent;
import app.di.ApplicationComponentImpl;
import app.di.ComponentHolder;
import ui.ext.BundleExtensionsKt;
import app.handlers2.IdleTimeoutActivity;
import image.loader.IssueThumbnailRequest;
import image.loader.ImageLoaderManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PremiumConfirmationFragment extends BindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreate and read only by ViewModelProviderGetter when the lazy view model is first
     * created.
     */
    public androidx.lifecycle.ViewModelProvider.Factory viewModelProvider;
    /**
     * Its first getValue creates the PremiumConfirmationViewModel with the injected factory, or
     * fetches the existing one from the fragment's store.
     */
    public final Lazy viewModel;

    public static final class ViewModelProviderGetter extends Lambda implements Function0 {
        public final PremiumConfirmationFragment fragment;

        public ViewModelProviderGetter(PremiumConfirmationFragment premiumConfirmationFragment) {
            super(0);
            this.fragment = premiumConfirmationFragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.viewModelProvider;
            if (factory != null) {
                return factory;
            }
            // Reached when the view model is requested before onCreate set the factory, or when no
            // application component was available at that point.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }
    }

    public PremiumConfirmationFragment() {
        ViewModelProviderGetter factoryProducer = new ViewModelProviderGetter(this);
        Function0 function0 = new FragmentProvider(this);
        // The store owner is resolved once, without synchronization. FragmentProvider returns this
        // fragment, so the view model lives in the fragment's own ViewModelStore.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(function0));
        // Nothing is created here. The lazy only records the class and the store, extras and
        // factory suppliers, each of which is invoked on the first getViewModel call.
        this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PremiumConfirmationViewModel.class), new ViewModelStoreGetter(owner), new CreationExtrasGetter(owner), factoryProducer);
    }


    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public final void onBindingCreated(androidx.viewbinding.ViewBinding viewBinding) {
        PremiumConfirmationBinding binding = (PremiumConfirmationBinding) viewBinding;
        Bundle arguments = getArguments();
        NewspaperInfo newspaperInfo = arguments != null ? (NewspaperInfo) arguments.getParcelable("NEWSPAPER_INFO") : null;

        Bundle arguments2 = getArguments();
        // Stays null when the fragment has no arguments.
        Period2 period2 = arguments2 != null ? BundleExtensionsKt.getIntEnum(arguments2, "ISSUE_SCHEDULE_KEY") : null;

        BaseBundle arguments5 = getArguments();
        // Missing arguments or a missing key mean skipDownload is true and showCancelationWarning
        // is false. The latter overrides the view model's own default of true.
        boolean skipDownload = arguments5 != null ? arguments5.getBoolean("SKIP_DOWNLOAD", true) : true;
        BaseBundle arguments6 = getArguments();
        boolean showCancelationWarning = arguments6 != null ? arguments6.getBoolean("SHOW_CANCELATION_WARNING", false) : false;
        PremiumConfirmationViewModel confirmationViewModel = getViewModel();
        confirmationViewModel.newspaperInfo = newspaperInfo;
        confirmationViewModel.schedule = period2;
        confirmationViewModel.skipDownload = skipDownload;
        confirmationViewModel.showCancelationWarning = showCancelationWarning;
        Integer fragmentType = null;
        BaseBundle arguments7 = getArguments();
        if (arguments7 != null) {
            // fragmentType is null only when there are no arguments. With arguments but no key it
            // is 0, the premium-logo layout.
            fragmentType = arguments7.getInt("PremiumConfirmationFragmentType", 0);
        }

        // Type 0 draws the premium logo, 1 the issue-subscription header and 2 the single-issue
        // header. Null or any other value leaves the header untouched, though the footer below is
        // still set.
        if (fragmentType == null || fragmentType.intValue() != 0) {
            if (fragmentType != null && fragmentType.intValue() == 1) {
                showCardImage();
                PremiumConfirmationBinding binding2 = (PremiumConfirmationBinding) getBinding();
                TextView textView = binding2.tvTitle;
                int titleRes = com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_issue_subscription;
                textView.setText(titleRes);
                Period2 schedule = getViewModel().schedule;
                // The subtitle is set only when a schedule was passed; otherwise it is left as
                // inflated.
                if (schedule != null) {
                    Context requireContext = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");

                    String scheduleText = schedule.toString(requireContext);

                    binding2.tvSubtitle.setText(getString(com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_subscribing_subtitle_format, scheduleText));
                }
                // The warning text is set only when requested; otherwise tvSubtitleWarning is left
                // as inflated.
                if (getViewModel().showCancelationWarning) {
                    binding2.tvSubtitleWarning.setText(com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_warning);
                }
            } else if (fragmentType != null && fragmentType.intValue() == 2) {
                showCardImage();
                ((PremiumConfirmationBinding) getBinding()).tvTitle.setText(com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_single_issue);
            }

        } else {
            PremiumConfirmationBinding binding3 = (PremiumConfirmationBinding) getBinding();
            // A static logo takes the place of the cover, tinted with a color resource through a
            // color filter.
            binding3.ivOrder.setImageResource(com.evsanor.eldoradonewstimes.android.R.drawable.premium_confirmation_logo);
            Context requireContext2 = requireContext();
            int colorRes = com.evsanor.eldoradonewstimes.android.R.color.premium_confirmation_logo_color_filter;

            int color = androidx.core.content.ContextCompat.getColor(requireContext2, colorRes);
            binding3.ivOrder.setColorFilter(color);
            // The logo size is scaled by the display density. For example, at 2.0 it becomes 252 by 298.
            binding3.ivOrder.getLayoutParams().width = (int) (126 * util.DeviceUtils.density);
            binding3.ivOrder.getLayoutParams().height = (int) (149 * util.DeviceUtils.density);
            binding3.tvTitle.setText(com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_premium);
            binding3.tvSubtitle.setText(com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_premium_subtitle);
            if (getViewModel().showCancelationWarning) {
                binding3.tvSubtitleWarning.setText(com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_warning);
            }
        }

        PremiumConfirmationBinding footerBinding = (PremiumConfirmationBinding) getBinding();
        // Info is incomplete when the issue's cid or issue date is missing. In that case
        // showCardImage also skips loading the cover.
        boolean infoIncomplete = !getViewModel().isInfoComplete();
        int actionTextRes = infoIncomplete ? com.evsanor.eldoradonewstimes.android.R.string.premium_confirmation_continue : com.evsanor.eldoradonewstimes.android.R.string.menu_issue_open;

        footerBinding.btnAction.setText(actionTextRes);
        TextView view = footerBinding.tvNotNowButton;
        Intrinsics.checkNotNullExpressionValue(view, "tvNotNowButton");
        // 4 and 0 are View.INVISIBLE and View.VISIBLE. With incomplete info the not-now button is
        // hidden but keeps its space, so the layout does not shift.
        view.setVisibility(infoIncomplete ? 4 : 0);

        footerBinding.btnAction.setOnClickListener(new xd.ConfirmationActionClickListener(this, 5));
        footerBinding.tvNotNowButton.setOnClickListener(new xd.CloseScreenClickListener(this, 4));
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, PremiumConfirmationBinding> getBindingInflater() {
        return PremiumConfirmationFragment.PremiumConfirmationBindingInflater.INSTANCE;
    }

    public final void showCardImage() {
        // No request is made without both cid and issue date, so for types 1 and 2 the cover stays
        // empty in that case.
        if (getViewModel().isInfoComplete()) {
            NewspaperInfo newspaperInfo = getViewModel().newspaperInfo;

            NewspaperInfo info = NewspaperInfo.create(newspaperInfo != null ? newspaperInfo.cid : null,
                    newspaperInfo != null ? newspaperInfo.issueDate : null);


            PremiumConfirmationBinding binding = (PremiumConfirmationBinding) getBinding();

            IssueThumbnailRequest imageRequest = new IssueThumbnailRequest(info);
            // The cover height is 164 scaled by display density, for example 328 at density 2.0.
            // The size derived from it is stored in the request's priority field.
            int issueCoverHeight = (int) (164 * util.DeviceUtils.density);

            imageRequest.priority = app.image.ImageSizeCalculator.calculateSize(issueCoverHeight);
            ImageLoaderManager.ScaleMode scaleMode = ImageLoaderManager.ScaleMode.None;
            imageRequest.fitWidth = false;

            CardView cardView = binding.cvImageContainer;
            Intrinsics.checkNotNullExpressionValue(cardView, "cvImageContainer");

            // The request is built against the card view. The loaded bitmap is delivered to
            // CardImageTarget, which draws it into ivOrder and raises the card's elevation.
            com.bumptech.glide.RequestBuilder requestBuilder = imageRequest.createRequest(cardView);
            CardImageTarget target = new CardImageTarget(binding);

            requestBuilder.into(target);
        }
    }

    public final PremiumConfirmationViewModel getViewModel() {
        // The first call triggers creation through the lazy set up in the constructor.
        return (PremiumConfirmationViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component may be null. The factory then stays unset, and the first getViewModel call
        // throws.
        ApplicationComponent component = ComponentHolder.component;
        if (component != null) {
            viewModelProvider = ((ApplicationComponentImpl) component).viewModelFactoryProvider.get();
        }
    }

    public final void openSelection(IdleTimeoutActivity activity, boolean withDownload) {
        boolean includeSupplements;
        NewspaperInfo newspaperInfo = getViewModel().newspaperInfo;
        // Without a stored issue there is nothing to open, so the call does nothing.
        if (newspaperInfo == null) {
            return;
        }
        Bundle arguments = getArguments();
        // Supplements are included only when INCLUDE_SUPPLEMENTS is true. Missing arguments count
        // as false.
        if (arguments != null ? arguments.getBoolean("INCLUDE_SUPPLEMENTS") : false) {
            includeSupplements = true;
        } else {
            includeSupplements = false;
        }
        OpenNewspaperHelper.openNewspaper(activity, newspaperInfo, includeSupplements, withDownload);
    }

    public static final class PremiumConfirmationBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final PremiumConfirmationBindingInflater INSTANCE = new PremiumConfirmationBindingInflater();

        public PremiumConfirmationBindingInflater() {
            super(3, PremiumConfirmationBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/dravino/android/databinding/PremiumConfirmationBinding;", 0);
        }

        @Override
        public final Object invoke(Object o, Object o1, Object o2) {
            LayoutInflater p0 = (LayoutInflater) o;
            ViewGroup p1 = (ViewGroup) o1;
            boolean attachToParent = (Boolean) o2;
            Intrinsics.checkNotNullParameter(p0, "p0");
            // The layout is always inflated with attachToRoot false, so inflate returns the layout
            // root itself. Attaching is done by hand below when requested.
            View inflate = p0.inflate(com.evsanor.eldoradonewstimes.android.R.layout.premium_confirmation, p1, false);
            if (attachToParent) {
                p1.addView(inflate);
            }

            // missingId always holds the ID currently being looked up, so the exception at the end
            // names the first required view that was not found. For example, if cv_image_container
            // is absent, the message names that resource.
            int missingId = com.evsanor.eldoradonewstimes.android.R.id.btn_action;
            MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.btn_action);
            if (button != null) {
                missingId = com.evsanor.eldoradonewstimes.android.R.id.cv_image_container;
                CardView cvImageContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.cv_image_container);
                if (cvImageContainer != null) {
                    missingId = com.evsanor.eldoradonewstimes.android.R.id.fl_top_container;
                    FrameLayout flTopContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.fl_top_container);
                    if (flTopContainer != null) {
                        missingId = com.evsanor.eldoradonewstimes.android.R.id.iv_order;
                        OrderImageView ivOrder = (OrderImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.iv_order);
                        if (ivOrder != null) {
                            missingId = com.evsanor.eldoradonewstimes.android.R.id.rl_bottom_container;
                            // rl_bottom_container must exist but is not kept in the binding.
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.rl_bottom_container) != null) {
                                // The inflated root is taken as a LinearLayout and becomes the
                                // binding's root.
                                LinearLayout root = (LinearLayout) inflate;
                                missingId = com.evsanor.eldoradonewstimes.android.R.id.tv_not_now_button;
                                TextView tvNotNowButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.tv_not_now_button);
                                if (tvNotNowButton != null) {
                                    missingId = com.evsanor.eldoradonewstimes.android.R.id.tv_subtitle;
                                    TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.tv_subtitle);
                                    if (tvSubtitle != null) {
                                        missingId = com.evsanor.eldoradonewstimes.android.R.id.tv_subtitle_warning;
                                        TextView tvSubtitleWarning = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.tv_subtitle_warning);
                                        if (tvSubtitleWarning != null) {
                                            missingId = com.evsanor.eldoradonewstimes.android.R.id.tv_title;
                                            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.evsanor.eldoradonewstimes.android.R.id.tv_title);
                                            if (tvTitle != null) {
                                                return new PremiumConfirmationBinding(root, button, cvImageContainer, flTopContainer, ivOrder, tvNotNowButton, tvSubtitle, tvSubtitleWarning, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. getResourceName turns the ID into its
            // resource name for the message.
            String resourceName = inflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment owner;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.owner = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Returns the fragment itself, which serves as the view-model store owner.
            return this.owner;
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Function0 provider;

        public ViewModelStoreProvider(Function0 function0) {
            super(0);
            this.provider = function0;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Casts whatever the supplier returns to ViewModelStoreOwner; here that is the
            // fragment from FragmentProvider.
            return (androidx.lifecycle.ViewModelStoreOwner) this.provider.invoke();
        }
    }

    public static final class ViewModelStoreGetter extends Lambda implements Function0 {
        public final Lazy owner;

        public ViewModelStoreGetter(Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Reads the store of the lazily resolved owner, so the owner is looked up at most once
            // across calls.
            return ((androidx.lifecycle.ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
        }
    }

    public static final class CreationExtrasGetter extends Lambda implements Function0 {
        public final Lazy owner;

        public CreationExtrasGetter(Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Extras come from the store owner only when it is a HasDefaultViewModelProviderFactory.
            // Otherwise this falls back to CreationExtras.Empty.
            androidx.lifecycle.ViewModelStoreOwner storeOwner = (androidx.lifecycle.ViewModelStoreOwner) this.owner.getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner : null;
            androidx.lifecycle.viewmodel.CreationExtras extras = null;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            }
            return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
        }
    }

}
