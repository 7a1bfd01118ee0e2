package com.evsanor.dravino.android.newspaperview;

import app.issue.Page;

/** One page position of a display box; page is null when the position is empty. */
public class PageBox {
    public Page page;
}
