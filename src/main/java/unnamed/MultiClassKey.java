/*
 * Key made of two required classes and an optional third. It compares and hashes all three, so it
 * can serve as a map key, and set lets one instance be refilled for repeated lookups.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    /**
     * Changing the fields after the key is stored in a hash map changes its hash, so that map
     * would no longer find the entry.
     */
    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;
        if (!this.first.equals(that.first)) return false;
        if (!this.second.equals(that.second)) return false;
        // The third class may be null, and two keys whose third is null count as equal.
        if (!Util.bothNullOrEqual(this.third, that.third)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.set(first, second, third);
    }

    @NonNull
    @Override
    public String toString() {
        return ("MultiClassKey{first=" + first + ", second=" + second + '}');
    }
}
