/*
 * Contract between article screens and an action surface: callers attach a host view, position it
 * with applyConfig, route URL loads and activity results into it, show share or option menus, and
 * call destroy when done.
 */
package app.article.actions;

import android.content.Intent;
import android.view.View;

import app.presenter.BasePresenter;

import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;

import app.issue.Article;

public interface ArticleActionsView {
    void attachView(View view);

    void applyConfig(int offsetX, int offsetY, int maxHeight, boolean visible, boolean animated, boolean enabled);

    ActionsConfig getActionsConfig();

    void onUrlLoaded(String url);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void refresh();

    void setListener(BasePresenter listener);

    void showShareDialog(Article article, ArticleItem item, int x, int y, int offset);

    void showArticleOptions(Article article, ArticleMenuAction action);

    void setBusy(boolean busy);

    void destroy();
}
