/*
 * Holds two final values, compared field by field through ObjectUtils.equal.
 */
package util;

import android.graphics.Rect;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    /**
     * Arguments must be Rect whatever F and S are. The casts are unchecked and verify nothing at
     * runtime.
     */
    public Pair(Rect first, Rect second) {
        this.first = (F) first;
        this.second = (S) second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        if (ObjectUtils.equal(p.first, this.first) && ObjectUtils.equal(p.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "" + "Pair{" + this.first + " " + this.second + "}";
    }

    @Override
    public int hashCode() {
        // Example: hashes 6 and 3 give 6^3 = 5. A null first yields the second's hash, or 0 if
        // both are null.
        int i = 0;
        if (this.first == null) {
            return this.second == null ? 0 : this.second.hashCode() + 0;
        }
        int a = this.first.hashCode();
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return a ^ i;
    }
}
