package app.wifi;

import analytics3.CallbackConsumer;
import analytics3.ResultCallbackAdapter;
import app.bloom.BloomFilter;
import app.scanning.WifiScanSource;
import fq.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rq.c_2;

public final class WifiScanner {

    /**
     * Null until the first emission, then replaced by every later result.
     */
    public BloomFilter scanResult;

    public WifiScanner() {
        WifiScanSource wifiScanner = WifiScanSource.INSTANCE;
        p_2 observable = new c_2<>(wifiScanner).s(br.a_2.c);

        // Stores each emitted result in scanResult
        final class ScanResultLambda extends Lambda implements Function1 {
            ScanResultLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // Each emission overwrites the previous result. Earlier results are not kept.
                WifiScanner.this.scanResult = (BloomFilter) o;
                return Unit.INSTANCE;
            }
        }
        Function1 lambda = new ScanResultLambda();
        CallbackConsumer callbackConsumer = new CallbackConsumer(lambda, 2);
        // The tag is set on the logger, and errors are reported through the logger itself
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("WifiScanner");
        // Errors from the stream go to the logger that was tagged just above.
        Function1 lambda2 = new ErrorReporter(logger);

        observable.q(callbackConsumer, new ResultCallbackAdapter(lambda2, 1), kq.a_2.c, kq.a_2.d);
    }
}
