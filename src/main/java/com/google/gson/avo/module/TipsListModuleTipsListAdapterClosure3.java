/*
 * Click listener that holds an adapter and a tip. On a click, it only checks that the module's
 * value object is non-null.
 */
package com.google.gson.avo.module;

import model.LikeData;

import android.view.View;

import java.util.Objects;

class TipsListModuleTipsListAdapterClosure3 implements View.OnClickListener {
    final TipsListModule.TipsListAdapter adapter;
    final LikeData info;

    public TipsListModuleTipsListAdapterClosure3(TipsListModule.TipsListAdapter adapter, LikeData info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(TipsListModule.getBaseVo(adapter.getModule()));
    }
}
