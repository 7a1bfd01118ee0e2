/*
 * Dagger factory with two modes, picked by the constructor used. Kind 0 builds a ProfileDataSource
 * from a ServiceClient provider and a DeviceIdentifier provider. Kind 1 returns the process-wide
 * ServerConfig, creating it on first use from the server_path string and the app's shared
 * preferences. requestHelperProvider holds either the ServiceClient provider or the Context
 * provider. secondArg holds either the DeviceIdentifier provider or the ContextHolder. So each
 * cast in get holds only for the matching kind.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.Objects;

import app.config.AppConfig;
import app.di.ContextHolder;
import app.config.DeviceIdentifier;
import app.service.ServerConfig;
import app.service.ServiceClient;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDependencyProvider implements dagger.internal.Factory {

    public final javax.inject.Provider requestHelperProvider;
    public final Object secondArg;
    public final int kind;

    public PurchaseDependencyProvider(javax.inject.Provider requestHelperProvider, javax.inject.Provider generalInfoProvider) {
        this.kind = 0;
        this.requestHelperProvider = requestHelperProvider;
        this.secondArg = generalInfoProvider;
    }

    /**
     * Roles are swapped here: the context provider goes into requestHelperProvider and the holder
     * into secondArg.
     */
    public PurchaseDependencyProvider(ContextHolder contextHolder, javax.inject.Provider contextProvider) {
        this.kind = 1;
        this.requestHelperProvider = contextProvider;
        this.secondArg = contextHolder;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0: {
                ServiceClient requestHelper = (ServiceClient)this.requestHelperProvider.get();
                DeviceIdentifier generalInfo = (DeviceIdentifier)((javax.inject.Provider)this.secondArg).get();
                return new ProfileDataSource(requestHelper, generalInfo);
            }
            default: {
                ContextHolder instance = (ContextHolder) this.secondArg;
                Context context = (Context)this.requestHelperProvider.get();
                Objects.requireNonNull(instance);
                Intrinsics.checkNotNullParameter(context, "context");
                ServerConfig.Companion myCompanion = ServerConfig.Companion;
                String serverPath = context.getString(R.string.server_path);
                Intrinsics.checkNotNullExpressionValue(serverPath, "getString(...)");
                // Mode 0 is Context.MODE_PRIVATE; the file name comes from AppConfig's database
                // name holder.
                SharedPreferences preferences = context.getSharedPreferences(AppConfig.databaseNameHolder.getDatabaseName(), 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
                ServerConfig serverConfig;
                // Locking on the companion makes check-and-create atomic, so concurrent calls
                // share one ServerConfig; later calls return the stored instance and ignore the
                // path and preferences they just read.
                synchronized (myCompanion) {
                    ServerConfig existing = ServerConfig.instance;

                    if (existing == null) {
                        existing = new ServerConfig(serverPath, preferences);
                        ServerConfig.instance = existing;
                    }

                    serverConfig = existing;
                }

                return serverConfig;
            }
        }
    }
}
