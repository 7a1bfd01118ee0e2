package app.screens;

import android.os.Bundle;

import app.fragments.BaseController;
import app.fragments.BaseFragment;
import app.issue.Article;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import comments.CommentsFragment;

import navigation.ViewScreen;

/**
 * Builds screens as controllers, fragments or view screens; most members take a Bundle of
 * arguments, others take typed values or nothing. Several share one signature, so a caller must
 * pick the member by name, not by type.
 */
public interface ScreenProvider {
    BaseController A(Bundle bundle);

    BaseFragment B(Bundle bundle);

    BaseController C();

    BaseFragment D();

    ViewScreen E(Bundle bundle);

    BaseController F();

    BaseController G(Bundle bundle);

    BaseController H(Bundle bundle);

    ViewScreen a(Bundle bundle);

    BaseController b();

    BaseController c(NewspaperFilter newspaperFilter, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    BaseFragment d(Bundle bundle);

    BaseController e(Bundle bundle);

    ViewScreen f();

    BaseController g(Long id);

    ViewScreen h(String str);

    BaseController i(Bundle bundle);

    BaseController j();

    BaseController k(NewspaperFilter newspaperFilter, boolean flag);

    ViewScreen l();

    BaseController m(Bundle bundle);

    BaseFragment n();

    BaseFragment o();

    BaseController p(Bundle bundle);

    BaseController q();

    ViewScreen r(Bundle bundle);

    BaseController s(Bundle bundle);

    ViewScreen t(Bundle bundle);

    BaseController u(Bundle bundle);

    BaseController v();

    BaseController w(Bundle bundle);

    CommentsFragment x(Article article, String str, boolean flag);

    BaseController y(Bundle bundle);

    ViewScreen z(Bundle bundle);
}
