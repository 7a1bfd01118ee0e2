package app.publications.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a publications list with one action button; the button's click
 * (app.account.details.ActionClickListener, id 2) goes to the listener, if one is set.
 */
public class PublicationsHolder extends RecyclerView.ViewHolder {
    /** Receives the row's action click. */
    public interface Listener {
        void onAction();
    }

    /** Static start values, read by the shared click listener. */
    public static final class Constants {
        public static final int FLAG = 0;

        private Constants() {
        }
    }

    public Listener listener;

    public PublicationsHolder(View itemView) {
        super(itemView);
    }
}
