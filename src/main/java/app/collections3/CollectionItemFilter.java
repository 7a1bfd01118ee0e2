/*
 * Filter over a collection list tied to a CollectionView: isAllowed gates on the owner's email,
 * and matches picks the collection whose id equals the id of owner.selected.
 */
package app.collections3;

import android.text.TextUtils;

import app.homefeed.ItemFilter;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.view.model.UserInfo;

import java.util.List;

public final class CollectionItemFilter extends ItemFilter {

    public final CollectionView owner;

    public CollectionItemFilter(CollectionView owner, List list) {
        super(list);
        this.owner = owner;
    }

    @Override
    public final boolean isAllowed() {
        // An empty email allows everything; otherwise the service's user must exist and have
        // exactly that email, so a null service or userInfo denies.
        if (!TextUtils.isEmpty(this.owner.email)) {
            CollectionView owner = this.owner;
            Service service = owner.service;
            UserInfo userInfo;
            if (service != null) {
                userInfo = service.userInfo;
            } else {
                userInfo = null;
            }
            if (userInfo == null || !owner.email.equals(userInfo.email)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean matches(Collection collection) {
        // Returns false while nothing is selected.
        return owner.selected != null && collection.id.equals(owner.selected.id);
    }
}
