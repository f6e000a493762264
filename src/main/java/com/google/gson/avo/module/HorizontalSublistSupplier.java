/*
 * Wraps an adapter and an index as a Kotlin Function0, so one class can stand in for two different
 * suppliers; invoke forwards to a static accessor on the adapter each time it runs.
 */
package com.google.gson.avo.module;

// Supplies one of the adapter's lazily computed values, chosen by index
public final class HorizontalSublistSupplier implements kotlin.jvm.functions.Function0 {

    public final int index;
    public final HorizontalListWithSublistModule.HorizontalListWithSublistAdapter adapter;

    public HorizontalSublistSupplier(HorizontalListWithSublistModule.HorizontalListWithSublistAdapter adapter, int index) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls h; any other index, negatives included, returns getCoverImageMarginRight.
        switch (index) {
            case 0:
                return HorizontalListWithSublistModule.HorizontalListWithSublistAdapter.h(adapter);
            default:
                return HorizontalListWithSublistModule.HorizontalListWithSublistAdapter.getCoverImageMarginRight(adapter);
        }
    }
}
