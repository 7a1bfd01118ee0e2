package errors;

/**
 * The navigator set-up steps whose failures are reported (reporting.ErrorReporter).
 */
public enum Tag {
    createNavigatorForNative,
    setCustomStyleSheetPaths,
    pageLinkToLocation
}
