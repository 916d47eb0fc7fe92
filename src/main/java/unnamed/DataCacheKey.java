/*
 * Glide cache key that combines a source key and a signature: both feed the disk-cache digest, in
 * that order, and both must match for equality.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
	public final Key sourceKey;
	public final Key signature;

	public DataCacheKey(Key sourceKey, Key signature) {
		this.sourceKey = sourceKey;
		this.signature = signature;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// Source first, then signature; swapping the order changes the digest, so existing cache
		// entries would no longer be found.
		sourceKey.updateDiskCacheKey(messageDigest);
		signature.updateDiskCacheKey(messageDigest);
	}

	@Override
	public boolean equals(Object o) {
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
		// The usual 31-multiplier combine over the same two keys that equals compares, so equal
		// keys hash alike.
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
