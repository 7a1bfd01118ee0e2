/*
 * Builds the typed view binding for the settings screen from its layout resource, acting as the
 * Function3 that SettingsFragment hands out to create its binding. invoke inflates the layout,
 * attaches it to the parent when asked, then walks six section containers in a fixed order: debug,
 * general, hotspot, info, publishers and reading. Inside each section it looks up every child view
 * by ID, searching only that section, and wraps them in a section binding. The root and the six
 * section bindings then form the returned FragmentSettinsAllBinding. The first view that cannot be
 * found stops the walk, and the method throws with that view's resource name instead of returning
 * a partial binding.
 */
package settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

import databinding.DebugSectionBinding;
import databinding.FragmentSettinsAllBinding;
import databinding.GeneralSectionBinding;
import databinding.HotspotSectionBinding;
import databinding.InfoSectionBinding;
import databinding.PublishersSectionBinding;
import databinding.ReadingSectionBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the settings layout into a FragmentSettinsAllBinding. SettingsFragment.createBindingInflater
 * returns the single INSTANCE.
 */
public final class FragmentBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared instance. invoke keeps all of its working state in local variables, so one object can
     * serve every fragment and every view recreation. A new binding is built on each call and
     * nothing carries over from one call to the next.
     */
    public static final FragmentBindingInflater INSTANCE = new FragmentBindingInflater();

    public FragmentBindingInflater() {
        // Arity 3 matches the three arguments of invoke: inflater, parent and attach flag. The name and
        // signature describe the FragmentSettinsAllBinding inflate function that this object
        // stands for.
        super(3, FragmentSettinsAllBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/dravino/android/settings/databinding/FragmentSettinsAllBinding;", 0);
    }

    /**
     * Called through the untyped Function3 interface, so the three arguments arrive as Object and
     * are cast here. It either returns a binding whose every field refers to a real view or
     * throws. No path returns null or a binding with missing parts. Arguments of the wrong types
     * fail with ClassCastException before anything is inflated.
     */
    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        // Unboxing the flag means a null third argument throws NullPointerException here, before
        // inflation starts.
        boolean attachToParent = ((Boolean) attachArg).booleanValue();
        // Only the inflater is checked. The parent is allowed to be null at this point and is
        // passed straight on to inflate. The name reported on failure is the parameter name p0.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // attachToRoot is false so that inflate returns the layout's own root view rather than the
        // parent. When a parent is given, it is still used to create the layout params for that
        // root. The returned view is what every later lookup searches, and it becomes the
        // binding's root.
        View inflate = inflater.inflate(R.layout.fragment_settins_all, parent, false);
        // Attaching is done by hand after inflating and before any lookup. A call with the flag
        // set that later throws for a missing view has therefore already added the inflated tree
        // to the parent.
        if (attachToParent) {
            parent.addView(inflate);
        }
        // i is assigned the ID of each view just before that view is looked up. Every failed null
        // check falls through to the end of the method with i still holding the ID that was not
        // found. That is how the exception message names the exact missing view without a separate
        // variable for each lookup.
        int i = R.id.sectionDebug;
        // Section containers are searched from the inflated root, while the items of a section are
        // searched from that section's own view. This scoping lets several sections reuse the same
        // child IDs, such as divider and tvTitle, and still get the copy that belongs to them.
        View debugSectionView = ViewBindings.findChildViewById(inflate, i);
        if (debugSectionView != null) {
            // The section view becomes both the root and the container of its section binding. The
            // cast assumes the layout declares it as a LinearLayout. Any other type fails here
            // with ClassCastException rather than with the missing-view message at the end.
            LinearLayout debugLayout = (LinearLayout) debugSectionView;
            // R.id.divider is searched inside the debug section only. The hotspot, info,
            // publishers and reading sections look up the same ID again inside their own
            // containers, so each receives a different view.
            i = R.id.divider;
            View debugDivider = ViewBindings.findChildViewById(debugSectionView, i);
            if (debugDivider != null) {
                i = R.id.itemDebugMode;
                // Each item is cast to SettingsItemView, the type SettingsFragment relies on for
                // descriptions, checkboxes and click listeners. A view with the right ID but a
                // different class fails on this cast.
                SettingsItemView itemDebugMode = (SettingsItemView) ViewBindings.findChildViewById(debugSectionView, i);
                if (itemDebugMode != null) {
                    i = R.id.itemInternalCommand;
                    SettingsItemView itemInternalCommand = (SettingsItemView) ViewBindings.findChildViewById(debugSectionView, i);
                    if (itemInternalCommand != null) {
                        i = R.id.itemOnboardingFullReset;
                        // The two onboarding reset rows are separate views with separate IDs. Both
                        // must be present, even though SettingsFragment only installs listeners on
                        // them when debug is enabled in settings.
                        SettingsItemView itemOnboardingFullReset = (SettingsItemView) ViewBindings.findChildViewById(debugSectionView, i);
                        if (itemOnboardingFullReset != null) {
                            i = R.id.itemOnboardingSkipReset;
                            SettingsItemView itemOnboardingSkipReset = (SettingsItemView) ViewBindings.findChildViewById(debugSectionView, i);
                            if (itemOnboardingSkipReset != null) {
                                i = R.id.itemResetHotspot;
                                SettingsItemView itemResetHotspot = (SettingsItemView) ViewBindings.findChildViewById(debugSectionView, i);
                                if (itemResetHotspot != null) {
                                    i = R.id.itemServiceName;
                                    // itemServiceName is the row whose enabled state
                                    // SettingsFragment ties to the debug mode checkbox found
                                    // above.
                                    SettingsItemView itemServiceName = (SettingsItemView) ViewBindings.findChildViewById(debugSectionView, i);
                                    if (itemServiceName != null) {
                                        i = R.id.tvTitle;
                                        // The section title is looked up last. SettingsFragment
                                        // hides exactly this view when the screen is opened for a
                                        // single section.
                                        TextView debugTitle = (TextView) ViewBindings.findChildViewById(debugSectionView, i);
                                        if (debugTitle != null) {
                                            // Built only once all nine debug views are non-null.
                                            // The argument order must match the
                                            // DebugSectionBinding constructor. The layout appears
                                            // twice because it fills both the root slot and the
                                            // container slot, which SettingsFragment shows or
                                            // hides as a whole.
                                            DebugSectionBinding debugBinding = new DebugSectionBinding(debugLayout, debugLayout, debugDivider, itemDebugMode, itemInternalCommand, itemOnboardingFullReset, itemOnboardingSkipReset, itemResetHotspot, itemServiceName, debugTitle);
                                            // The general section is searched only after the debug
                                            // binding exists. So when several views are missing,
                                            // the one reported is the first in this fixed order:
                                            // debug, general, hotspot, info, publishers, reading.
                                            i = R.id.sectionGeneral;
                                            View generalSectionView = ViewBindings.findChildViewById(inflate, i);
                                            if (generalSectionView != null) {
                                                // Unlike the other sections, no divider is looked up
                                                // here and GeneralSectionBinding takes none. That is
                                                // why the general-only mode in SettingsFragment
                                                // hides the title but has no divider to hide.
                                                LinearLayout generalLayout = (LinearLayout) generalSectionView;
                                                i = R.id.itemAccordion;
                                                // The eleven general items are looked up in the
                                                // order their constructor parameters appear, from
                                                // accordion through tips. This lookup order also
                                                // decides which missing item is named first.
                                                SettingsItemView itemAccordion = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                if (itemAccordion != null) {
                                                    i = R.id.itemDataAccess;
                                                    SettingsItemView itemDataAccess = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                    if (itemDataAccess != null) {
                                                        i = R.id.itemDataManagement;
                                                        SettingsItemView itemDataManagement = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                        if (itemDataManagement != null) {
                                                            i = R.id.itemDelivery;
                                                            SettingsItemView itemDelivery = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                            if (itemDelivery != null) {
                                                                i = R.id.itemInternalStorage;
                                                                SettingsItemView itemInternalStorage = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                if (itemInternalStorage != null) {
                                                                    i = R.id.itemNotifications;
                                                                    SettingsItemView itemNotifications = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                    if (itemNotifications != null) {
                                                                        i = R.id.itemRemoveIssues;
                                                                        SettingsItemView itemRemoveIssues = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                        if (itemRemoveIssues != null) {
                                                                            i = R.id.itemStartScreen;
                                                                            SettingsItemView itemStartScreen = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                            if (itemStartScreen != null) {
                                                                                i = R.id.itemStoragePath;
                                                                                SettingsItemView itemStoragePath = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                                if (itemStoragePath != null) {
                                                                                    i = R.id.itemTheme;
                                                                                    SettingsItemView itemTheme = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                                    if (itemTheme != null) {
                                                                                        i = R.id.itemTips;
                                                                                        SettingsItemView itemTips = (SettingsItemView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                                        if (itemTips != null) {
                                                                                            i = R.id.tvTitle;
                                                                                            TextView generalTitle = (TextView) ViewBindings.findChildViewById(generalSectionView, i);
                                                                                            if (generalTitle != null) {
                                                                                                // Fourteen arguments: the layout twice, then the
                                                                                                // eleven items and the title, in the order the
                                                                                                // GeneralSectionBinding constructor expects.
                                                                                                GeneralSectionBinding generalBinding = new GeneralSectionBinding(generalLayout, generalLayout, itemAccordion, itemDataAccess, itemDataManagement, itemDelivery, itemInternalStorage, itemNotifications, itemRemoveIssues, itemStartScreen, itemStoragePath, itemTheme, itemTips, generalTitle);
                                                                                                i = R.id.sectionHotspot;
                                                                                                // Hotspot section, searched from the inflated root
                                                                                                // like every other section container.
                                                                                                View hotspotSectionView = ViewBindings.findChildViewById(inflate, i);
                                                                                                if (hotspotSectionView != null) {
                                                                                                    LinearLayout hotspotLayout = (LinearLayout) hotspotSectionView;
                                                                                                    i = R.id.divider;
                                                                                                    // This divider is a different view from the debug
                                                                                                    // divider found earlier, even though both use
                                                                                                    // R.id.divider, because each search is limited to
                                                                                                    // its own section.
                                                                                                    View hotspotDivider = ViewBindings.findChildViewById(hotspotSectionView, i);
                                                                                                    if (hotspotDivider != null) {
                                                                                                        i = R.id.itemHotSpot;
                                                                                                        SettingsItemView itemHotSpot = (SettingsItemView) ViewBindings.findChildViewById(hotspotSectionView, i);
                                                                                                        if (itemHotSpot != null) {
                                                                                                            i = R.id.itemLocation;
                                                                                                            // itemLocation must exist in the layout for the
                                                                                                            // binding to be built, even though SettingsFragment
                                                                                                            // always hides it when it sets up this section.
                                                                                                            SettingsItemView itemLocation = (SettingsItemView) ViewBindings.findChildViewById(hotspotSectionView, i);
                                                                                                            if (itemLocation != null) {
                                                                                                                i = R.id.itemSponsor;
                                                                                                                SettingsItemView itemSponsor = (SettingsItemView) ViewBindings.findChildViewById(hotspotSectionView, i);
                                                                                                                if (itemSponsor != null) {
                                                                                                                    i = R.id.tvTitle;
                                                                                                                    TextView hotspotTitle = (TextView) ViewBindings.findChildViewById(hotspotSectionView, i);
                                                                                                                    if (hotspotTitle != null) {
                                                                                                                        // Seven arguments: the layout as root and container,
                                                                                                                        // the divider, the three items and the title.
                                                                                                                        HotspotSectionBinding hotspotBinding = new HotspotSectionBinding(hotspotLayout, hotspotLayout, hotspotDivider, itemHotSpot, itemLocation, itemSponsor, hotspotTitle);
                                                                                                                        i = R.id.sectionInfo;
                                                                                                                        // Info section, holding the rows SettingsFragment
                                                                                                                        // wires to feedback, licences, privacy policy, terms
                                                                                                                        // of use and the version caption.
                                                                                                                        View infoSectionView = ViewBindings.findChildViewById(inflate, i);
                                                                                                                        if (infoSectionView != null) {
                                                                                                                            LinearLayout infoLayout = (LinearLayout) infoSectionView;
                                                                                                                            i = R.id.divider;
                                                                                                                            View infoDivider = ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                            if (infoDivider != null) {
                                                                                                                                i = R.id.itemFeedback;
                                                                                                                                SettingsItemView itemFeedback = (SettingsItemView) ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                                if (itemFeedback != null) {
                                                                                                                                    i = R.id.itemLicenses;
                                                                                                                                    SettingsItemView itemLicenses = (SettingsItemView) ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                                    if (itemLicenses != null) {
                                                                                                                                        i = R.id.itemPrivacyPolicy;
                                                                                                                                        SettingsItemView itemPrivacyPolicy = (SettingsItemView) ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                                        if (itemPrivacyPolicy != null) {
                                                                                                                                            i = R.id.itemTermsOfUse;
                                                                                                                                            SettingsItemView itemTermsOfUse = (SettingsItemView) ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                                            if (itemTermsOfUse != null) {
                                                                                                                                                i = R.id.itemVersion;
                                                                                                                                                // itemVersion is the row whose taps SettingsFragment
                                                                                                                                                // counts to turn on debug mode. Like every other
                                                                                                                                                // item, it is mandatory here.
                                                                                                                                                SettingsItemView itemVersion = (SettingsItemView) ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                                                if (itemVersion != null) {
                                                                                                                                                    i = R.id.tvTitle;
                                                                                                                                                    TextView infoTitle = (TextView) ViewBindings.findChildViewById(infoSectionView, i);
                                                                                                                                                    if (infoTitle != null) {
                                                                                                                                                        // Nine arguments: the layout twice, the divider, the
                                                                                                                                                        // five items and the title.
                                                                                                                                                        InfoSectionBinding infoBinding = new InfoSectionBinding(infoLayout, infoLayout, infoDivider, itemFeedback, itemLicenses, itemPrivacyPolicy, itemTermsOfUse, itemVersion, infoTitle);
                                                                                                                                                        i = R.id.sectionPublishers;
                                                                                                                                                        // Publishers section, the smallest one: a divider, a
                                                                                                                                                        // single item and the title.
                                                                                                                                                        View publishersSectionView = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                                        if (publishersSectionView != null) {
                                                                                                                                                            LinearLayout publishersLayout = (LinearLayout) publishersSectionView;
                                                                                                                                                            i = R.id.divider;
                                                                                                                                                            View publishersDivider = ViewBindings.findChildViewById(publishersSectionView, i);
                                                                                                                                                            if (publishersDivider != null) {
                                                                                                                                                                i = R.id.itemPublishers;
                                                                                                                                                                SettingsItemView itemPublishers = (SettingsItemView) ViewBindings.findChildViewById(publishersSectionView, i);
                                                                                                                                                                if (itemPublishers != null) {
                                                                                                                                                                    i = R.id.tvTitle;
                                                                                                                                                                    TextView publishersTitle = (TextView) ViewBindings.findChildViewById(publishersSectionView, i);
                                                                                                                                                                    if (publishersTitle != null) {
                                                                                                                                                                        // Five arguments: the layout twice, the divider,
                                                                                                                                                                        // itemPublishers and the title.
                                                                                                                                                                        PublishersSectionBinding publishersBinding = new PublishersSectionBinding(publishersLayout, publishersLayout, publishersDivider, itemPublishers, publishersTitle);
                                                                                                                                                                        i = R.id.sectionReading;
                                                                                                                                                                        // Reading section, searched last. A missing view
                                                                                                                                                                        // here is reported only if every earlier section was
                                                                                                                                                                        // complete.
                                                                                                                                                                        View readingSectionView = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                                                        if (readingSectionView != null) {
                                                                                                                                                                            LinearLayout readingLayout = (LinearLayout) readingSectionView;
                                                                                                                                                                            i = R.id.divider;
                                                                                                                                                                            View readingDivider = ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                            if (readingDivider != null) {
                                                                                                                                                                                i = R.id.itemFullScreen;
                                                                                                                                                                                // All seven reading items are required, including
                                                                                                                                                                                // those SettingsFragment later hides because a
                                                                                                                                                                                // setting is unavailable. Hiding happens on the
                                                                                                                                                                                // finished binding, not by leaving views out of the
                                                                                                                                                                                // layout.
                                                                                                                                                                                SettingsItemView itemFullScreen = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                if (itemFullScreen != null) {
                                                                                                                                                                                    i = R.id.itemFullScreenHighlight;
                                                                                                                                                                                    SettingsItemView itemFullScreenHighlight = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                    if (itemFullScreenHighlight != null) {
                                                                                                                                                                                        i = R.id.itemSleep;
                                                                                                                                                                                        SettingsItemView itemSleep = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                        if (itemSleep != null) {
                                                                                                                                                                                            i = R.id.itemSmartFlow;
                                                                                                                                                                                            SettingsItemView itemSmartFlow = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                            if (itemSmartFlow != null) {
                                                                                                                                                                                                i = R.id.itemSmartZoom;
                                                                                                                                                                                                SettingsItemView itemSmartZoom = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                                if (itemSmartZoom != null) {
                                                                                                                                                                                                    i = R.id.itemTranslation;
                                                                                                                                                                                                    SettingsItemView itemTranslation = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                                    if (itemTranslation != null) {
                                                                                                                                                                                                        i = R.id.itemTts;
                                                                                                                                                                                                        SettingsItemView itemTts = (SettingsItemView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                                        if (itemTts != null) {
                                                                                                                                                                                                            i = R.id.tvTitle;
                                                                                                                                                                                                            TextView readingTitle = (TextView) ViewBindings.findChildViewById(readingSectionView, i);
                                                                                                                                                                                                            if (readingTitle != null) {
                                                                                                                                                                                                                // Eleven arguments: the layout twice, the divider,
                                                                                                                                                                                                                // the seven reading items and the title.
                                                                                                                                                                                                                ReadingSectionBinding readingBinding = new ReadingSectionBinding(readingLayout, readingLayout, readingDivider, itemFullScreen, itemFullScreenHighlight, itemSleep, itemSmartFlow, itemSmartZoom, itemTranslation, itemTts, readingTitle);
                                                                                                                                                                                                                // Every lookup succeeded. The inflated root is cast
                                                                                                                                                                                                                // to ConstraintLayout, so the layout's top-level
                                                                                                                                                                                                                // element must be of that class. The six section
                                                                                                                                                                                                                // bindings follow in the same order in which they
                                                                                                                                                                                                                // were looked up.
                                                                                                                                                                                                                return new FragmentSettinsAllBinding((ConstraintLayout) inflate, debugBinding, generalBinding, hotspotBinding, infoBinding, publishersBinding, readingBinding);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the null checks failed. getResourceName turns the ID held in i
        // into its full resource name, so the message names the exact view. An ID unknown to the
        // resources would make this call throw Resources.NotFoundException instead.
        String resourceName = inflate.getResources().getResourceName(i);
        // A missing view is reported as NullPointerException, with the resource name appended to a
        // fixed prefix, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
