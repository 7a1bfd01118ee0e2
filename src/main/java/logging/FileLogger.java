/*
 * Timber tree that writes log lines to rotating files without blocking the caller. log turns each
 * call into a LogRecord and pushes it into a PublishSubject. One subscription, made in the
 * constructor, moves the records onto the io scheduler and publishes them to the FileHandler.
 * LogFileInitializer opens that handler and stores it in fileHandler; it is attached with
 * doOnSubscribe, so it runs when that subscription is made. Errors in the stream go to
 * LogErrorHandler.
 */
package logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.account.details.ForwardingConsumerE;
import app.authorization.collect.ForwardingAction;
import app.authorization.collect.ForwardingFunction;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import timber.log.Timber;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.functions.Function1;

import text.AppSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressLint({"CheckResult"})
public final class FileLogger extends Timber.Tree {

    public final PublishSubject<LogRecord> logRecords;
    // Null until LogFileInitializer succeeds; it stays null if building the handler threw.
    public FileHandler fileHandler;

    public FileLogger(Context context) {
        PublishSubject<LogRecord> _this = PublishSubject.create();
        Observable<LogRecord> readOnlyProcessor = _this.observeOn(io.reactivex.schedulers.Schedulers.io());
        this.logRecords = _this;
        // The log file is opened once, when the writer subscribes.
        Observable feedMap = readOnlyProcessor.doOnSubscribe(new ForwardingFunction(new LogFileInitializer(context, this), 4));
        // Writes each queued record to the file handler once it is open.
        final class RecordWriter extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                FileHandler fileHandler = FileLogger.this.fileHandler;
                // Records that arrive while no handler is open are dropped instead of failing the
                // stream.
                if (fileHandler != null) {
                    fileHandler.publish((LogRecord) obj);
                }
                return Unit.INSTANCE;
            }

            RecordWriter() {
                super(1);
            }
        }
        io.reactivex.functions.Action action = Functions.EMPTY_ACTION;
        feedMap.subscribe(new ForwardingAction(new RecordWriter(), 4), new ForwardingConsumerE(LogErrorHandler.instance, 1), action, Functions.emptyConsumer());
    }

    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Android INFO, WARN and ERROR map to Level.INFO, WARNING and SEVERE; every other
        // priority, such as DEBUG, VERBOSE or ASSERT, becomes Level.ALL. The text is the tag, ": "
        // and the message, joined by AppSession.concat.
        if (priority != Log.INFO) {
            if (priority != Log.WARN) {
                if (priority != Log.ERROR) {
                    this.logRecords.onNext(new LogRecord(Level.ALL, AppSession.concat(tag, ": ", message)));
                    return;
                }
                this.logRecords.onNext(new LogRecord(Level.SEVERE, AppSession.concat(tag, ": ", message)));
                return;
            }
            this.logRecords.onNext(new LogRecord(Level.WARNING, AppSession.concat(tag, ": ", message)));
            return;
        }
        this.logRecords.onNext(new LogRecord(Level.INFO, AppSession.concat(tag, ": ", message)));
    }
}
