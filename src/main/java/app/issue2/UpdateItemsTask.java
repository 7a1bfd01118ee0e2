/*
 * Background task that takes a copy of the library's items from copyItems and calls deleteIssue on
 * each. It then clears the library's reported stats.
 */
package app.issue2;

import com.evsanor.dravino.android.core.AppExecutor;

import java.util.ArrayList;

public final class UpdateItemsTask extends AppExecutor.CancellableTask {
  public final MyLibrary parent;

  @Override
  public final void run() {
    for (Issue item : (ArrayList<Issue>) (ArrayList) this.parent.copyItems()) {
      item.deleteIssue();
    }

    MyLibrary.clearReportedStats(this.parent);
  }

  public UpdateItemsTask(MyLibrary parent) {
    super();
    this.parent = parent;
  }
}
