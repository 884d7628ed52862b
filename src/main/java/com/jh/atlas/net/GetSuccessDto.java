/*
 * Common reply for submit, delete and sort requests. BrandAtlasModel counts it as success only
 * when it is non-null and isSuccess is true, and otherwise passes on Message.
 */
package com.jh.atlas.net;

/**
 * 通用返回对象
 */

public class GetSuccessDto {
    private String Code;
    private boolean IsSuccess;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
