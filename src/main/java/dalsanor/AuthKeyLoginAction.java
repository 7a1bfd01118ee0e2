/*
 * Second step of the Auth0 sign-in. It takes the JSON the server returns for the exchanged ID
 * token, reads its authKey string and asks the page controller, bound to the fragment's activity,
 * to log in with that key and the device model.
 */
package dalsanor;

import androidx.fragment.app.FragmentActivity;

import app.di.AppContainer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.PageController;

public final class AuthKeyLoginAction extends Lambda implements Function1 {
    public final Auth0LoginFragment fragment;

    public AuthKeyLoginAction(Auth0LoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        JsonElement json = (JsonElement)item;
        Intrinsics.checkNotNullParameter(json, "it");
        JsonObject obj = json.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(obj, "getAsJsonObject(...)");
        PageController controller = AppContainer.getExistingInstance().getNavigationController();
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // If authKey is absent, get returns null and getAsString throws NullPointerException,
        // failing the Rx chain; the controller's result is what flatMap continues with.
        return controller.forActivity(activity).loginWithAuthKey(obj.get("authKey").getAsString(), this.fragment.config.model);
    }
}
