package parsing;

import dagger.internal.Factory;

/** Builds a new NodeParser on each get(); the one factory is shared through InstanceHolder. */
public final class NodeParserFactory implements Factory<NodeParser> {
    public static final class InstanceHolder {
        public static final NodeParserFactory INSTANCE = new NodeParserFactory();
    }

    @Override
    public NodeParser get() {
        return new NodeParser();
    }
}
