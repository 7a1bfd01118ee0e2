package reporting;

/** Receives reports. */
public interface Reporter {

    void report(Report report);
}
