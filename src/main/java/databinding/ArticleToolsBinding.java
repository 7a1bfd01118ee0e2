/*
 * Gives typed access to the article tools row. inflate builds article_tools_block, adds it to the
 * parent if asked, and passes it to bind, which finds the six icons by id and builds the binding.
 * A missing icon makes bind throw, naming that icon's id. The root LinearLayout serves both as the
 * binding root and as the tools row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/** Binding of layout article_tools_block: the row of article tool icons. */
public final class ArticleToolsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView toolsBookmarkIcon;
    public final ImageView toolsCommentIcon;
    public final ImageView toolsFontIcon;
    public final ImageView toolsListenIcon;
    public final ImageView toolsMoreIcon;
    public final LinearLayout toolsRoot;
    public final ImageView toolsShareIcon;

    /**
     * Assigns references only; bind passes the same object as rootView and toolsRoot.
     */
    public ArticleToolsBinding(LinearLayout rootView, ImageView toolsBookmarkIcon, ImageView toolsCommentIcon,
            ImageView toolsFontIcon, ImageView toolsListenIcon, ImageView toolsMoreIcon, LinearLayout toolsRoot,
            ImageView toolsShareIcon) {
        this.rootView = rootView;
        this.toolsBookmarkIcon = toolsBookmarkIcon;
        this.toolsCommentIcon = toolsCommentIcon;
        this.toolsFontIcon = toolsFontIcon;
        this.toolsListenIcon = toolsListenIcon;
        this.toolsMoreIcon = toolsMoreIcon;
        this.toolsRoot = toolsRoot;
        this.toolsShareIcon = toolsShareIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ArticleToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.article_tools_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the tool views up in order; the first missing one is named in the exception. */
    public static ArticleToolsBinding bind(View root) {
        // Icons are looked up in the order bookmark, comment, font, listen, more, share, and id is
        // updated before each one, so the message reports the first icon that is absent. For
        // example, with listen missing the chain stops there and names tools_listen_icon, even if
        // share is missing too.
        int id = R.id.tools_bookmark_icon;
        ImageView bookmark = ViewBindings.findChildViewById(root, id);
        if (bookmark != null) {
            id = R.id.tools_comment_icon;
            ImageView comment = ViewBindings.findChildViewById(root, id);
            if (comment != null) {
                id = R.id.tools_font_icon;
                ImageView font = ViewBindings.findChildViewById(root, id);
                if (font != null) {
                    id = R.id.tools_listen_icon;
                    ImageView listen = ViewBindings.findChildViewById(root, id);
                    if (listen != null) {
                        id = R.id.tools_more_icon;
                        ImageView more = ViewBindings.findChildViewById(root, id);
                        if (more != null) {
                            // The root is cast only after the first five icons are found. A root
                            // that is not a LinearLayout therefore fails with ClassCastException
                            // only when those icons exist.
                            LinearLayout toolsRoot = (LinearLayout) root;
                            id = R.id.tools_share_icon;
                            ImageView share = ViewBindings.findChildViewById(root, id);
                            if (share != null) {
                                return new ArticleToolsBinding(toolsRoot, bookmark, comment, font, listen, more, toolsRoot, share);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
