/*
 * Takes a list of verified product ids and trims the captured status's in-app product list to the
 * products whose id appears in that list. It returns the same status object.
 */
package app.home2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import issue.access.IssueAccessStatus;
import com.evsanor.dravino.android.iap.IapProduct;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FilterIapProductsHandler extends Lambda implements Function1 {
   public final IssueAccessStatus status;

   public FilterIapProductsHandler(IssueAccessStatus var1) {
      super(1);
      this.status = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      List var7 = (List)var1;
      IssueAccessStatus var2 = this.status;
      Iterable var3 = var2.iapProducts;
      // Matches are collected in a separate list first, since removing entries from the list being
      // iterated would break its iterator.
      Collection var4 = new ArrayList();
      Iterator var8 = var3.iterator();

      // Keeps only the products whose ids were verified.
      while(var8.hasNext()) {
         Object var5 = var8.next();
         if (CollectionsKt.contains(var7, ((IapProduct)var5).productId)) {
            var4.add(var5);
         }
      }

      List var6 = var2.iapProducts;
      // The status's own list is cleared and refilled in place, keeping the original order. For
      // example, products A, B and C with verified ids [C, A] leave A then C.
      var6.clear();
      var6.addAll(var4);
      return var2;
   }
}
