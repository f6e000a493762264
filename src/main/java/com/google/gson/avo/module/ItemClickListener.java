/*
 * Binds one list item to a click: the adapter, item and view holder captured when the listener is
 * built are passed, with the clicked view, to the adapter's onCoverClick.
 */
package com.google.gson.avo.module;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final HorizontalListWithSublistModule.HorizontalListWithSublistAdapter adapter;
    public final HorizontalListWithSublistModule.ItemVo itemVo;
    public final BaseViewHolder viewHolder;

    public ItemClickListener(HorizontalListWithSublistModule.HorizontalListWithSublistAdapter adapter,
            HorizontalListWithSublistModule.ItemVo itemVo, BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.itemVo = itemVo;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // The item passed is the one captured at construction, not whatever the holder shows now.
        adapter.onCoverClick(itemVo, viewHolder, v);
    }
}
