package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The reader screen: its root and the included article pager (articleBinding).
 */
public final class ReaderBinding implements ViewBinding {
    public final View root;
    public final ArticleBinding articleBinding;

    public ReaderBinding(View root, ArticleBinding articleBinding) {
        this.root = root;
        this.articleBinding = articleBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Throws NullPointerException when the layout lacks the included article pager. */
    public static ReaderBinding bind(View view) {
        int id = R.id.article_include;
        View article = ViewBindings.findChildViewById(view, id);
        if (article != null) {
            return new ReaderBinding(view, ArticleBinding.bind(article));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
