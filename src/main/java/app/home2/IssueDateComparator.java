/*
 * Orders two publications by their sortOrder field in reverse, as one shared stateless instance.
 * ComparatorAdapter can wrap it as a Comparator.
 */
package app.home2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evsanor.dravino.android.core.catalog.Publication2;

public final class IssueDateComparator extends Lambda implements Function2 {
   public static final IssueDateComparator INSTANCE = new IssueDateComparator();

   public IssueDateComparator() {
      super(2);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Example: sortOrder 5 against 9 returns compare(9, 5) = 1, so the publication with 9 sorts
      // first.
      Publication2 firstPublication = (Publication2)first;
      Publication2 secondPublication = (Publication2)second;
      // Descending order.
      return Intrinsics.compare(secondPublication.sortOrder, firstPublication.sortOrder);
   }
}
