/*
 * Defines the events the order screen sends to its view model, each as a nested final class
 * implementing this ViewModelEvent subtype. Variants without data are singletons reached through
 * INSTANCE; they override no equals, so they compare by identity. Variants with data compare, hash
 * and print by their fields in the style of Kotlin data classes, so two events built from equal
 * values match in sets, maps or duplicate checks. Only some constructors null-check their
 * arguments, so which fields may be null differs per variant.
 */
package com.evsanor.dravino.android.ui;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;

import viewmodel.ViewModelEvent;

public interface NewOrderAction extends ViewModelEvent {

    /**
     * Data-free request to load the screen; always use INSTANCE, because a freshly built
     * LoadAction would not equal it under the inherited identity equals.
     */
    public final class LoadAction implements NewOrderAction {
        public static final LoadAction INSTANCE = new LoadAction();
    }

    /**
     * Carries the ordering flag as a nullable Boolean, which gives three states: true, false and
     * unset.
     */
    public final class ButtonsStateUpdate implements NewOrderAction {
        public final Boolean isOrdering;

        /**
         * The no-argument form produces the unset state, with isOrdering null.
         */
        public ButtonsStateUpdate() {
            this(null);
        }

        public ButtonsStateUpdate(Boolean isOrdering) {
            this.isOrdering = isOrdering;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ButtonsStateUpdate)) {
                return false;
            }
            ButtonsStateUpdate other = (ButtonsStateUpdate) obj;
            // Intrinsics.areEqual treats two nulls as equal, so two unset updates match each
            // other.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.isOrdering, other.isOrdering)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Boolean bool = this.isOrdering;
            // Null hashes to 0; true and false use Boolean.hashCode, which gives 1231 and 1237.
            return bool == null ? 0 : bool.hashCode();
        }

        @Override
        public final String toString() {
            return "ButtonsStateUpdate(isOrdering=" + this.isOrdering + ')';
        }
    }

    /**
     * Reports the supplements checkbox state; two events are equal exactly when isChecked matches.
     */
    public final class OnSetIncludeSupplements implements NewOrderAction {
        public final boolean isChecked;

        public OnSetIncludeSupplements(boolean isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnSetIncludeSupplements)) {
                return false;
            }
            OnSetIncludeSupplements other = (OnSetIncludeSupplements) obj;
            return this.isChecked == other.isChecked;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.isChecked);
        }

        @Override
        public final String toString() {
            return "OnSetIncludeSupplements(isChecked=" + this.isChecked + ')';
        }
    }

    /**
     * Has the same shape as OnSetIncludeSupplements but for the subscription checkbox. The two
     * types never equal each other, because each equals checks its own class first.
     */
    public final class OnSetSubscription implements NewOrderAction {
        public final boolean isChecked;

        public OnSetSubscription(boolean isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnSetSubscription)) {
                return false;
            }
            OnSetSubscription other = (OnSetSubscription) obj;
            return this.isChecked == other.isChecked;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.isChecked);
        }

        @Override
        public final String toString() {

            return "OnSetSubscription(isChecked=" + this.isChecked + ')';
        }
    }

    /**
     * The only constructor fixes openOnSelectedDate to false, so two instances are equal exactly
     * when their issueInfo values are.
     */
    public final class OnDateSelected implements NewOrderAction {
        public final IssueDateInfo issueInfo;
        public final boolean openOnSelectedDate;

        public OnDateSelected(IssueDateInfo issueInfo) {
            this.issueInfo = issueInfo;
            this.openOnSelectedDate = false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnDateSelected)) {
                return false;
            }
            OnDateSelected other = (OnDateSelected) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.issueInfo, other.issueInfo)) {
                return false;
            }
            return this.openOnSelectedDate == other.openOnSelectedDate;
        }

        @Override
        public final int hashCode() {
            // Example: if issueInfo hashes to 10, the result is 10 * 31 + Boolean.hashCode(false)
            // = 310 + 1237 = 1547. issueInfo is dereferenced here without a check, so it must be
            // non-null to be hashed.
            int hashCode = this.issueInfo.hashCode() * 31;
            return Boolean.hashCode(this.openOnSelectedDate) + hashCode;
        }

        @Override
        public final String toString() {
            return "OnDateSelected(issueInfo=" + this.issueInfo + ", openOnSelectedDate=" + this.openOnSelectedDate + ')';
        }
    }

    /**
     * Selects a newspaper; the constructor rejects null, so hashCode can dereference newspaper
     * without a guard.
     */
    public final class OnSetNewspaper implements NewOrderAction {
        public final Publication2 newspaper;

        public OnSetNewspaper(Publication2 newspaper) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newspaper, "newspaper");
            this.newspaper = newspaper;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnSetNewspaper)) {
                return false;
            }
            OnSetNewspaper other = (OnSetNewspaper) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newspaper, other.newspaper)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.newspaper.hashCode();
        }

        @Override
        public final String toString() {
            return "OnSetNewspaper(newspaper=" + this.newspaper + ')';
        }
    }

    /**
     * Holds the newspaper whose preview size is to be recomputed. It has the same null rule and
     * field-based equality as OnSetNewspaper but is a distinct type, so the two never compare
     * equal.
     */
    public final class UpdatePreviewSize implements NewOrderAction {
        public final Publication2 newspaper;

        public UpdatePreviewSize(Publication2 newspaper) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newspaper, "newspaper");
            this.newspaper = newspaper;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdatePreviewSize)) {
                return false;
            }
            UpdatePreviewSize other = (UpdatePreviewSize) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newspaper, other.newspaper)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.newspaper.hashCode();
        }

        @Override
        public final String toString() {
            return "UpdatePreviewSize(newspaper=" + this.newspaper + ')';
        }
    }

    /**
     * Chooses a source Service; equality uses the service's own equals, while the hash uses its
     * id.
     */
    public final class SelectSource implements NewOrderAction {
        public final Service service;

        public SelectSource(Service service) {
            this.service = service;
        }

        @Override
        public final boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectSource)) {
                return false;
            }
            SelectSource other = (SelectSource) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.service, other.service)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The id is cast to int. Services that are equal must share an id for hash-based
            // collections to find them, and a null service cannot be hashed.
            return (int) this.service.id;
        }

        @Override
        public final String toString() {
            return "SelectSource(service=" + this.service + ')';
        }
    }

    /**
     * Data-free singleton compared by identity; dispatch INSTANCE.
     */
    public final class ShowPreviewAction implements NewOrderAction {
        public static final ShowPreviewAction INSTANCE = new ShowPreviewAction();
    }

    /**
     * Reports a loaded masthead with its height and two display flags; all three fields take part
     * in equality.
     */
    public final class OnMastheadLoad implements NewOrderAction {
        public final int height;
        public final boolean isOffline;
        public final boolean isForceDark;

        public OnMastheadLoad(int height, boolean isOffline, boolean isForceDark) {
            this.height = height;
            this.isOffline = isOffline;
            this.isForceDark = isForceDark;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnMastheadLoad)) {
                return false;
            }
            OnMastheadLoad other = (OnMastheadLoad) obj;
            if (this.height != other.height) {
                return false;
            }
            if (this.isOffline != other.isOffline) {
                return false;
            }
            return this.isForceDark == other.isForceDark;
        }

        @Override
        public final int hashCode() {
            // Fields fold as (height * 31 + hash(isOffline)) * 31 + hash(isForceDark). For height
            // 100, offline false and forceDark true: (3100 + 1237) * 31 = 134447, plus 1231 gives
            // 135678.
            int hashCode = Integer.hashCode(this.height) * 31;
            int combined = (Boolean.hashCode(this.isOffline) + hashCode) * 31;
            return Boolean.hashCode(this.isForceDark) + combined;
        }

        @Override
        public final String toString() {
            return "OnMastheadLoad(height=" + this.height + ", isOffline=" + this.isOffline + ", isForceDark=" + this.isForceDark + ')';
        }
    }

    /**
     * RetryAction, RefreshAction, BackAction, CloseAction, DismissAction and ClearSelectionAction
     * are, like LoadAction, data-free singletons that compare by identity, so each must be sent as
     * its INSTANCE.
     */
    public final class RetryAction implements NewOrderAction {
        public static final RetryAction INSTANCE = new RetryAction();
    }

    public final class RefreshAction implements NewOrderAction {
        public static final RefreshAction INSTANCE = new RefreshAction();
    }

    public final class BackAction implements NewOrderAction {
        public static final BackAction INSTANCE = new BackAction();
    }

    public final class CloseAction implements NewOrderAction {
        public static final CloseAction INSTANCE = new CloseAction();
    }

    /**
     * Requests the payment screen for a tag. The tag is not null-checked; equals accepts null, but
     * hashCode dereferences it, so a tag that gets hashed must be non-null.
     */
    public final class OpenPaymentAction implements NewOrderAction {
        public final String tag;

        public OpenPaymentAction(String tag) {
            this.tag = tag;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenPaymentAction)) {
                return false;
            }
            OpenPaymentAction other = (OpenPaymentAction) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tag, other.tag)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.tag.hashCode();
        }

        @Override
        public final String toString() {
            return "OpenPaymentAction(tag=" + this.tag + ')';
        }
    }

    public final class DismissAction implements NewOrderAction {
        public static final DismissAction INSTANCE = new DismissAction();
    }

    /**
     * code is always 0, so every OnFinish equals every other, and all of them hash to
     * Integer.hashCode(0), which is 0.
     */
    public final class OnFinish implements NewOrderAction {
        public final int code = 0;

        public OnFinish() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnFinish)) {
                return false;
            }
            OnFinish other = (OnFinish) obj;
            return this.code == other.code;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.code);
        }

        @Override
        public final String toString() {
            return "OnFinish(code=" + this.code + ')';
        }
    }

    public final class ClearSelectionAction implements NewOrderAction {
        public static final ClearSelectionAction INSTANCE = new ClearSelectionAction();
    }
}
