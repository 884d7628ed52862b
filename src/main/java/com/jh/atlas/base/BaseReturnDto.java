/*
 * Plain holder for a service reply: a success flag plus code, message, data and detail as strings,
 * filled through the full constructor or the setters.
 */
package com.jh.atlas.base;

public class BaseReturnDto {
    /**
     * Leaves every string null and the success flag false until the setters fill them.
     */
    public BaseReturnDto() {

    }

    /**
     * The argument order (message, success, code, data, detail) differs from the field order, so
     * callers must match the parameter list rather than the declarations.
     */
    public BaseReturnDto(String message, boolean success, String code, String data, String detail) {
        super();
        this.Message = message;
        this.IsSuccess = success;
        this.Code = code;
        this.Data = data;
        this.Detail = detail;
    }

    private boolean IsSuccess;
    private String Code;
    private String Message;
    private String Data;
    private String Detail;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        this.IsSuccess = success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }
}
