/*
 * Starts a scan subscription as soon as it is constructed. WifiScanSource runs on the io
 * scheduler, and each emitted value is cast to BloomFilter and stored in scanResult. Errors go
 * through ResultCallbackAdapter to ErrorReporter, which logs them through Timber's Forest.
 */
package app.wifi;

import analytics3.CallbackConsumer;
import analytics3.ResultCallbackAdapter;
import app.bloom.BloomFilter;
import app.scanning.WifiScanSource;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.observable.ObservableCreate;

public final class WifiScanner {

    /**
     * Null until the first emission and replaced by each later one. It may be written from an io
     * thread rather than the constructing thread.
     */
    public BloomFilter scanResult;

    public WifiScanner() {
        WifiScanSource wifiScanner = WifiScanSource.INSTANCE;
        Observable observable = new ObservableCreate<>(wifiScanner).subscribeOn(io.reactivex.schedulers.Schedulers.io());

        // Stores each emitted result in scanResult
        final class ScanResultLambda extends Lambda implements Function1 {
            ScanResultLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                WifiScanner.this.scanResult = (BloomFilter) o;
                return Unit.INSTANCE;
            }
        }
        Function1 lambda = new ScanResultLambda();
        CallbackConsumer callbackConsumer = new CallbackConsumer(lambda, 2);
        // The tag is set on the logger, and errors are reported through the logger itself
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("WifiScanner");
        Function1 lambda2 = new ErrorReporter(logger);

        // Completion runs an empty action and the subscription callback does nothing, so only
        // values and errors are handled.
        observable.subscribe(callbackConsumer, new ResultCallbackAdapter(lambda2, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }
}
