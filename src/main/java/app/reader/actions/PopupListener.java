/*
 * Page-set context view listener that keeps a reference to the SmartPopupWindow that created it.
 */
package app.reader.actions;

import com.evsanor.dravino.android.view.CreatePageSetContextView;

public final class PopupListener
  implements CreatePageSetContextView.Listener
{
  public final SmartPopupWindow popup;

  public PopupListener(SmartPopupWindow paramSmartPopupWindow)
  {
    popup = paramSmartPopupWindow;
  }

}
