/*
 * Holds one Consumer class whose target and action depend on kind. Kind 0 forwards a loaded
 * picture from an Optional to the presenter's bitmapSubject, kind 1 hands a Resource to a LiveData
 * Observer, kind 2 updates a CollectionsCache with JSON, and any other kind sets a bitmap on a
 * page view.
 */
package wl;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.view.SelectableViewPage;

import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.util.Objects;

import app.provider.CollectionsCache;

import androidx.lifecycle.Observer;

import app.access.Optional;
import app.access.Resource;

public final class ResultConsumer implements Consumer
{
    public final int kind;
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Consumer
    public void accept(Object object) throws FileNotFoundException {
        BasePresenter basePresenter;
        int i = this.kind;
        if (i == 0) {
            basePresenter = (BasePresenter)this.target;
            Optional optional = (Optional)object;
            Objects.requireNonNull(basePresenter);
            Object value = optional.value;
            // An Optional without a value, such as for an article with no picture URL, emits
            // nothing on bitmapSubject.
            if (value != null) {
                basePresenter.bitmapSubject.onNext((Bitmap)value);
            }
        }
        else if (i == 1) {
            ((Observer) this.target).onChanged((Resource)object);
        } else if (i == 2) {
            ((CollectionsCache)this.target).update((JsonElement)object);
        } else {
            ((SelectableViewPage)this.target).setImageBitmap((Bitmap)object);
        }
    }
}
