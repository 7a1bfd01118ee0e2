package comments;

import androidx.lifecycle.ViewModel;

import com.evsanor.dravino.android.core.ServiceManager;

/**
 * View model of the comments screen. The comments are loaded for the services of this manager.
 */
public class CommentsViewModel extends ViewModel {
    public final ServiceManager serviceManager;

    public CommentsViewModel(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }
}
