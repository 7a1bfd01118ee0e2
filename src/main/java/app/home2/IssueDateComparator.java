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
   public final Object invoke(Object var1, Object var2) {
      // Compares sortOrder only; passing the arguments swapped puts larger values first.
      Publication2 var3 = (Publication2)var1;
      Publication2 var4 = (Publication2)var2;
      // Descending order.
      return Intrinsics.compare(var4.sortOrder, var3.sortOrder);
   }
}
