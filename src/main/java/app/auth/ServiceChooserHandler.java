/*
 * Decides what to do with a map from service name to display name for one login. It keeps the
 * services that this username has not yet activated here. It then reports "already activated",
 * registers the single remaining service directly, or shows a chooser dialog whose pick goes to a
 * PendingAuthorization. A null map or a dismissed controller ends in disposeRequest instead of any
 * UI.
 */
package app.auth;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.auth.AuthorizationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import app.access.Ref;

public final class ServiceChooserHandler implements io.reactivex.functions.Consumer {
    public final AuthorizationController owner;
    public final String username;
    public final String password;
    public final String deviceName;

    public ServiceChooserHandler(AuthorizationController authorizationController, String username, String password, String deviceName) {
        this.owner = authorizationController;
        this.username = username;
        this.password = password;
        this.deviceName = deviceName;
    }

    @Override
    public final void accept(Object obj) {
        AuthorizationController authorizationController = this.owner;
        String username = this.username;
        String password = this.password;
        String deviceName = this.deviceName;
        // Keys are service names and values are display names, the shape ServiceNameListener
        // builds.
        HashMap hashMap = (HashMap) obj;
        Objects.requireNonNull(authorizationController);
        if (hashMap == null) {
            authorizationController.hideProgress();
            new AuthorizationException("No Services");
            authorizationController.disposeRequest();
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String serviceName : (Set<String>) hashMap.keySet()) {
            Service service = authorizationController.serviceManager.get(serviceName);
            if (service == null || !service.isRegisteredUser() || !service.email.equalsIgnoreCase(username) || !service.active) {
                arrayList.add(serviceName);
            }
        }
        // Progress is hidden before any of the three outcomes below, so neither the dialog nor
        // registration runs with the progress UI showing.
        authorizationController.hideProgress();
        // Non-empty map with no candidates means every listed service is already active for this
        // user. An empty map has no candidates either, but it falls through to the chooser branch
        // with no items.
        if (hashMap.size() > 0 && arrayList.isEmpty()) {
            String message = authorizationController.context.getString(R.string.error_user_name_is_already_activated);
            if (authorizationController.dismissed) {
                new AuthorizationException(message);
                authorizationController.disposeRequest();
                return;
            }
            authorizationController.showErrorDialog(message);
        } else if (arrayList.size() == 1) {
            // A single candidate skips the chooser.
            authorizationController.registerService(username, password, deviceName, (String) arrayList.get(0));
        } else {
            // displayNames is filled in arrayList order, and arrayList itself goes to
            // PendingAuthorization, so position i in the dialog and in that list name the same
            // service.
            String[] displayNames = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                displayNames[i] = (String) hashMap.get(arrayList.get(i));
            }
            ArticleActionCallbacks articleActionCallbacks = authorizationController.errorHandler;
            if (articleActionCallbacks != null) {
                // The dialog's context comes from the controller held as errorHandler's target,
                // not from authorizationController.
                Context context = ((AuthorizationController) articleActionCallbacks.target).context;
                Ref ref = new Ref(Boolean.FALSE);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dravino_Info_Dialog_Alert);
                String title = context.getString(R.string.authorization_select_service);
                builder.setTitle(title);
                builder.setItems(displayNames, new FileOrItemClickListener(ref, new PendingAuthorization(authorizationController, username, password, deviceName, arrayList), 0));
                builder.show();
                return;
            }
            // Without an errorHandler no chooser can be shown, so the request is disposed.
            new AuthorizationException("serviceChooser is null");
            authorizationController.disposeRequest();
        }
    }
}
