package volumes;

/** One storage location offered for downloads: its title, a count text, and its list state. */
public class StorageItem {

    public final String title;
    public final String count;
    public final boolean enabled;
    public final boolean checked;

    public StorageItem(String title, String count, boolean enabled, boolean checked) {
        this.title = title;
        this.count = count;
        this.enabled = enabled;
        this.checked = checked;
    }
}
