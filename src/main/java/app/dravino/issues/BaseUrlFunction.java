/*
 * Receives a String, rejects null, and stores it as the base URL of its IssueItemViewModel;
 * createRequest later passes that URL on.
 */
package app.dravino.issues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BaseUrlFunction extends Lambda implements Function1 {

    public final IssueItemViewModel owner;

    public BaseUrlFunction(IssueItemViewModel owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        String url = (String) o;
        IssueItemViewModel owner = this.owner;
        Intrinsics.checkNotNull(url);
        owner.baseUrl = url;
        return Unit.INSTANCE;
    }
}
