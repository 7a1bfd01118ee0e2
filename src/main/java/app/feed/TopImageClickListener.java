/*
 * Handles taps on an article card's top image. A linked image opens its URL through an ACTION_VIEW
 * intent; any other image forwards the tap to the card by calling its item view's click handler.
 */
package app.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.issue.ImageRegion;
import app.issue.LinkImageRegion;

public final class TopImageClickListener implements View.OnClickListener {
    public final ImageRegion topImage;
    public final ImageView img;
    public final ArticleViewHolder2 holder;

    public TopImageClickListener(ImageRegion imageRegion, ImageView img, ArticleViewHolder2 articleViewHolder2) {
        this.topImage = imageRegion;
        this.img = img;
        this.holder = articleViewHolder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageRegion imageRegion = this.topImage;
        View view2 = this.img;
        ArticleViewHolder2 articleViewHolder2 = this.holder;
        if (imageRegion instanceof LinkImageRegion) {
            // 268435456 = Intent.FLAG_ACTIVITY_NEW_TASK
            view2.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((LinkImageRegion) imageRegion).link.url)).setFlags(268435456));
        } else {
            // callOnClick runs the card's own click listener directly, so a plain image behaves
            // like a tap on the card.
            articleViewHolder2.itemView.callOnClick();
        }
    }
}
