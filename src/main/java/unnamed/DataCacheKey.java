package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {
	public final CacheKey sourceKey;
	public final CacheKey signature;

	public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
		this.sourceKey = sourceKey;
		this.signature = signature;
	}

	@Override
	public void updateDigest(@NonNull MessageDigest messageDigest) {
		// Order matters: sourceKey first, then signature; swapping them changes every digest.
		sourceKey.updateDigest(messageDigest);
		signature.updateDigest(messageDigest);
	}

	@Override
	public boolean equals(Object o) {
		// Null and other key types are never equal.
		if (o instanceof DataCacheKey) {
			final DataCacheKey other = (DataCacheKey) o;
			return sourceKey.equals(other.sourceKey)
					&& signature.equals(other.signature);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = sourceKey.hashCode();
		// Combines both hashes with multiplier 31, consistent with equals over the same two keys.
		result = 31 * result + signature.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "DataCacheKey{"
				+ "sourceKey=" + sourceKey
				+ ", signature=" + signature
				+ '}';
	}
}
