/*
 * Click listener tied to one TipsCardModule; on a click it reads that module's data through the
 * static accessor and stops early when the data is unset.
 */
package com.google.gson.avo.module;

import android.view.View;

class TipsCardModuleClosure implements View.OnClickListener {
    final TipsCardModule module;

    public TipsCardModuleClosure(TipsCardModule tipsCardModule) {
        this.module = tipsCardModule;
    }

    @Override
    public void onClick(View view) {
        if (TipsCardModule.access$000(this.module) != null) {
            TipsCardModule.access$000(this.module).getClass();
        }
    }
}
