/*
 * Click listener that addFlowItemView attaches to each search chip, holding the adapter and the
 * context it was created with.
 */
package com.google.gson.avo.module;

import config.SearchItemConfigVo;

import android.content.Context;
import android.view.View;

class DisSearchConfigAdapterClosure implements View.OnClickListener{

    SearchItemConfigVo searchItemConfigVo;
    final Context context;
    final DisSearchConfigAdapter adapter;
    public DisSearchConfigAdapterClosure(DisSearchConfigAdapter adapter, SearchItemConfigVo searchItemConfigVo, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
    }
}
