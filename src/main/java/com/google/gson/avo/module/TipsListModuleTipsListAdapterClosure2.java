/*
 * Click listener that flips a tip's liked flag between 1 and 0 and checks that the module's value
 * object is present.
 */
package com.google.gson.avo.module;

import model.LikeData;

import android.view.View;

import java.util.Objects;

class TipsListModuleTipsListAdapterClosure2 implements View.OnClickListener {

    final TipsListModule.TipsListAdapter adapter;
    final LikeData info;
    final TipsListModule.TipsListAdapter.TipsItemHolder realHolder;

    public TipsListModuleTipsListAdapterClosure2(TipsListModule.TipsListAdapter adapter, LikeData info, TipsListModule.TipsListAdapter.TipsItemHolder realHolder) {
        this.adapter = adapter;
        this.info = info;
        this.realHolder = realHolder;
    }

    
    @Override
    public void onClick(View v) {
        // Only a value of exactly 1 counts as liked. Any other value, including 0, is set to 1.
        if (info.liked == 1) {
            info.liked = 0;
            Objects.requireNonNull(TipsListModule.getBaseVo(adapter.getModule()));
        } else {
            info.liked = 1;
            Objects.requireNonNull(TipsListModule.getBaseVo(adapter.getModule()));
        }
        Objects.requireNonNull(realHolder.likeButton);
        // updating the like button always fails with a NullPointerException
        throw null;
    }
}
