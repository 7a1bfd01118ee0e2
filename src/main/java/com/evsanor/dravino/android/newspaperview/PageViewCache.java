package com.evsanor.dravino.android.newspaperview;

import android.graphics.RectF;

import app.issue.Page;
import app.issue.TextItem;

import java.util.List;

import app.ui.ViewUtils;

public final class PageViewCache {
    public final z.f_2<String, List<RectF>> rectCache = new z.f_2<>(3);
    public final cr.b_2<String> pendingPages = new cr.b_2<>();
    public final z.f_2<String, List<TextItem>> textCache = new z.f_2<>(1);

    public mq.j_2 pageLoader;

    public mq.f_2 pageRenderer;

    public Page pageData;

    public List<RectF> pageRects;

    /**
     * Disposes the loader and renderer before dropping them. A second call finds both fields null
     * and skips disposal.
     */
    public final void release() {
        mq.j_2 loader = this.pageLoader;
        if (loader != null) {
            jq.b_2.dispose(loader);
        }
        this.pageLoader = null;
        mq.f_2 renderer = this.pageRenderer;
        if (renderer != null) {
            jq.b_2.dispose(renderer);
        }
        this.pageRenderer = null;
        this.pageData = null;
        this.pageRects = null;
        // Each cache is cancelled while holding that cache's own monitor, so code locking the same
        // object cannot interleave with the cancel.
        synchronized (this.rectCache) {
            ViewUtils.cancelSafely(this.rectCache);
        }
        synchronized (this.textCache) {
            ViewUtils.cancelSafely(this.textCache);
        }
    }
}
