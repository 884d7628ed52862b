/*
 * A plain holder for the result of adding pictures: a success flag, an int that tells which screen
 * is involved, and a list of AddMenuDto.SpecialDishes entries. It has no logic; the sender fills
 * it through the setters and the receiver reads it through the getters.
 */
package com.jh.atlas.pic.even;

import com.jh.atlas.pic.dto.req.AddMenuDto;

import java.util.List;

/**
 * 添加图片完成的EventBus通知: 是否成功, 界面类型, 以及(类型1时)带回的图片列表
 */
public class MenuManagerEvent {
    private boolean success;
    private int type;
    private List<AddMenuDto.SpecialDishes> ambientList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AddMenuDto.SpecialDishes> getAmbientList() {
        return ambientList;
    }

    public void setAmbientList(List<AddMenuDto.SpecialDishes> ambientList) {
        this.ambientList = ambientList;
    }
}
