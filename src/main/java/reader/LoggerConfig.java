package reader;

/**
 * Logging settings of the event reader. appName is the tag its log lines carry; the Application
 * sets it before the reader is created.
 */
public final class LoggerConfig {

    public static String appName = "reader";

    private LoggerConfig() {
    }
}
