/*
 * Signs the user in with Piano ID and then exchanges the token for a service authorization.
 * onCreateView launches the sign-in activity with request code 1 and returns an empty FrameLayout.
 * onViewCreated builds the authorization checker and a progress dialog, and onActivityResult uses
 * both when the result arrives. When the parsed result is an eq.g_2, the dialog is shown while a
 * request key is fetched and sent with the token to ExternalAuth/AuthorizeExtAuth. The emitted key
 * then drives checker.fetchService, and the dialog is dismissed when that call finishes or when an
 * earlier step fails.
 */
package dalsanor;

import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.internal.operators.single.SingleFlatMap;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import io.reactivex.Single;
import timber.log.Timber;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.auth.AuthorizationController;

import books.MappingFunction;

import app.catalog6.KeyExtractor;

import app.authorization.collect.SafeConsumer;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.config.DeviceIdentifier;

import app.account.details.CallbackConsumer;
import app.account.details.ForwardingConsumerC;

import app.di.AppContainer;


import app.fragments.BaseFragment;

import functions.FunctionWrapper;

import io.piano.android.id.models.PianoIdToken;

import kotlin.NoWhenBranchMatchedException;

import app.account.userinfo.FunctionConsumer;

import util.DeviceUtils;

public final class DalsaNorFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    public final aq.c_2 authLauncher = new aq.c_2();
    /**
     * Created in onViewCreated; AuthKeyHandler calls fetchService on it.
     */
    public AuthorizationController checker;

    /**
     * Read from the existing app container when the fragment is constructed; its model field is
     * passed to fetchService.
     */
    public DeviceIdentifier config = AppContainer.getExistingInstance().generalInfo;

    /**
     * Built in onViewCreated, shown in onActivityResult, and dismissed by whichever handler ends
     * the chain. The handlers read it without a null check, so it must exist before a result
     * arrives.
     */
    public AlertDialog progressDialog2;

    // Receives the request key and checks the authorization with it.
    public static final class AuthKeyHandler extends Lambda<Unit> implements Function1<String, Unit> {
        final DalsaNorFragment fragment;

        AuthKeyHandler(DalsaNorFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(String key) {
            DalsaNorFragment dalsaNorFragment = this.fragment;
            AuthorizationController authorizationController = dalsaNorFragment.checker;
            Single fetchService = authorizationController.fetchService(key, dalsaNorFragment.config.model);
            DismissDialogOnSuccess onSuccess = new DismissDialogOnSuccess(this.fragment);
            CallbackConsumer successConsumer = new CallbackConsumer(onSuccess, 3);
            DismissDialogOnError onError = new DismissDialogOnError(this.fragment);
            // The dialog is dismissed on either outcome of fetchService, so it stays up through
            // both requests of a chain that succeeds.
            fetchService.subscribe(successConsumer, new ForwardingConsumerC(onError, 5));
            return Unit.INSTANCE;
        }
    }

    /**
     * Error path of the request-key and authorize chain: any failure there dismisses the progress
     * dialog and does nothing else.
     */
    public static final class AuthErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        final DalsaNorFragment fragment;

        AuthErrorHandler(DalsaNorFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Throwable throwable) {
            Dialog dialog = this.fragment.progressDialog2;
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // request code of the Piano sign-in started in onCreateView
        if (i == 1) {
            Bundle arguments = getArguments();
            Intent intent2 = null;
            // A result intent is built only when the arguments are missing or requestForResult is
            // not 0. For example, requestForResult 1 with back_command 3 gives an intent carrying
            // back_command 3. requestForResult 1 with no back_command reads -1 and gives no
            // intent, and requestForResult 0 gives none either.
            if (!(arguments != null && arguments.getInt("requestForResult") == 0)) {
                Bundle arguments2 = getArguments();
                Integer num = arguments2 != null ? Integer.valueOf(arguments2.getInt("back_command", -1)) : null;
                if (num == null || num.intValue() != -1) {
                    intent2 = new Intent();
                    intent2.putExtra("back_command", num);
                }
            }
            // The fragment's result is delivered before the sign-in result is parsed, whatever
            // that result turns out to be.
            finishWithResult(-1, intent2);
            // parseResult may return null, in which case nothing more happens.
            eq.f_2 result = this.authLauncher.parseResult(i2, intent);
            if (result != null) {
                if (result instanceof eq.g_2) {
                    PianoIdToken pianoIdToken = ((eq.g_2) result).a;
                    Dialog dialog = this.progressDialog2;
                    // The dialog stays up until the fetchService callbacks or AuthErrorHandler
                    // dismiss it.
                    dialog.show();
                    // The service active at this moment is used for both the key request and the
                    // authorize request.
                    Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
                    Single requestKey = new LocaleFormatter(service, "ExternalAuth/GetRequestKey").fetch();
                    SingleMap keySource = new SingleMap<>(requestKey, KeyExtractor.INSTANCE);
                    AuthorizeExtAuthFunction authorizeFunction = new AuthorizeExtAuthFunction(service, pianoIdToken);
                    FunctionWrapper authorizeWrapper = new FunctionWrapper(authorizeFunction, 4);
                    // GetRequestKey is fetched and KeyExtractor maps its response to a key. The
                    // flatMap then sends that key, with the token, to AuthorizeExtAuth.
                    Single authorization = new SingleFlatMap<>(keySource, authorizeWrapper);
                    AuthKeyHandler keyHandler = new AuthKeyHandler(this);
                    FunctionConsumer keyConsumer = new FunctionConsumer(keyHandler, 5);
                    AuthErrorHandler errorHandler = new AuthErrorHandler(this);
                    SafeConsumer errorConsumer = new SafeConsumer(errorHandler, 7);
                    // Values reach AuthKeyHandler through FunctionConsumer, and errors reach
                    // AuthErrorHandler through SafeConsumer.
                    authorization.subscribe(new ConsumerSingleObserver<>(keyConsumer, errorConsumer));
                } else if (result instanceof eq.e_2) {
                    Timber.Forest logger = Timber.Forest;
                    // A Timber tag applies only to the next log call, which is the d call below.
                    logger.tag("Piano");
                    logger.d(((eq.e_2) result).a);
                } else {
                    // Any other result type throws, so a new result class needs its own branch
                    // here.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        aq.c_2 launcher = this.authLauncher;
        FragmentActivity requireActivity = requireActivity();
        // The sign-in starts every time onCreateView runs, and the returned FrameLayout is only an
        // empty host for the fragment.
        startActivityForResult(launcher.createIntent(requireActivity, new aq.d_2.b_2(aq.b_2.b.a())), 1);
        return new FrameLayout(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.checker = AppContainer.getExistingInstance().getNavigationController().createChecker(requireActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        ProgressBar progressBar = new ProgressBar(requireActivity());
        // Each side gets 16 scaled by DeviceUtils.density and truncated to int; with density 2.75
        // that is 44.
        progressBar.setPadding((int) (DeviceUtils.density * 16), (int) (DeviceUtils.density * 16), (int) (DeviceUtils.density * 16), (int) (DeviceUtils.density * 16));
        // The dialog is only created here; it is shown later, in onActivityResult.
        AlertDialog create = builder.setView(progressBar).create();
        this.progressDialog2 = create;
    }

    /**
     * Maps a request key to the AuthorizeExtAuth call. Example body:
     * {"Key":"k","Data":{"token":T,"source":"PIANOID","user":null}}, where T is field b of the
     * token, or null when there is no token.
     */
    public static final class AuthorizeExtAuthFunction extends Lambda<Single> implements Function1<String, Single> {
        public final Service service;
        public final PianoIdToken pianoIdToken;

        public AuthorizeExtAuthFunction(Service service, PianoIdToken pianoIdToken) {
            super(1);
            this.service = service;
            this.pianoIdToken = pianoIdToken;
        }

        @Override
        public Single invoke(String key) {
            Service service = this.service;
            PianoIdToken pianoIdToken = this.pianoIdToken;
            String tokenValue = pianoIdToken != null ? pianoIdToken.b : null;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("token", tokenValue);
            jsonObject.addProperty("source", "PIANOID");
            // Gson stores a null element as JsonNull, so user is written as null in the body.
            jsonObject.add("user", null);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("Key", key);
            jsonObject2.add("Data", jsonObject);
            LocaleFormatter serviceRequestBuilder = new LocaleFormatter(service, "ExternalAuth/AuthorizeExtAuth");
            serviceRequestBuilder.body = jsonObject2.toString();
            // The response is mapped with MappingFunction, which is also given the key; its output
            // is the value AuthKeyHandler receives.
            return serviceRequestBuilder.execute().map(new MappingFunction(key, 2));
        }
    }

    public static final class Companion {}
}
