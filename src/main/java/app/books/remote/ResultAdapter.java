/*
 * Adapter that serves both as an Rx Function and as a Consumer, with an int kind that decides what
 * its target is. As a Consumer, kinds 0 to 7 call a Function1 target; as a Function, kinds 0 to 5
 * return that target's result, and any other kind takes the target as a product id and checks it
 * against a subscription state. One instance and kind can thus mean different things in the two
 * roles: kind 6 is a plain call as a Consumer but a product check as a Function.
 */
package app.books.remote;

import app.article.views.ArticleTextStyler;
import app.access.SubscriptionState;

public final class ResultAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Consumer
{
    public final Object target;
    public final int kind;
    public ResultAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void accept(Object t)
    {
        // Kinds 0 to 7 pass the value to a function target and drop its result; any other kind
        // needs a androidx.lifecycle.MutableLiveData target and a TextScaleChangedEvent value.
        switch (kind)
        {
            case 0:
                kotlin.jvm.functions.Function1 loadNextPage = (kotlin.jvm.functions.Function1)target;
                loadNextPage.invoke(t);
                return;
            case 1:
                kotlin.jvm.functions.Function1 loadNextPage1 = (kotlin.jvm.functions.Function1)target;
                loadNextPage1.invoke(t);
                return;
            case 2:
                kotlin.jvm.functions.Function1 loadNextPage2 = (kotlin.jvm.functions.Function1)target;
                loadNextPage2.invoke(t);
                return;
            case 3:
                kotlin.jvm.functions.Function1 loadNextPage3 = (kotlin.jvm.functions.Function1)target;
                loadNextPage3.invoke(t);
                return;
            case 4:
                kotlin.jvm.functions.Function1 loadNextPage4 = (kotlin.jvm.functions.Function1)target;
                loadNextPage4.invoke(t);
                return;
            case 5:
                kotlin.jvm.functions.Function1 loadNextPage5 = (kotlin.jvm.functions.Function1)target;
                loadNextPage5.invoke(t);
                return;
            case 6:
                kotlin.jvm.functions.Function1 loadNextPage6 = (kotlin.jvm.functions.Function1)target;
                loadNextPage6.invoke(t);
                return;
            case 7:
                kotlin.jvm.functions.Function1 loadNextPage7 = (kotlin.jvm.functions.Function1)target;
                loadNextPage7.invoke(t);
                return;
            // postValue may run on any thread; LiveData delivers on the main thread, and a later
            // post before delivery replaces the earlier value.
            default:
                ((androidx.lifecycle.MutableLiveData) target).postValue((ArticleTextStyler.TextScaleChangedEvent) t);
        }


    }


    @Override
    public Object apply(Object t)
    {
        switch (kind)
        {
            case 0:
                kotlin.jvm.functions.Function1 loadNextPage = (kotlin.jvm.functions.Function1)target;
                return loadNextPage.invoke(t);
            case 1:
                // Kind 1 maps through the target function as well (an outlined call in the
                // decompiled code).
                return ((kotlin.jvm.functions.Function1) target).invoke(t);
            case 2:
                kotlin.jvm.functions.Function1 loadNextPage3 = (kotlin.jvm.functions.Function1)target;
                return loadNextPage3.invoke(t);
            case 3:
                kotlin.jvm.functions.Function1 loadNextPage4 = (kotlin.jvm.functions.Function1)target;
                return loadNextPage4.invoke(t);
            case 4:
                kotlin.jvm.functions.Function1 loadNextPage5 = (kotlin.jvm.functions.Function1)target;
                return loadNextPage5.invoke(t);
            case 5:
                kotlin.jvm.functions.Function1 loadNextPage6 = (kotlin.jvm.functions.Function1)target;
                return loadNextPage6.invoke(t);
            // Here the target must be a String product id and the value a SubscriptionState; the
            // result is the boxed boolean from hasProduct, true when the state holds that product.
            default:
                String productId = (String)target;
                SubscriptionState state = (SubscriptionState) t;
                return state.hasProduct(productId);
        }

    }
}
