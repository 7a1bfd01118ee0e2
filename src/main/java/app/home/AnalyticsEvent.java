/*
 * Defines the analytics events a home view model emits: a field-less singleton default and
 * OnTrackAnalyticsEvent. OnTrackAnalyticsEvent carries a promo card, the offer action taken and
 * the home tab. Its three fields are checked non-null in the constructor and then drive equals,
 * hashCode and toString, so two events built from the same three values compare equal.
 */
package app.home;

import app.analytics3.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.ViewModelEvent;

public interface AnalyticsEvent extends ViewModelEvent {
   public static final class DefaultAnalyticsEvent implements AnalyticsEvent {
      /**
       * This is a shared single instance. The class has no fields and does not override equals, so
       * comparisons use identity, and this one instance makes that enough.
       */
      public static final AnalyticsEvent.DefaultAnalyticsEvent INSTANCE = new AnalyticsEvent.DefaultAnalyticsEvent();
   }

   public static final class OnTrackAnalyticsEvent implements AnalyticsEvent {
      public final AnalyticsTracker.PromoType card;
      public final AnalyticsTracker.OfferAction action;
      public final AnalyticsTracker.HomeTab context;

      public OnTrackAnalyticsEvent(AnalyticsTracker.PromoType card, AnalyticsTracker.OfferAction action, AnalyticsTracker.HomeTab context) {
         // Null checks run before any field is assigned, so a rejected argument never yields a
         // partly built event. They also let hashCode dereference all three fields.
         Intrinsics.checkNotNullParameter(card, "card");
         Intrinsics.checkNotNullParameter(action, "action");
         Intrinsics.checkNotNullParameter(context, "context");
         this.card = card;
         this.action = action;
         this.context = context;
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else {
            if (!(other instanceof AnalyticsEvent.OnTrackAnalyticsEvent)) {
               return false;
            }

            AnalyticsEvent.OnTrackAnalyticsEvent event = (AnalyticsEvent.OnTrackAnalyticsEvent)other;
            // Fields are compared by reference, so equal-but-distinct objects in any of the three
            // fields make the events unequal.
            if (this.card != event.card) {
               return false;
            }

            if (this.action != event.action) {
               return false;
            }

            if (this.context != event.context) {
               return false;
            }

            result = true;
         }

         return result;
      }

      @Override
      public final int hashCode() {
         // Folds the card, action and context hashes with multiplier 31, in the same order equals
         // compares them.
         return (this.card.hashCode() * 31 + this.action.hashCode()) * 31 + this.context.hashCode();
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("OnTrackAnalyticsEvent(card=");
         builder.append(this.card);
         builder.append(", action=");
         builder.append(this.action);
         builder.append(", context=");
         builder.append(this.context);
         builder.append(')');
         return builder.toString();
      }
   }
}
