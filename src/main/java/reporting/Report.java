package reporting;

/** A report handed to a {@link Reporter}. */
public class Report {
}
