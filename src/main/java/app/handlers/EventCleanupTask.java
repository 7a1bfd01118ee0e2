package app.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.car.app.FailureResponse;
import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.serialization.BundlerException;
import androidx.car.app.utils.RemoteUtils;

import app.handlers.SQLiteEventStore;

import app.billing.BillingService;
import app.billing.SkuDetailsListener;

import com.evsanor.dravino.android.view.ParallaxOverScrollView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The three fields hold different types depending on the interface, and the constructor takes them
 * in the order store, preSql, querySql.
 */
public final class EventCleanupTask implements SQLiteEventStore.Function, io.reactivex.SingleOnSubscribe, RemoteUtils.b_2, ParallaxOverScrollView.ParallaxListener {
    public final Object querySql;
    public final Object store;
    public final Object preSql;

    @Override
    public Object apply(Object input) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.store;
        String updateSql = (String) this.preSql;
        String countSql = (String) this.querySql;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Objects.requireNonNull(eventStore);
        // The update statement runs first, then the count query, and the delete runs last, so the
        // count still sees every row before removal.
        database.compileStatement(updateSql).execute();
        SQLiteEventStore.tryWithCursor(database.rawQuery(countSql, null), new LibraryController(eventStore));
        // Rows with 16 or more attempts are removed, and exactly 16 counts.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        BillingService billingService = (BillingService) store;
        List skuList = (List) preSql;
        Map skuInfoList = (Map) querySql;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingService, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuList, "$skuList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuInfoList, "$skuInfoList");
        // "subs" requests subscription products. Results reach the emitter only through
        // SkuDetailsListener.
        List skus = BillingService.prepareSkuList(billingService, skuList, "subs");
        com.android.billingclient.api.QueryProductDetailsParams.Builder builder = com.android.billingclient.api.QueryProductDetailsParams.newBuilder();
        builder.setProductList(skus);
        com.android.billingclient.api.QueryProductDetailsParams params = builder.build();
        billingService.billingClient.queryProductDetailsAsync(params, new SkuDetailsListener(emitter, skuInfoList));
    }

    @Override
    public void call() {
        IOnDoneCallback callback = (IOnDoneCallback) store;
        Throwable throwable = (Throwable) preSql;
        String callName = (String) querySql;
        try {
            // If building the Bundleable fails, the error is only logged with the call name, and
            // nothing is sent to the callback.
            FailureResponse failureResponse = new FailureResponse(throwable);
            callback.onFailure(new Bundleable(failureResponse));
        } catch (BundlerException e) {
            Log.e("CarApp.Dispatch", "Serialization failure in " + callName, e);
        }
    }

    public EventCleanupTask(Object store, Object preSql, Object querySql) {
        this.store = store;
        this.preSql = preSql;
        this.querySql = querySql;
    }
}
