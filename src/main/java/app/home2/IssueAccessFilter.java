/*
 * Sends an access status's product ids to the billing service and narrows the status's products to
 * the verified ones. A status with no product ids is passed on unchanged.
 */
package app.home2;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import issue.access.IssueAccessStatus;
import billing.ProductListMapper;
import books.JsonArrayMapper;
import com.evsanor.dravino.android.ui.IssueViewModel;
import app.account.MapOperator;

public final class IssueAccessFilter extends Lambda implements Function1 {
   public final IssueViewModel viewModel;

   public IssueAccessFilter(IssueViewModel var1) {
      super(1);
      this.viewModel = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      IssueAccessStatus var2 = (IssueAccessStatus)var1;
      // The verification result is mapped through ProductListMapper, then through
      // FilterIapProductsHandler, which edits the status in place and returns it. An empty id list
      // skips the billing call entirely.
      return !var2.getProductIds().isEmpty() ? this.viewModel.billingService.verifyProducts(var2.getProductIds()).map(new MapOperator(ProductListMapper.INSTANCE, 2)).map(new JsonArrayMapper(new FilterIapProductsHandler(var2), 3)) : Single.just(var2);
   }
}
