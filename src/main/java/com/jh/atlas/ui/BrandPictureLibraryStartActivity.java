/*
 * Entry point, a plain class rather than an Activity, that checks the context, network and login
 * before opening the brand library. When logged in, it looks up a store picker component and
 * starts BrandPictureLibraryActivity with the chosen store's id. It shows toasts for no network,
 * no store, a missing component or a failed store list. When not logged in it opens the login
 * screen instead.
 */
package com.jh.atlas.ui;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

/**
 * 品牌库的起始页, 先选择门店再进入品牌库
 * 
 */
public class BrandPictureLibraryStartActivity {

	/**
	 * Kept so the store-list callback can still reach the caller's context.
	 */
	private Context context;

	public void viewActivity(Context context) {
		this.context = context;
		if (context == null) {
			return;
		}
		// Stops before any store lookup when offline, showing a toast.
		if (!NetStatus.hasNet(context)) {
			BaseToastV.getInstance(this.context).showToastShort("无网络连接，请检查网络！");
			return;
		}
		if (ILoginService.getIntance().isUserLogin()) {

			ISelectStoreCallback iStore = (ISelectStoreCallback) ImplerControl
					.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
							"ISelectStoreCallback", null);

			if (iStore != null) {
				// The picker's result arrives in the callback; a null store means the user may not
				// enter.
				iStore.startNetStoreListActivity(context, "选择门店", false, false,
						18, new IGetStoreList() {
							@Override
							public void getStoreListSuccess(
									StoreBaseInfo storeBaseInfo) {
								if (storeBaseInfo != null) {
									BrandPictureLibraryActivity
											.toStartActivity(
													BrandPictureLibraryStartActivity.this.context,
													storeBaseInfo.getStoreId());
								} else {
									BaseToastV
											.getInstance(
													BrandPictureLibraryStartActivity.this.context)
											.showToastShort("没有权限进入");
								}

							}

							@Override
							public void getStoreListFail(String msg,
									boolean fromCache) {
								// Every failure shows the network toast, whatever msg or fromCache
								// say.
								BaseToastV
										.getInstance(
												BrandPictureLibraryStartActivity.this.context)
										.showToastShort("无网络连接，请检查网络！");
							}
						});
			} else {
				BaseToastV.getInstance(this.context).showToastShort("未开通此业务");
			}

		} else {
			// Not logged in: only the login screen opens, and the store picker is not started
			// afterwards.
			this.context.startActivity(new Intent(this.context,
					LoginActivity.class));
		}
	}
}
