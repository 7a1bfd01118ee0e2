package comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;

import app.di.AppContainer;
import app.issue.Article;

/**
 * The comment thread of one article. The article is set on the field by the screen factory; the
 * arguments carry "comment" (the key of the thread) and "newspaper_mode".
 */
public class CommentsFragment extends Fragment {
    public Article article;

    /** Marks a callback object that serves a comments thread (see app.authlink.FunctionAdapter). */
    public interface ThreadHost {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RawCommentsThreadView(inflater.getContext(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String comment = arguments != null ? arguments.getString("comment") : null;
        // The thread is loaded for the default service, the one the article was opened with.
        Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
        if (article != null) {
            ((RawCommentsThreadView) view).load(service, article, comment);
        }
    }
}
