/*
 * Subclass of g whose only constructor passes 10 to the superclass.
 */
package com.google.android.gms.internal.base;

import s.g;

public final class zam extends g {
    public zam() {
        super(10);
    }
}
