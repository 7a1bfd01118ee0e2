package app.network;

import java.io.IOException;

import yu.b0_2;
import yu.d_2;
import yu.e_2;

/**
 * Fire-and-forget callback: failures are logged and responses are ignored.
 */
public final class LoggingCallback implements e_2 {
    
    @Override
    public final void b(d_2 call, IOException e) {
        tr.j_2.f(call, "call");
        qw.a_2.a.d(e);
    }
    
    @Override
    public final void a(d_2 call, b0_2 response) {
    }
}
