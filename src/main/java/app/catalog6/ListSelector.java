/*
 * RxJava Function with two shared instances: ITEMS maps a SubscriptionState to its boxed
 * isCancelled value, and DEFAULT_LIST ignores its input.
 */
package app.catalog6;

import app.access.SubscriptionState;
import app.search2.SearchAdapter;

import java.util.ArrayList;

public final class ListSelector implements io.reactivex.functions.Function {
      public static final ListSelector ITEMS = new ListSelector(0);
     public static final ListSelector DEFAULT_LIST = new ListSelector(1);

    public final int mode;

    public ListSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        switch (mode){
            case 0:
                SubscriptionState subState = ((SubscriptionState) t);
                return subState.isCancelled;
            default:
                int noTitle = SearchAdapter.DEFAULT_ITEM_TYPE;
                // A fresh empty list per call, so callers may add to it without sharing state.
                return new ArrayList(0);
        }
    }
}
