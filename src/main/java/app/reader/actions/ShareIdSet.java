/*
 * Integer id set that starts with the single selection passed in; showMenu builds one for the
 * share item.
 */
package app.reader.actions;

import java.util.HashSet;

public final class ShareIdSet extends HashSet<Integer>
{
  public ShareIdSet(int selection)
  {
    add(Integer.valueOf(selection));
  }
}
