package toolbar;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import java.util.List;

/**
 * Details toolbar tinter that shows the publication logo: always when forceLogo is set, otherwise
 * only while the tint colour is logoColor (the colour the logo is drawn for); other tints show the
 * text title.
 */
public abstract class LogoToolbarTinter extends ArticleDetailsView.DetailsToolbarTinter {
    public boolean forceLogo;
    public int logoColor;

    public LogoToolbarTinter(ArticleDetailsView detailsView, ViewGroup container, List<View> views, int logoColor, boolean forceLogo) {
        super(detailsView, container, views);
        this.logoColor = logoColor;
        this.forceLogo = forceLogo;
    }
}
