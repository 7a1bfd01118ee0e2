/*
 * Reporter singleton whose report never returns normally: a null report and a non-null one both
 * end in NullPointerException.
 */
package messaging;

import java.util.Objects;

import reporting.Report;
import reporting.Reporter;

public final class EmptyReporter implements Reporter {
    public static final EmptyReporter instance = new EmptyReporter();

    @Override
    public final void report(Report report) {
        Objects.requireNonNull(report);
        // always fails with a NullPointerException
        throw null;
    }
}
