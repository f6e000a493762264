/*
 * Click listener like TipsCardModuleClosure that also keeps an ImageView given at construction; a
 * click reads the module's data through TipsCardModule.access$000 and does nothing when it is
 * null.
 */
package com.google.gson.avo.module;

import android.view.View;
import android.widget.ImageView;

class TipsCardModuleClosure2 implements View.OnClickListener {
    final TipsCardModule module;
    final ImageView imageView;

    public TipsCardModuleClosure2(TipsCardModule tipsCardModule, ImageView imageView) {
        this.module = tipsCardModule;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (TipsCardModule.access$000(this.module) != null) {
            TipsCardModule.access$000(this.module).getClass();
        }
    }
}
