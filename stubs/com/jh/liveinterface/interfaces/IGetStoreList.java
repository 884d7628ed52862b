// Stand-in for the live component's store-list callback.
package com.jh.liveinterface.interfaces;

import com.jh.liveinterface.dto.StoreBaseInfo;

public interface IGetStoreList {
    void getStoreListSuccess(StoreBaseInfo storeBaseInfo);

    void getStoreListFail(String msg, boolean fromCache);
}
