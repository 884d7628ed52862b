// Stand-in for the live component's menu manager interface.
package com.jh.liveinterface.menuinterface;

import com.jh.liveinterface.menu.bean.MenuListBean;

import java.util.ArrayList;

public interface ImenuManagerInterface {
    void toMenuManagerActivity(int currentType, String storeId);

    void toAddMenuManagerActivity(String storeId, ArrayList<String> menuImgs, String upLoadUrl);

    void toSortMenuActivity(String storeId, ArrayList<MenuListBean.SpecialDishes> specialDishesList);

    void toUpdateMenuActivity(int currentType, String storeId, MenuListBean.SpecialDishes menu);
}
