/*
 * Handles touches on a view by sending the user to the main page when a touch is released. It uses
 * the owning observer's main router and the app-wide navigation controller from AppContainer.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

import app.di.AppContainer;

import app.fragments.BaseController;

import kotlin.jvm.internal.Intrinsics;

import navigation.PageController;

public final class NavigationTouchListener implements View.OnTouchListener {
   public final InterestsObserver owner;

   public NavigationTouchListener(InterestsObserver owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      BaseController fragment = this.owner;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(event, "event");
      // 1 is MotionEvent.ACTION_UP
      if (event.getAction() == 1) {
         PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
         Intrinsics.checkNotNullExpressionValue(navigationController, "getNavigationController(...)");
         // Runs only on release, so a press-and-drag navigates once, when the finger lifts.
         PageController.navigateToMain(navigationController, fragment.getMainRouter(), false, null, 4, null);
      }

      // Returning true for every action consumes all touch events on this view, including down and
      // move, so no other touch handling on it runs.
      return true;
   }
}
