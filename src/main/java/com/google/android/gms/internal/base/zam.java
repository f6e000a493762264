/*
 * Subclass of LruCache whose only constructor passes 10 to the superclass.
 */
package com.google.android.gms.internal.base;

import androidx.collection.LruCache;

public final class zam extends LruCache {
    public zam() {
        super(10);
    }
}
