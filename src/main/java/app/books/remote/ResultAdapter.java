package app.books.remote;

import com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout;

import app.article.views.ArticleTextStyler;
import app.access.SubscriptionState;

/**
 * One class serves as both consumer and function. The kind chosen at construction fixes what type
 * target must be.
 */
public final class ResultAdapter implements iq.i_2, iq.e_2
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
        // needs a t1.m_2 target and a TextScaleChangedEvent value.
        switch (kind)
        {
            case 0:
                sr.l loadNextPage = (sr.l)target;
                loadNextPage.invoke(t);
                return;
            case 1:
                sr.l loadNextPage1 = (sr.l)target;
                loadNextPage1.invoke(t);
                return;
            case 2:
                sr.l loadNextPage2 = (sr.l)target;
                loadNextPage2.invoke(t);
                return;
            case 3:
                sr.l loadNextPage3 = (sr.l)target;
                loadNextPage3.invoke(t);
                return;
            case 4:
                sr.l loadNextPage4 = (sr.l)target;
                loadNextPage4.invoke(t);
                return;
            case 5:
                sr.l loadNextPage5 = (sr.l)target;
                loadNextPage5.invoke(t);
                return;
            case 6:
                sr.l loadNextPage6 = (sr.l)target;
                loadNextPage6.invoke(t);
                return;
            case 7:
                sr.l loadNextPage7 = (sr.l)target;
                loadNextPage7.invoke(t);
                return;
            default:
                ((t1.m_2) target).l((ArticleTextStyler.TextScaleChangedEvent) t);
        }


    }


    @Override
    public Object apply(Object t)
    {
        // Kinds mean different things here than in accept. 6 and 7 call a function there but check
        // a product here.
        switch (kind)
        {
            case 0:
                sr.l loadNextPage = (sr.l)target;
                return loadNextPage.invoke(t);
            case 1:
                // Only kind 1 goes through KyMWebViewerLayout.invokeMapper instead of calling
                // target directly.
                return KyMWebViewerLayout.invokeMapper((sr.l) target, t);
            case 2:
                sr.l loadNextPage3 = (sr.l)target;
                return loadNextPage3.invoke(t);
            case 3:
                sr.l loadNextPage4 = (sr.l)target;
                return loadNextPage4.invoke(t);
            case 4:
                sr.l loadNextPage5 = (sr.l)target;
                return loadNextPage5.invoke(t);
            case 5:
                sr.l loadNextPage6 = (sr.l)target;
                return loadNextPage6.invoke(t);
            default:
                String productId = (String)target;
                SubscriptionState state = (SubscriptionState) t;
                // Target is a product id here, and the result is whether the subscription state
                // has that product.
                return state.hasProduct(productId);
        }

    }
}
