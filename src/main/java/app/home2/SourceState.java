/*
 * Holds a list of services with the selected one, and compares, hashes and prints both fields.
 */
package app.home2;

import kotlin.jvm.internal.Intrinsics;

import com.evsanor.dravino.android.core.Service;

import java.util.List;

public final class SourceState {
   public final List<Service> services;
   public final Service selectedService;

   public SourceState(List<Service> var1, Service var2) {
      this.services = var1;
      this.selectedService = var2;
   }

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof SourceState)) {
         return false;
      } else {
         SourceState var2 = (SourceState)var1;
         // areEqual treats two nulls as equal, so two states with null services and the same
         // selection are equal.
         if (!Intrinsics.areEqual(this.services, var2.services)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.selectedService, var2.selectedService);
         }
      }
   }

   @Override
   public final int hashCode() {
      int var2 = 0;
      List var3 = this.services;
      int var1;
      if (var3 == null) {
         var1 = 0;
      } else {
         var1 = var3.hashCode();
      }

      Service var4 = this.selectedService;
      if (var4 != null) {
         // The selected service adds its id cast to int, or 0 when there is none. A null list
         // likewise adds 0.
         var2 = (int)var4.id;
      }

      // Example: a list hash of 10 and a service id of 7 give 10 * 31 + 7 = 317.
      return var1 * 31 + var2;
   }

   @Override
   public final String toString() {
      // The output reads like SourceState(services=[...], selectedService=...).
      StringBuilder var2 = a.ToStringStart.begin("SourceState(services=");
      var2.append(this.services);
      var2.append(", selectedService=");
      var2.append(this.selectedService);
      var2.append(')');
      return var2.toString();
   }
}
