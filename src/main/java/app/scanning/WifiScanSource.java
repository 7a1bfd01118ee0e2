package app.scanning;

import android.util.Base64;

import com.evsanor.dravino.android.core.Service;

import app.bloom.BloomFilter;
import app.catalog6.ServerRequest;
import app.session.AppSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The hotspot filter the Wi-Fi scan is checked against: asks the server for it
 * ("get-hotspot-filter") and emits it as a BloomFilter, then completes. The response carries
 * <hotspot-filter hash-count="k" bit-count="m">, its text the filter bits in Base64. An error code,
 * a missing filter or no service ends the stream with an error.
 */
public final class WifiScanSource implements ObservableOnSubscribe<BloomFilter> {
    public static final WifiScanSource INSTANCE = new WifiScanSource();

    private WifiScanSource() {
    }

    @Override
    public void subscribe(ObservableEmitter<BloomFilter> emitter) {
        Service service = AppSession.getService();
        if (service == null) {
            emitter.onError(new IllegalStateException("No service for the hotspot filter"));
            return;
        }
        final int[] hashCount = {0};
        final long[] bitCount = {0L};
        final String[] bits = {null};
        ServerRequest request = new ServerRequest("get-hotspot-filter", false);
        android.sax.Element filter = request.responseElement.getChild("hotspot-filter");
        filter.setStartElementListener(attributes -> {
            hashCount[0] = Integer.parseInt(attributes.getValue("hash-count"));
            bitCount[0] = Long.parseLong(attributes.getValue("bit-count"));
        });
        filter.setEndTextElementListener(text -> bits[0] = text);
        request.sendWithDefaultTimeout(service, null);
        if (emitter.isDisposed()) {
            return;
        }
        if (request.errorCode != 0 || bits[0] == null) {
            emitter.onError(new IllegalStateException("No hotspot filter: " + request.errorCode + " " + request.errorMessage));
            return;
        }
        try {
            emitter.onNext(new BloomFilter(hashCount[0], bitCount[0], Base64.decode(bits[0].trim(), Base64.DEFAULT)));
            emitter.onComplete();
        } catch (IllegalArgumentException e) {
            emitter.onError(e);
        }
    }
}
