/*
 * An empty BasePresenter subclass that adds nothing of its own.
 */
package app.reader.actions;

import app.presenter.BasePresenter;

public final class PlaceholderSheet extends BasePresenter {
}
