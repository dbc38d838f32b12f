package androidx.activity.result;

import android.content.Intent;

/**
 * The result of a started activity, under the obfuscated name the contracts use: its result code
 * and its data.
 */
public final class a_2 {
    public final Intent data;
    public final int resultCode;

    public a_2(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
