// Stand-in for androidx.car.app.FailureResponse (Car App library, not served): only what the app calls.
package androidx.car.app;

/** The failure of a host call: the error's class name and stack trace. */
public final class FailureResponse {
    private final String stackTrace;

    public FailureResponse(Throwable exception) {
        java.io.StringWriter writer = new java.io.StringWriter();
        exception.printStackTrace(new java.io.PrintWriter(writer));
        this.stackTrace = writer.toString();
    }

    public String getStackTrace() {
        return stackTrace;
    }
}
