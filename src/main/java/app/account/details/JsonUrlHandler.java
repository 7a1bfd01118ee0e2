/*
 * This success callback reads a URL and an optional title from a JSON object. It asks the profile
 * view model to show the link-social popup for the auth provider the handler was built with.
 */
package app.account.details;

import com.google.gson.JsonObject;

import app.externalauth.AuthProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonUrlHandler
extends Lambda
implements Function1 {
    public final AuthProvider callback;
    public final ProfileViewModel viewModel;

    public JsonUrlHandler(ProfileViewModel profileViewModel, AuthProvider authProvider) {
        super(1);
        this.viewModel = profileViewModel;
        this.callback = authProvider;
    }

    @Override
    public final Object invoke(Object object) {
        JsonObject jsonObject = (JsonObject) object;
        // The URL is required. If the params object or its url member is missing, this line throws
        // and no effect is sent.
        String url = jsonObject.getAsJsonObject("params").get("url").getAsString();
        // title becomes null when it is missing, JSON null, an object or an array.
        String title = jsonObject.has("title") && jsonObject.get("title").isJsonPrimitive() ? jsonObject.get("title").getAsString() : null;
        this.viewModel.sendEffect(new ProfileEffect.ShowLinkSocialPopUpEffect(this.callback, title, url));
        return Unit.INSTANCE;
    }
}
