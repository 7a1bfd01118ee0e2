/*
 * Holds the loaded state of one page view: two running subscriptions, the page and its rectangles,
 * a subject for page keys, and two small LRU caches keyed by string. LruCache counts entries by
 * default, so the rect cache keeps three lists and the text cache keeps one.
 */
package com.evsanor.dravino.android.newspaperview;

import android.graphics.RectF;

import app.issue.Page;
import app.issue.TextItem;

import java.util.List;

import androidx.collection.LruCache;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public final class PageViewCache {
    public final LruCache<String, List<RectF>> rectCache = new LruCache<>(3);
    public final PublishSubject<String> pendingPages = PublishSubject.create();
    public final LruCache<String, List<TextItem>> textCache = new LruCache<>(1);

    public Disposable pageLoader;

    public Disposable pageRenderer;

    public Page pageData;

    public List<RectF> pageRects;

    public final void release() {
        Disposable loader = this.pageLoader;
        if (loader != null) {
            loader.dispose();
        }
        // Nulling after dispose makes a repeat release skip both subscriptions; the subject is
        // left open.
        this.pageLoader = null;
        Disposable renderer = this.pageRenderer;
        if (renderer != null) {
            renderer.dispose();
        }
        this.pageRenderer = null;
        this.pageData = null;
        this.pageRects = null;
        // Each cache is emptied while holding that cache's own monitor, so code locking the same
        // object cannot interleave with the eviction.
        synchronized (this.rectCache) {
            this.rectCache.evictAll();
        }
        synchronized (this.textCache) {
            this.textCache.evictAll();
        }
    }
}
