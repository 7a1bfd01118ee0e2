package op;

/**
 * How the radio player moves to the article it announces: not at all, on to the next article,
 * to the next or previous section, back one article, or to the end of the issue. Each kind is a
 * single shared instance in package ql, so kinds compare by identity.
 */
public abstract class RadioTransition {
    protected RadioTransition() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
