/*
 * Media types for ping bodies; getType gives the string that is parsed into an OkHttp MediaType.
 */
package analytics2;

public enum ContentType {
	JSON("application/json; charset=utf-8"),
	TEXT("text/plain"),
	FORM_DATA("application/x-www-form-urlencoded");

	private final String type;

	private ContentType(String type) {
		this.type = type;
	}

	public final String getType() {
		return this.type;
	}
}
