/*
 * Defines the one-off effects the order view model emits for the UI to carry out: showing or
 * hiding a spinner, error dialogs, payment and purchase prompts, download starts, order tracking,
 * listening and finishing. Data-free variants are singletons used through INSTANCE and compared by
 * identity. Variants with data compare, hash and print by their fields. Some constructors fix
 * fields to constants, which narrows what can differ between two instances.
 */
package com.evsanor.dravino.android.ui;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;

import viewmodel.ViewModelEffect;

import java.util.Date;
import java.util.Objects;

public interface OrderEffect extends ViewModelEffect {

    /**
     * Show and hide are separate singletons rather than one class with a flag, so a handler tells
     * them apart by identity or type.
     */
    public final class ShowSpinnerEffect implements OrderEffect {
        public static final ShowSpinnerEffect INSTANCE = new ShowSpinnerEffect();
    }

    public final class HideSpinnerEffect implements OrderEffect {
        public static final HideSpinnerEffect INSTANCE = new HideSpinnerEffect();
    }

    /**
     * title is always the error_dialog_title string resource ID, so two dialogs can differ only in
     * message.
     */
    public final class ShowErrorDialog implements OrderEffect {
        public final int title;
        public final String message;

        public ShowErrorDialog(String message) {
            // Rejecting a null message lets hashCode dereference it without failing.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            this.title = R.string.error_dialog_title;
            this.message = message;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowErrorDialog)) {
                return false;
            }
            ShowErrorDialog other = (ShowErrorDialog) obj;
            if (this.title != other.title) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, other.message)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is title * 31 + message hash; with the title fixed, different hashes come
            // from the message alone.
            int hashCode = Integer.hashCode(this.title) * 31;
            return this.message.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            return "ShowErrorDialog(title=" + this.title + ", message=" + this.message + ')';
        }
    }

    public final class ResetEffect implements OrderEffect {
        public static final ResetEffect INSTANCE = new ResetEffect();
    }

    public final class DismissEffect implements OrderEffect {
        public static final DismissEffect INSTANCE = new DismissEffect();
    }

    /**
     * Asks the UI to load a thumbnail for a newspaper and an issue date; neither argument is
     * null-checked.
     */
    public final class OnLoadThumbnail implements OrderEffect {
        public final Publication2 selectedNewspaper;
        public final IssueDateInfo dateInfo;

        public OnLoadThumbnail(Publication2 selectedNewspaper, IssueDateInfo dateInfo) {
            this.selectedNewspaper = selectedNewspaper;
            this.dateInfo = dateInfo;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnLoadThumbnail)) {
                return false;
            }
            OnLoadThumbnail other = (OnLoadThumbnail) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedNewspaper, other.selectedNewspaper)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dateInfo, other.dateInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Both fields are dereferenced here, so hashing needs both to be non-null even though
            // equals and toString accept null.
            int hashCode = this.selectedNewspaper.hashCode() * 31;
            return this.dateInfo.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("OnLoadThumbnail(selectedNewspaper=");
            sb.append(this.selectedNewspaper);
            sb.append(", dateInfo=");
            sb.append(this.dateInfo);
            sb.append(')');
            return sb.toString();
        }
    }

    public final class OpenLinkEffect implements OrderEffect {
        public static final OpenLinkEffect INSTANCE = new OpenLinkEffect();
    }

    /**
     * Opens payment; isAllOptions is the only field, so it alone decides equality.
     */
    public final class OpenPayment implements OrderEffect {
        public final boolean isAllOptions;

        public OpenPayment(boolean isAllOptions) {
            this.isAllOptions = isAllOptions;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenPayment)) {
                return false;
            }
            OpenPayment other = (OpenPayment) obj;
            return this.isAllOptions == other.isAllOptions;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.isAllOptions);
        }

        @Override
        public final String toString() {
            return "OpenPayment(isAllOptions=" + this.isAllOptions + ')';
        }
    }

    /**
     * Requests order tracking for a newspaper; the hash dereferences it, so it must be non-null
     * when hashed.
     */
    public final class TrackNewspaperOrder implements OrderEffect {
        public final Publication2 selectedNewspaper;

        public TrackNewspaperOrder(Publication2 selectedNewspaper) {
            this.selectedNewspaper = selectedNewspaper;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TrackNewspaperOrder)) {
                return false;
            }
            TrackNewspaperOrder other = (TrackNewspaperOrder) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedNewspaper, other.selectedNewspaper)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.selectedNewspaper.hashCode();
        }

        @Override
        public final String toString() {
            return "TrackNewspaperOrder(selectedNewspaper=" + this.selectedNewspaper + ')';
        }
    }

    /**
     * Starts a download in which forceDownload is the only field the caller chooses.
     */
    public final class OnStartDownload implements OrderEffect {
        public final int type;
        public final boolean openOnReady;
        public final boolean forceDownload;

        public OnStartDownload(boolean forceDownload) {
            // Every instance gets type 2 and openOnReady false, so two effects are equal exactly
            // when forceDownload matches.
            this.type = 2;
            this.openOnReady = false;
            this.forceDownload = forceDownload;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnStartDownload)) {
                return false;
            }
            OnStartDownload other = (OnStartDownload) obj;
            if (this.type != other.type) {
                return false;
            }
            if (this.openOnReady != other.openOnReady) {
                return false;
            }
            return this.forceDownload == other.forceDownload;
        }

        @Override
        public final int hashCode() {
            // Example: with forceDownload true, (Integer.hashCode(2) * 31 + 1237) * 31 + 1231 =
            // (62 + 1237) * 31 + 1231 = 40269 + 1231 = 41500.
            int hashCode = Integer.hashCode(this.type) * 31;
            int combined = (Boolean.hashCode(this.openOnReady) + hashCode) * 31;
            return Boolean.hashCode(this.forceDownload) + combined;
        }

        @Override
        public final String toString() {
            int type = this.type;
            boolean openOnReady = this.openOnReady;
            boolean forceDownload = this.forceDownload;
            StringBuilder sb = new StringBuilder();
            sb.append("OnStartDownload(type=");
            sb.append(type);
            sb.append(", openOnReady=");
            sb.append(openOnReady);
            sb.append(", forceDownload=");
            sb.append(forceDownload);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Ends the flow with an arbitrary int code; equality and hash both follow that code.
     */
    public final class Finish implements OrderEffect {
        public final int code;

        public Finish(int code) {
            this.code = code;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Finish)) {
                return false;
            }
            Finish other = (Finish) obj;
            return this.code == other.code;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.code);
        }

        @Override
        public final String toString() {

            return "Finish(code=" + this.code + ')';
        }
    }

    /**
     * Prompts a purchase for a date at a price string; only price is null-checked.
     */
    public final class AskForPurchase implements OrderEffect {
        public final Date date;
        public final String price;

        public AskForPurchase(Date date, String price) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
            this.date = date;
            this.price = price;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AskForPurchase)) {
                return false;
            }
            AskForPurchase other = (AskForPurchase) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, other.date)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.price, other.price)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // date is dereferenced without a check, so hashing requires a non-null date even
            // though equals treats two null dates as equal.
            int hashCode = this.date.hashCode() * 31;
            return this.price.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            Date date = this.date;

            String price = this.price;
            StringBuilder sb = new StringBuilder();
            sb.append("AskForPurchase(date=");
            sb.append(date);
            sb.append(", price=");
            sb.append(price);
            sb.append(')');
            return sb.toString();
        }
    }
    /**
     * Data-free singleton compared by identity; dispatch INSTANCE.
     */
    public final class ListenEffect implements OrderEffect {
        public static final ListenEffect INSTANCE = new ListenEffect();
    }

    /**
     * Has no fields and no explicit constructor, so any number of instances can be created, and
     * all of them compare equal.
     */
    public final class StartListenState implements OrderEffect {

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartListenState)) {
                return false;
            }
            // The instanceof check already excludes null, and each following comparison is of null
            // with null, so any StartListenState argument reaches return true.
            Objects.requireNonNull((StartListenState) obj);
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The class holds no fields and all instances are equal, so the hash is constant.
            return 0;
        }

        @Override
        public final String toString() {
            // The text names three fields, all null, though the class stores none; it is the same
            // for every instance.
            return "StartListenState(selectedNewspaper=null, date=null, service=null)";
        }
    }

}
