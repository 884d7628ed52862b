// Stand-in for the live component's enums.
package com.jh.liveinterface.contants;

public class LiveEnum {
    public enum LiveType {
        ALI, GUARDDIAN, EZVIE, IEMU
    }
}
