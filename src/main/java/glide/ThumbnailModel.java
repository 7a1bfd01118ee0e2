package glide;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.Objects;

import strings.StringBuilders;

/**
 * GlideUrl whose cache key is the thumbnail key, while the superclass keeps the full image key
 * built from key and issueId.
 */
public final class ThumbnailModel extends GlideUrl {

	public String thumbnailUrl;

	public ThumbnailModel(String key, String thumbnailUrl) {
		super(key);
		this.thumbnailUrl = thumbnailUrl;
	}

	public static GlideUrl create(String key, String issueId) {
		return new ThumbnailModel(StringBuilders.combine(key, issueId), StringBuilders.combine("thumbnail", issueId));
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || ThumbnailModel.class != o.getClass() || !super.equals(o)) {
			return false;
		} else {
			ThumbnailModel that = (ThumbnailModel) o;
			return Objects.equals(thumbnailUrl, that.thumbnailUrl);
		}
	}

	@Override
	public final String getCacheKey() {
		return thumbnailUrl;
	}

	@Override
	public final int hashCode() {
		// Mixes both keys, so it stays consistent with equals.
		return Objects.hash(super.hashCode(), thumbnailUrl);
	}

	// Prints the full image key rather than the thumbnail key.
	@Override
	public final String toString() {
		return super.getCacheKey();
	}
}
