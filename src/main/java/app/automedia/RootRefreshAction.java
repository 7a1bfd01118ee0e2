package app.automedia;

import fr.Unit;

import sr.Function1;

import tr.Lambda;

public final class RootRefreshAction extends Lambda implements Function1 {
    public final MediaTree owner;

    public RootRefreshAction(MediaTree mediaTree) {
        super(1);
        this.owner = mediaTree;
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        // The Unit argument is ignored. The only effect is setting the root "/" to status 2.
        this.owner.updateStatus("/", 2);
        return Unit.INSTANCE;
    }
}
