/*
 * One adapter class implements five callback interfaces and forwards each call to the single
 * wrapped target, casting it to the type that method needs. Each instance therefore serves only
 * the methods whose cast matches its target.
 */
package app.auth;

import com.evsanor.dravino.android.view.ArticleText;

import app.access.DialogBase;
import app.authorization.collect.AuthorizationFragment;
import callback.Callback;
import callback.Result;
import crash.CrashHolder;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.Logger;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleActionCallbacks implements DialogBase.ActionListener, BiConsumer, Callback.Receiver, ArticleText.Listener, Predicate {
    /**
     * The runtime type of the target decides which methods may be called: AuthorizationFragment
     * for onAction, CrashHolder for register, Function2 for accept and Function1 for test. Any
     * other pairing throws ClassCastException.
     */
    public final Object target;

    public ArticleActionCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onAction() {
        // Ignores which action fired and always finishes the fragment with the fixed arguments 0
        // and false.
        AuthorizationFragment authorizationFragment = (AuthorizationFragment) this.target;
        authorizationFragment.finishWithResult(0, false);
    }

    @Override
    public final void register(Result result) {
        CrashHolder crashHolder = (CrashHolder) this.target;
        Logger.getLogger().d("Crashlytics native component now available.");
        // The component taken from the result is stored in the holder's shared reference, where
        // other code that holds that CrashHolder can read it.
        crashHolder.reference.set((CrashlyticsNativeComponent) result.get());
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Function2 function2 = (Function2) this.target;
        // Bridges an RxJava BiConsumer to a Kotlin two-argument function; whatever the function
        // returns is dropped.
        function2.invoke(obj, obj2);
    }

    @Override
    public final boolean test(Object obj) {
        Function1 function1 = (Function1) this.target;
        // The function must return a Boolean; a null return fails on unboxing with a
        // NullPointerException.
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }
}
