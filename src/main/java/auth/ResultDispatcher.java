/*
 * An RxJava Consumer with three unrelated behaviours picked by kind, each casting target to a
 * different type. Kind 0 parses an auth reply for an AuthProviderListener. Kind 1 shares through a
 * RadioSessionController's provider. Any other kind shows a CampaignGiftViewHolder error as a
 * toast.
 */
package auth;

import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.automedia.RadioSessionController;
import app.externalauth.AuthProvider;
import app.feed.CampaignGiftViewHolder;

import navigation.PageController;

import wl.BasePresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                AuthProvider.AuthProviderListener authProviderListener = (AuthProvider.AuthProviderListener) this.target;
                JsonElement jsonElement = (JsonElement) obj;
                // Mirrors AuthResultHandler, except that failures reach onResult with null rather
                // than a fixed text.
                if (jsonElement != null) {
                    JsonObject asJsonObject = jsonElement.getAsJsonObject();
                    JsonElement jsonElement2 = asJsonObject.get("authKey");
                    // True when either spelling is present and true; absent members count as
                    // false.
                    if ((asJsonObject.has("isUserNew") && asJsonObject.get("isUserNew").getAsBoolean()) || (asJsonObject.has("IsUserNew") && asJsonObject.get("IsUserNew").getAsBoolean())) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (jsonElement2 != null && !jsonElement2.isJsonNull()) {
                        authProviderListener.onFinished(jsonElement2.getAsString(), z);
                        return;
                    }
                }
                // Reached for a null reply and for an absent or JSON-null authKey alike.
                authProviderListener.onResult(null);
                return;
            case 1:
                RadioSessionController radioSessionController = (RadioSessionController) this.target;
                Intrinsics.checkNotNullParameter(radioSessionController, "this$0");
                BasePresenter basePresenter = radioSessionController.radioProvider;
                // With no provider set, nothing is shared.
                if (basePresenter != null) {
                    basePresenter.share();
                    return;
                }
                return;
            default:
                CampaignGiftViewHolder campaignGiftViewHolder = (CampaignGiftViewHolder) this.target;
                Throwable th = (Throwable) obj;
                int i2 = CampaignGiftViewHolder.VIEW_TYPE;
                // Loading stops before the toast, which shows the error's localized message with
                // the long duration.
                campaignGiftViewHolder.stopLoading();
                Toast.makeText(PageController.resolveContext(campaignGiftViewHolder.itemView.getContext()), th.getLocalizedMessage(), 1).show();
                return;
        }
    }

    public ResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
