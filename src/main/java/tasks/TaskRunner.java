package tasks;

import java.util.concurrent.Executor;

/**
 * Outcome callbacks and execute all take a Task, and execute gets its executor per call rather
 * than holding one.
 */
public interface TaskRunner {
	void onError(Task task);
	void onSuccess(Task task);
	void execute(Executor executor, Task task);

	/** Runs a background job that nobody waits for; its own scheduler decides where it runs. */
	static void execute(io.reactivex.Completable job) {
		job.subscribe();
	}
}
