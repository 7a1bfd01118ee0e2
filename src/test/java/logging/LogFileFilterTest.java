package logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Feedback with logs: only the app's log files go into the archive, not their lock files.
public class LogFileFilterTest {

    @Test
    public void takesLogFilesButNotLocksOrOtherFiles() {
        assertTrue(LogFileFilter.instance.accept(null, "log0.txt"));
        assertTrue(LogFileFilter.instance.accept(null, "log1"));
        assertFalse(LogFileFilter.instance.accept(null, "log0.lck"));
        assertFalse(LogFileFilter.instance.accept(null, "crash.log"));
    }
}
