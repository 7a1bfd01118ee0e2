/*
 * Runs as a Completable source that first obtains the page's words. It takes them from textCache,
 * or else extracts the page's words XML from the issue archive into a temp cache folder and parses
 * it with SAX listeners. Each word whose text contains a query term then gets one RectF per
 * occurrence per layout rect. The result is stored in rectCache under key, and then the source
 * completes. isDisposed is checked between steps and inside loops, so a disposed subscription
 * stops without storing anything and without calling onComplete.
 */
package com.evsanor.dravino.android.newspaperview;

import android.graphics.Rect;
import android.graphics.RectF;
import android.sax.RootElement;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.issue.Page;
import app.issue.TextItem;

import files.FileIo;

import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.layout.expunges.PageStartListener;
import timber.log.Timber;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Builds search highlight rects for one page and stores them in rectCache under key. The
 * page's words are cached in textCache by page number.
 */
public final class WordHighlightLoader implements CompletableOnSubscribe {
    public final PageViewCache cache;
    public final Page page;
    public final String query;
    public final String key;

    public WordHighlightLoader(PageViewCache cache, Page page, String query, String key) {
        this.cache = cache;
        this.page = page;
        this.query = query;
        this.key = key;
    }

    @Override
    public final void subscribe(CompletableEmitter source) {
        PageViewCache pageViewCache = this.cache;
        Page page = this.page;
        String query = this.query;
        String key = this.key;
        Objects.requireNonNull(pageViewCache);
        // The page number as a string keys textCache; for example, page 5 uses "5".
        String pageKey = "" + page.number;
        List<TextItem> list;
        // The lock covers only the lookup, not the extraction. Two loaders for one uncached page
        // may both parse it, and the later put replaces the earlier list.
        synchronized (pageViewCache.textCache) {
            list = pageViewCache.textCache.get(pageKey);
        }
        CompletableEmitter emitter = source;
        if (emitter.isDisposed()) {
            return;
        }
        // A null list means the page was never loaded. An empty list is also cached when the file
        // is missing or fails to parse, so later searches do not retry the extraction.
        if (list == null) {
            File archive = page.layout.source.getWordsArchive();
            // For an issue id "abc" and page 5, the file is abc_p5.words.xml.
            File wordsFile = new File(StorageUtils.getCacheSubdirectory("temp/index_word_highlight"),
                    String.format(Locale.US, "%s_p%s.words.xml", page.layout.source.getId(), Integer.valueOf(page.number)));
            // Extract the page's word layout from the issue archive once
            if (archive.exists() && archive.length() != 0L && !wordsFile.exists()) {
                try {
                    ArrayList entries = new ArrayList();
                    entries.add(wordsFile.getName());
                    // Only the entry with this file's name is extracted. A failure is logged, and
                    // the missing file then yields an empty word list.
                    FileIo.unzip(archive, wordsFile.getParentFile(), entries, emitter);
                } catch (Throwable th) {
                    Timber.Forest.e(th);
                }
            }
            if (emitter.isDisposed()) {
                return;
            }
            list = new ArrayList<>();
            if (wordsFile.exists()) {
                BufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(wordsFile));
                    RootElement rootElement = new RootElement("words");
                    // SAX reports each word start before its nested rect starts. WordRectListener
                    // attaches every rect to the last item in the list.
                    rootElement.getChild("word").setStartElementListener(new PageStartListener(list, 1));
                    rootElement.getChild("word").getChild("rect").setStartElementListener(new WordRectListener(list));
                    Xml.parse(bufferedInputStream, Xml.Encoding.UTF_8, rootElement.getContentHandler());
                } catch (Throwable th) {
                    Timber.Forest.e(th);
                } finally {
                    FileIo.closeQuietly(bufferedInputStream);
                }
            }
            synchronized (pageViewCache.textCache) {
                pageViewCache.textCache.put(pageKey, list);
            }
        }
        if (emitter.isDisposed()) {
            return;
        }
        ArrayList highlights = new ArrayList();
        for (TextItem textItem : list) {
            if (emitter.isDisposed()) {
                return;
            }
            int matches = 0;
            // Empty words and words without rects are skipped. Otherwise a word qualifies when its
            // lowercased text contains any space-separated lowercased term; for query "Big City"
            // and text "the big game", "big" matches.
            if (textItem.text != null && textItem.text.length() != 0 && !textItem.rects.isEmpty()) {
                String[] split = query.toLowerCase().split(" ");
                int length = split.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    } else if (!textItem.text.toLowerCase().contains(split[index])) {
                        index++;
                    } else {
                        matches = 1;
                        break;
                    }
                }
            }
            if (matches != 0) {
                ArrayList wordRects = new ArrayList();
                // Terms come from the query as typed and are lowercased only for the search. The
                // width is measured on the term as typed.
                for (String word : query.split(" ")) {
                    float measureText = TextItem.paint.measureText(word);
                    if (emitter.isDisposed()) {
                        break;
                    }
                    // An empty word would match at every position without advancing
                    if (word.isEmpty()) {
                        continue;
                    }
                    int position = 0;
                    while (true) {
                        position = textItem.text.toLowerCase().indexOf(word.toLowerCase(), position);
                        if (position == -1 || emitter.isDisposed()) {
                            break;
                        }
                        // The x offset is the paint width of the text before the match, scaled
                        // into layout units. With an offset of 40 and scale 0.5, the highlight
                        // starts 20 pixels right of the rect's left edge.
                        float offset = TextItem.paint.measureText(textItem.text, 0, position);
                        Iterator it = textItem.rects.iterator();
                        while (it.hasNext()) {
                            Rect rect = (Rect) it.next();
                            RectF rectF = new RectF();
                            float left = rect.left + (textItem.scale * offset);
                            rectF.left = left;
                            rectF.top = rect.top;
                            rectF.bottom = rect.bottom;
                            rectF.right = (textItem.scale * measureText) + left;
                            wordRects.add(rectF);
                        }
                        // Advancing by one finds overlapping matches; for example, "aa" in "aaa"
                        // is found at 0 and at 1.
                        position++;
                    }
                }
                highlights.addAll(wordRects);
            }
        }
        if (emitter.isDisposed()) {
            return;
        }
        synchronized (pageViewCache.rectCache) {
            pageViewCache.rectCache.put(key, highlights);
        }
        emitter.onComplete();
    }
}
