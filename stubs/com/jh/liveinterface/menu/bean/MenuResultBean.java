// Stand-in for the live component's server result DTO.
package com.jh.liveinterface.menu.bean;

public class MenuResultBean {
    private boolean IsSuccess;
    private String Message;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
