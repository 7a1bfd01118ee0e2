package app.catalog6;

import android.sax.StartElementListener;

import app.access.Ref;

import org.xml.sax.Attributes;

/**
 * Start of a command element of a server reply: a new command of the type named by its "name"
 * attribute is held in the ref (its data element fills it in) and queued for processing.
 */
public final class AttributeNameListener implements StartElementListener {
    public final Ref<ServerRequest.Command> command;

    public AttributeNameListener(Ref<ServerRequest.Command> command) {
        this.command = command;
    }

    @Override
    public final void start(Attributes attributes) {
        ServerRequest.Command cmd = new ServerRequest.Command();
        cmd.setType(attributes.getValue("name"));
        command.value = cmd;
        synchronized (ServerRequest.pendingCommands) {
            ServerRequest.pendingCommands.add(cmd);
        }
    }
}
