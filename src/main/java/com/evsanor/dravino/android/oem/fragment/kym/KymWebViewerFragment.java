/*
 * Web viewer screen that loads the URL from its WEB_URL argument into a KyMWebViewerLayout and
 * lays itself out by a view mode read from that URL's query. onCreateView finds the views, wires
 * the click listeners, stores the layout and mode, then starts the load. handleAdditionalParams
 * and the back and forward handlers all need that stored layout and throw
 * UninitializedPropertyAccessException if run before it is set. The click lambdas either go back
 * through the router fragment or move through the web history, and updateNavigationButtonsState
 * dims whichever direction is unavailable.
 */
package com.evsanor.dravino.android.oem.fragment.kym;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import clicks.FragmentActionListener;
import clicks.FragmentClickListener;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;

import device.DeviceUtils;

import app.flow.listeners.FlowClickListener;

import app.fragments.WebViewerFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class KymWebViewerFragment extends WebViewerFragment {
    private View button_back;
    private View button_forward;
    private KyMWebViewerLayout kymWebViewer;
    private ViewMode viewMode;

    /**
     * FULLSCREEN, SMALL and KEEP match the query names fullscreen, smallview and keep; KEEP is
     * also the fallback when no name matches.
     */
    public enum ViewMode {
        FULLSCREEN,
        SMALL,
        KEEP;

        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        public static kotlin.enums.EnumEntries<ViewMode> getEntries() { return $ENTRIES; }
    }

    public KymWebViewerFragment(Bundle bundle) {
        super(bundle);
    }

    // Reads the view mode from the first query parameter set to 1
    private final ViewMode readViewMode(String url) {
        // An opaque URI such as mailto:x has no query to read, and getQueryParameterNames throws
        // UnsupportedOperationException on one, so it maps to KEEP.
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return ViewMode.KEEP;
        }
        for (String name : uri.getQueryParameterNames()) {
            String queryParameter = uri.getQueryParameter(name);
            // Values that are missing or not integers become null and are skipped, so only a
            // parameter equal to 1 can choose a mode.
            Integer value = queryParameter != null ? StringsKt.toIntOrNull(queryParameter) : null;
            if (value != null && value.intValue() == 1) {
                if (name != null) {
                    // The hash comparisons only pre-filter; the equals call decides, so a
                    // different name with an equal hash still falls through.
                    int hashCode = name.hashCode();
                    if (hashCode != -1622215636) {
                        if (hashCode != 3287941) {
                            if (hashCode != 110066619 || !name.equals("fullscreen")) {
                            } else {
                                return ViewMode.FULLSCREEN;
                            }
                        } else if (name.equals("keep")) {
                            return ViewMode.KEEP;
                        }
                    } else if (name.equals("smallview")) {
                        return ViewMode.SMALL;
                    }
                }
            }
        }
        // Reached when no recognised name has the value 1: ?a=1&smallview=1 returns SMALL, while
        // ?fullscreen=2 or an empty URL returns KEEP.
        return ViewMode.KEEP;
    }

    /**
     * Public static forwarders to the private lambda bodies below, callable from outside the
     * class.
     */
    public static void onContainerClick(KymWebViewerFragment fragment, View view) {
        onCreateView$lambda$0(fragment, view);
    }

    public static void onCloseClick(KymWebViewerFragment fragment, View view) {
        onCreateView$lambda$1(fragment, view);
    }

    public static void onBackClick(KymWebViewerFragment fragment, View view) {
        onCreateView$lambda$2(fragment, view);
    }

    public static void onForwardClick(KymWebViewerFragment fragment, View view) {
        onCreateView$lambda$3(fragment, view);
    }

    private static final void onCreateView$lambda$0(KymWebViewerFragment kymWebViewerFragment, View view) {
        Intrinsics.checkNotNullParameter(kymWebViewerFragment, "this$0");
        RouterFragment routerFragment = kymWebViewerFragment.getRouterFragment();
        if (routerFragment != null) {
            // With no router fragment attached the click does nothing.
            routerFragment.handleBack();
        }
    }

    private static final void onCreateView$lambda$1(KymWebViewerFragment kymWebViewerFragment, View view) {
        Intrinsics.checkNotNullParameter(kymWebViewerFragment, "this$0");
        RouterFragment routerFragment = kymWebViewerFragment.getRouterFragment();
        if (routerFragment != null) {
            routerFragment.handleBack();
        }
    }

    private static final void onCreateView$lambda$2(KymWebViewerFragment kymWebViewerFragment, View view) {
        Intrinsics.checkNotNullParameter(kymWebViewerFragment, "this$0");
        KyMWebViewerLayout kyMWebViewerLayout = kymWebViewerFragment.kymWebViewer;
        if (kyMWebViewerLayout != null) {
            // Back moves only when the history allows it; otherwise the click is ignored.
            if (kyMWebViewerLayout.canGoBack()) {
                KyMWebViewerLayout kyMWebViewerLayout2 = kymWebViewerFragment.kymWebViewer;
                if (kyMWebViewerLayout2 != null) {
                    kyMWebViewerLayout2.goBack();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
            throw null;
        }
    }

    private static final void onCreateView$lambda$3(KymWebViewerFragment kymWebViewerFragment, View view) {
        Intrinsics.checkNotNullParameter(kymWebViewerFragment, "this$0");
        KyMWebViewerLayout kyMWebViewerLayout = kymWebViewerFragment.kymWebViewer;
        if (kyMWebViewerLayout != null) {
            // Forward likewise moves only when the layout can go forward.
            if (kyMWebViewerLayout.canGoForward()) {
                KyMWebViewerLayout kyMWebViewerLayout2 = kymWebViewerFragment.kymWebViewer;
                if (kyMWebViewerLayout2 != null) {
                    kyMWebViewerLayout2.goForward();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
            throw null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.kym_web_viewer;
    }

    @Override
    public boolean handleAdditionalParams(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // A Timber tag applies to the next log call only, so it is set again before the second
        // message.
        logger.tag("DEBUGDEBUG");
        logger.d("handleAdditionalParams: " + uri);
        KyMWebViewerLayout kyMWebViewerLayout = this.kymWebViewer;
        if (kyMWebViewerLayout != null) {
            // A non-null answer from the layout decides the result; null sends the URI to whatever
            // app handles a VIEW intent instead.
            Boolean handleUriParams = kyMWebViewerLayout.handleUriParams(this.viewMode, uri, true);
            if (handleUriParams != null) {
                return handleUriParams.booleanValue();
            }
            logger.tag("DEBUGDEBUG");
            logger.d("opening: " + uri);
            try {
                // After the external app launches, this screen leaves the back stack; if no
                // activity can take the URI, the exception is logged, the screen stays, and true
                // is still returned.
                startActivity(new Intent("android.intent.action.VIEW", uri));
                RouterFragment routerFragment = getRouterFragment();
                if (routerFragment != null) {
                    routerFragment.popBackStack2();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e, "KymWebViewerFragment");
            }
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        View controlPanel = rootView.findViewById(R.id.control_panel);
        View webView = rootView.findViewById(R.id.webview);
        // The webview id must resolve to a KyMWebViewerLayout, or the cast throws.
        Intrinsics.checkNotNullExpressionValue(webView, "findViewById(...)");
        this.kymWebViewer = (KyMWebViewerLayout) webView;
        rootView.findViewById(R.id.kym_web_viewer_container).setOnClickListener(new KymClickListener(this, 0));
        rootView.findViewById(R.id.button_close).setOnClickListener(new FlowClickListener(this, 1));
        this.button_back = rootView.findViewById(R.id.button_back);
        this.button_forward = rootView.findViewById(R.id.button_forward);
        View backButton = this.button_back;
        if (backButton != null) {
            backButton.setOnClickListener(new FragmentClickListener(this, 3));
        }
        View forwardButton = this.button_forward;
        if (forwardButton != null) {
            forwardButton.setOnClickListener(new FragmentActionListener(this, 3));
        }
        // The control panel starts hidden (8 is View.GONE), and every path that returns makes it
        // visible (0) again.
        Intrinsics.checkNotNull(controlPanel);
        controlPanel.setVisibility(8);
        // Button alphas are set before the load starts, from whatever history the layout has at
        // this point.
        updateNavigationButtonsState();
        String string = getArgs().getString("WEB_URL");
        // A missing WEB_URL becomes an empty string, which reads as KEEP and is still passed to
        // the load.
        if (string == null) {
            string = "";
        }
        this.viewMode = readViewMode(string);
        KyMWebViewerLayout kyMWebViewerLayout = this.kymWebViewer;
        if (kyMWebViewerLayout != null) {
            kyMWebViewerLayout.loadExternalResource(string);
            ViewMode viewMode = this.viewMode;
            if (viewMode == ViewMode.SMALL) {
                controlPanel.setVisibility(0);
                if (DeviceUtils.isTablet()) {
                    // At density 2.0 the tablet panel is 1200 by 1200 pixels, a 600 dp square.
                    int size = (int) (DeviceUtils.density * 600);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size, size);
                    // Constraint value 0 is the parent id, so pinning all four sides centres the
                    // square in its parent.
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = 0;
                    layoutParams.startToStart = 0;
                    layoutParams.endToEnd = 0;
                    rootView.findViewById(R.id.web_view_container).setLayoutParams(layoutParams);
                    controlPanel.setVisibility(0);
                    View closeButton = rootView.findViewById(R.id.button_close);
                    if (closeButton != null) {
                        closeButton.setVisibility(0);
                    }
                    View backView = this.button_back;
                    if (backView != null) {
                        // The tablet small view keeps only the close button; back and forward are
                        // removed from layout.
                        backView.setVisibility(8);
                    }
                    View forwardView = this.button_forward;
                    if (forwardView != null) {
                        forwardView.setVisibility(8);
                    }
                }
            } else {
                controlPanel.setVisibility(0);
            }
            return rootView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
            throw null;
        }
    }

    @Override
    public void updateNavigationButtonsState() {
        // Each button shows full alpha when its direction is possible and 0.5 otherwise; a button
        // absent from the layout is skipped.
        float f = 1.0f;
        if (this.button_forward != null) {
            KyMWebViewerLayout kyMWebViewerLayout = this.kymWebViewer;
            if (kyMWebViewerLayout != null) {
                this.button_forward.setAlpha(kyMWebViewerLayout.canGoForward() ? 1.0f : 0.5f);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
                throw null;
            }
        }
        if (this.button_back != null) {
            KyMWebViewerLayout kyMWebViewerLayout2 = this.kymWebViewer;
            if (kyMWebViewerLayout2 != null) {
                if (!kyMWebViewerLayout2.canGoBack()) {
                    f = 0.5f;
                }
                this.button_back.setAlpha(f);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("kymWebViewer");
            throw null;
        }
    }
}
