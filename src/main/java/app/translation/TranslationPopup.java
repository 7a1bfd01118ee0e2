/*
 * Popup window shown from a translation badge in the reader. It displays the language the text was
 * translated into and, for premium users, a switch that saves or removes an auto-translation pair.
 * The constructor inflates the layout, clamps the size to the screen and caches the child views.
 * bind then fills those views and wires listeners for one source, target and view type, reading
 * the app-wide AutoTranslationManager from AppContainer. A static helper builds the reader's
 * settings menu, and showAtBadge places the popup near the bottom of the screen.
 */
package app.translation;

import app.analytics3.AnalyticsTracker;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import authorization.AccountFragment;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.TranslationBadgeView;

import device.DeviceUtils;

import app.di.AppContainer;
import app.di.PremiumSkuValidator;

import ui.ext.ViewExtensionsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import languages.LanguageCatalog;

import app.registration.ClickHandler;

public final class TranslationPopup extends PopupWindow {
    public static final int DEFAULT_FLAG;

    public final View autoTranslateContainer;

    public final AppCompatTextView autoTranslateFromToText;

    public final SwitchCompat autoTranslateSwitch;

    public final View disclaimerText;

    public final View translatedIntoContainer;

    public final AppCompatTextView translatedIntoLanguageText;

    public interface PopupCallbacks {
        void onAccepted();

        void onDismissed();

        /** The settings entry of the reader's settings menu was picked. */
        default void onSettingsClick() {
        }

        /** The information entry of the reader's settings menu was picked. */
        default void onInfoClick() {
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }

    public TranslationPopup(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_translated, null));
        Point point = DeviceUtils.getScreenSize(context);
        // Each dimension is clamped to the screen. For example, a 360-pixel width on a
        // 320-pixel-wide screen becomes 320.
        int width = (int) context.getResources().getDimension(R.dimen.translated_popup_width);
        int x = point.x;
        setWidth(width > x ? x : width);
        int height = (int) context.getResources().getDimension(R.dimen.translated_popup_height);
        int y = point.y;
        setHeight(height > y ? y : height);
        setFocusable(true);
        // A fully transparent background drawable, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        View viewById = getContentView().findViewById(R.id.translated_into_container);
        // Every child view must exist in the layout; a missing id fails here in the constructor
        // rather than later in bind.
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.translatedIntoContainer = viewById;
        View viewById2 = getContentView().findViewById(R.id.translated_into_language_text_view);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.translatedIntoLanguageText = (AppCompatTextView) viewById2;
        View viewById3 = getContentView().findViewById(R.id.auto_translate_container);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.autoTranslateContainer = viewById3;
        View viewById4 = getContentView().findViewById(R.id.auto_translate_from_to_text_view);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.autoTranslateFromToText = (AppCompatTextView) viewById4;
        View viewById5 = getContentView().findViewById(R.id.auto_translate_switch);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        this.autoTranslateSwitch = (SwitchCompat) viewById5;
        View viewById6 = getContentView().findViewById(R.id.disclaimer_text_view);
        Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(...)");
        this.disclaimerText = viewById6;
    }

    public final void bind(LanguageCatalog.Language source, LanguageCatalog.Language translation, ViewType type, AnalyticsTracker.OpenSource flowType, boolean isPremium, PopupCallbacks listener) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(flowType, "flowType");
        View container = this.autoTranslateContainer;
        boolean enabledForAnyType = AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository.isEnabledForAnyType();
        boolean checked = false;
        // The auto-translate row is shown only when some view type is enabled and the user is
        // premium; otherwise it is removed from the layout.
        container.setVisibility(enabledForAnyType && isPremium ? 0 : 8);
        // A null translation leaves the language text empty instead of failing.
        this.translatedIntoLanguageText.setText(translation != null ? translation.displayName : null);
        TextView fromToText = this.autoTranslateFromToText;
        Context context = getContentView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The from-to line is formatted from a string resource with both display names and styled
        // with the on-secondary color.
        fromToText.setText(PremiumSkuValidator.styleText(context, getContentView().getContext().getString(R.string.translated_popup_auto_translate_from_to, source.displayName, translation != null ? translation.displayName : null), R.color.colorOnSecondary));
        SwitchCompat autoTranslateSwitch = this.autoTranslateSwitch;
        AutoTranslationManager autoTranslationManager = AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository;
        Objects.requireNonNull(autoTranslationManager);
        // The switch is on only when this exact pair is already saved for the given view type.
        if (autoTranslationManager.isAutoTranslationInSettings() && Intrinsics.areEqual(autoTranslationManager.enabledByType.get(type), Boolean.TRUE)) {
            for (LanguagePair languagePair : autoTranslationManager.userSettings.getAutoTranslationPairs()) {
                if (Intrinsics.areEqual(languagePair.from, source.name2ISO) && Intrinsics.areEqual(languagePair.to, translation != null ? translation.name2ISO : null)) {
                    checked = true;
                    break;
                }
            }
        }
        // The checked state is set before the listener is attached below, so this initial value
        // does not trigger TranslationSwitchListener.
        autoTranslateSwitch.setChecked(checked);
        this.translatedIntoContainer.setOnClickListener(new AccountFragment(listener, this, 2));
        // The switch is wired only for a known target; without one it is hidden, since the
        // listener needs both languages to build a pair.
        if (translation != null) {
            this.autoTranslateSwitch.setOnCheckedChangeListener(new TranslationSwitchListener(this, source, translation, type, flowType, listener));
        } else {
            ViewExtensionsKt.hide(this.autoTranslateSwitch);
        }
        this.disclaimerText.setOnClickListener(new ClickHandler(this, 3));
    }

    /**
     * Shows the reader's settings menu at the anchor: a settings entry and an information entry,
     * reported to the callbacks. The entries are the same in every reading mode.
     */
    public static android.widget.PopupMenu showSettingsMenuPopup(Context context, View anchor, app.reader.actions.ReadingMode mode, PopupCallbacks callbacks) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(context, anchor);
        // Item id 1 is the settings entry and id 2 the information entry. Any id other than 1 is
        // reported as information.
        menu.getMenu().add(0, 1, 0, R.string.main_settings);
        menu.getMenu().add(0, 2, 1, R.string.settings_label_info);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                callbacks.onSettingsClick();
            } else {
                callbacks.onInfoClick();
            }
            // Returning true marks every click as handled.
            return true;
        });
        menu.show();
        return menu;
    }

    public final void showAtBadge(TranslationBadgeView badgeView) {
        int[] pos = new int[2];
        badgeView.getLocationOnScreen(pos);
        // Anchored to the badge's window and offset upward by 144 density-independent pixels
        // converted with the device density.
        showAtLocation(badgeView, 81, 0, (int) (144 * DeviceUtils.density));
    }
}
