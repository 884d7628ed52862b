/*
 * Lets the user reorder a RecyclerView by dragging items up or down. Every move is reported to an
 * ItemMoveHelperApi, which owns the data change.
 */
package com.jh.atlas.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jh.liveinterface.menuinterface.ItemMoveHelperApi;

/**
 * 列表拖动排序: 只允许上下拖动, 每次移动交给 ItemMoveHelperApi.onItemMoved
 */
public class ItemMoveCallBackImpl extends ItemTouchHelper.Callback {

    private ItemMoveHelperApi helperApi;

    public ItemMoveCallBackImpl(ItemMoveHelperApi helperApi) {
        this.helperApi = helperApi;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Passes the adapter positions of the dragged item and its target, for example 2 and 1
        // when an item is dragged up past its neighbour. Returning true tells ItemTouchHelper the
        // move was accepted, so dragging continues.
        helperApi.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
