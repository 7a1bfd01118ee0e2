/*
 * Paths that PingSender appends after its base URL and a slash.
 */
package analytics2;

public enum Endpoint {
	INGEST("ingest.php"),
	MULTIMEDIA("multimedia.php");

	private final String path;

	private Endpoint(String path) {
		this.path = path;
	}

	public final String getPath() {
		return this.path;
	}
}
