package app.ui;

/** Look of a button added by CardBuilder: the filled primary button or the plain secondary one. */
public enum ButtonStyle {
    PRIMARY,
    SECONDARY
}
