/*
 * Models view-model state for a home screen service. It offers a default singleton and
 * ServiceProvidedState, which wraps a non-null ServicePair and compares, hashes and prints by that
 * pair alone.
 */
package app.home;

import app.events.ServicePair;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.ViewModelState;

public interface ServiceEvent extends ViewModelState {
   public static final class DefaultServiceEvent implements ServiceEvent {
      /**
       * This is a stateless shared instance. The class does not override equals, so states are
       * compared by identity.
       */
      public static final ServiceEvent.DefaultServiceEvent INSTANCE = new ServiceEvent.DefaultServiceEvent();
   }

   public static final class ServiceProvidedState implements ServiceEvent {
      public final ServicePair service;

      public ServiceProvidedState(ServicePair service) {
         // Rejecting null here means hashCode, which dereferences service, always has a pair to
         // hash.
         Intrinsics.checkNotNullParameter(service, "service");
         this.service = service;
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else if (other instanceof ServiceEvent.ServiceProvidedState) {
            // Equality delegates to ServicePair's own equals, so two states are equal exactly when
            // their pairs are.
            result = Intrinsics.areEqual(this.service, ((ServiceEvent.ServiceProvidedState)other).service);
         } else {
            result = false;
         }

         return result;
      }

      @Override
      public final int hashCode() {
         return this.service.hashCode();
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("ServiceProvidedState(service=");
         builder.append(this.service);
         builder.append(')');
         return builder.toString();
      }
   }
}
