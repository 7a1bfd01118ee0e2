/*
 * Background task that refreshes an issue's article data in one of two ways, chosen by the online
 * flag. Online, it reads the service's stored actions of type 4 as comment actions, counts them
 * per article and writes each count into the matching article of the loaded layout. Offline, it
 * reads the list as pages and passes their numbers to loadArticleStatistics.
 */
package app.issue2;

import android.database.Cursor;

import app.di.AppContainer;
import app.issue.Article;
import app.issue.Page;
import app.offline.actions.CommentAction;
import app.offline.actions.OfflineAction;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;
import db.BaseDbAdapter;
import offline.OfflineActionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApplyOfflineActionsTask extends AppExecutor.CancellableTask {
  public final Issue libraryItem;
  public final boolean online;
  public final List actions;

  @Override
  public final void run() {
    Issue item = this.libraryItem;
    boolean online = this.online;
    List pages = this.actions;
    int index = 0;
    if (online) {
      // A missing service, or one marked offline, makes the online branch do nothing.
      Service service = AppContainer.getExistingInstance().getServiceManager().getOrDefault(item.serviceName);
      if (service != null && !service.offline) {
        // Both the service id and the action type 4 are bound as strings.
        Cursor cursor = BaseDbAdapter.query(String.format("select * from %s where %s=? and %s=?", "offline_actions",
            "service_id", "action_type"), new String[]{String.valueOf(service.id), String.valueOf(4)});
        ArrayList<OfflineAction> list = new ArrayList<>();
        // A null cursor leaves the list empty, so no article changes.
        if (cursor != null) {
          while (cursor.moveToNext()) {
            // Each row is built as type 4, which the counting loop then casts to CommentAction.
            list.add(OfflineActionFactory.create(4, cursor));
          }
          cursor.close();
        }

        // Number of pending comment actions per article
        HashMap<String, Integer> countMap = new HashMap<>();
        for (OfflineAction action : list) {
          CommentAction commentAction = (CommentAction) action;
          // The first action of an article stores 1 and each later one adds 1, so actions on A, A
          // and B give A=2 and B=1.
          if (countMap.containsKey(commentAction.getArticleId())) {
            countMap.put(commentAction.getArticleId(), countMap.get(commentAction.getArticleId()).intValue() + 1);
            continue;
          }
          countMap.put(commentAction.getArticleId(), 1);
        }

        // item.layout must already be loaded. Articles not found in it are skipped. Counts replace
        // the old value rather than add to it; for example, three actions on one article set its
        // commentsCount to 3.
        for (Map.Entry<String, Integer> entry : countMap.entrySet()) {
          Article article = item.layout.findArticle(entry.getKey());
          if (article != null) {
            article.commentsCount = entry.getValue();
          }
        }
      }
    } else {
      ArrayList<Integer> numbers = new ArrayList<>();
      // The list must hold Page objects here, and only their numbers are used, in list order.
      for (Page page : (List<Page>) pages) {
        numbers.add(Integer.valueOf(page.number));
      }
      // Copies into an int array, so pages 3 and 4 are passed as {3, 4}.
      int[] pageNumbers = new int[numbers.size()];
      for (; index < numbers.size(); index++) {
        pageNumbers[index] = numbers.get(index);
      }
      item.loadArticleStatistics(pageNumbers);
    }
  }

  public ApplyOfflineActionsTask(Issue libraryItem, boolean online, List actions) {
    super();
    this.libraryItem = libraryItem;
    this.online = online;
    this.actions = actions;
  }
}
