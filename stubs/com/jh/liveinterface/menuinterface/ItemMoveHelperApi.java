// Stand-in for the live component's drag-move callback.
package com.jh.liveinterface.menuinterface;

public interface ItemMoveHelperApi {
    void onItemMoved(int fromPosition, int toPosition);
}
