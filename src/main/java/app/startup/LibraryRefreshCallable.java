package app.startup;

import com.evsanor.dravino.android.oem.Main;

import java.util.concurrent.Callable;

import app.issue2.MyLibrary;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryRefreshCallable implements Callable {
    public final Main main;

    public LibraryRefreshCallable(Main main) {
        this.main = main;
    }

    @Override
    public final Object call() {
        final Main main = this.main;
        int i = Main.STABILITY;
        Intrinsics.checkNotNullParameter(main, "this$0");
        // Throws if myLibrary was never assigned. Otherwise it refreshes with false and
        // returns Unit, because a Callable needs a value.
        MyLibrary myLibrary = main.myLibrary;
        if (myLibrary != null) {
            myLibrary.refresh(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myLibrary");
        throw null;
    }
}
