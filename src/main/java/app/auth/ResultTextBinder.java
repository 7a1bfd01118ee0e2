/*
 * SAX end-of-text listener whose action code picks where an element's text goes. Code 0 stores it
 * in a Ref and code 1 sets the locale of the issue held in a Ref. Other codes decode it into a
 * PayloadFilter and emit it on an RxJava emitter.
 */
package app.auth;

import android.sax.EndTextElementListener;

import java.io.InvalidObjectException;

import filters.PayloadDecoder;
import filters.PayloadFilter;

import app.access.Ref;

import app.issue2.Issue;

public final class ResultTextBinder implements EndTextElementListener {
    public final int action;
    public final Object target;

    public ResultTextBinder(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void end(String data) {
        switch (this.action) {
            case 0:
                ((Ref) this.target).value = data;
                return;
            case 1: {
                Ref issueRef = (Ref) this.target;
                Object issue = issueRef.value;
                // When the Ref holds no issue yet, the text is dropped without error.
                if (issue != null) {
                    ((Issue) issue).locale = data;
                }
                return;
            }
            default: {
                io.reactivex.ObservableEmitter e = (io.reactivex.ObservableEmitter) this.target;

                try {
                    // If decoding throws InvalidObjectException, the exception goes to Timber
                    // and the listener is not called.
                    PayloadFilter filter = PayloadFilter.fromPayload(PayloadDecoder.decode(data));
                    io.reactivex.ObservableEmitter listener = e;

                    // Each element emits one filter. The emitter is never completed here, so
                    // completion is up to whoever owns it.
                    listener.onNext(filter);
                } catch (InvalidObjectException exception) {
                    timber.log.Timber.Forest.d(exception);
                }
                return;
            }
        }
    }
}
