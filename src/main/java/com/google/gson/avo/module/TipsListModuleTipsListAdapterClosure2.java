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
        if (info.likeState == 1) {
            info.likeState = 0;
            Objects.requireNonNull(TipsListModule.getBaseVo(adapter.getModule()));
        } else {
            info.likeState = 1;
            Objects.requireNonNull(TipsListModule.getBaseVo(adapter.getModule()));
        }
        Objects.requireNonNull(realHolder.likeButton);
        // updating the like button always fails with a NullPointerException
        throw null;
    }
}
