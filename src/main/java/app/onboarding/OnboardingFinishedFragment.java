/*
 * Banner screen for finished onboarding: it inflates the banner layout and attaches click
 * handlers, built from this fragment, to the toolbar's close icon and the got-it button.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import clicks.ButtonClickListener;
import clicks.NavigationClickListener;

import com.evsanor.eldoradonewstimes.android.R;

import navigation.ViewScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Banner fragment shown when onboarding is finished.
 */
public final class OnboardingFinishedFragment extends ViewScreen {
    public static final Companion companion = new Companion();

    public static final class Companion {
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // Both the navigation listener and the button listener get this fragment and kind 1. The
        // view must contain toolbar and got_it_button, or findViewById returns null and the call
        // fails.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        ((Button) view.findViewById(R.id.got_it_button)).setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment framework adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.onboarding_finished_banner, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
