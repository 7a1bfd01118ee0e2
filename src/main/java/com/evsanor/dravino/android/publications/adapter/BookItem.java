/*
 * Thumbnail entry for a Book inside a BookAdapter's list. It borrows the adapter's OpenBookHelper
 * and BooksRepository, hands them to the base thumbnail through two overrides, and on binding
 * reports the book to the adapter's listener instead of calling the base binding.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.content.Context;
import android.view.View;

import books.BooksRepository;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import app.books.open.OpenBookHelper;

import app.thumbnails.RoundedThumbnail;

public final class BookItem extends RoundedThumbnail {
    public final BookAdapter adapter;
    public final Book book;
    public final OpenBookHelper openBookHelper;
    public final BooksRepository booksRepository;

    public BookItem(BookAdapter adapter, Book book, io.reactivex.disposables.CompositeDisposable subscription, int i, int i2) {
        // The base thumbnail receives an empty string, three false flags and a null; the book is
        // also kept here for the selection callback.
        super(book, subscription, "", i, i2, false, false, false, null, 480);
        this.adapter = adapter;
        this.book = book;
        this.openBookHelper = adapter.openBookHelper;
        this.booksRepository = adapter.booksRepository;
    }

    @Override
    public final BooksRepository getActionProvider() {
        return this.booksRepository;
    }

    @Override
    public final OpenBookHelper getDownloadManager() {
        return this.openBookHelper;
    }

    @Override
    public final void bindView(Context context, View view, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.adapter.listener.onBookSelected(this.book);
    }
}
