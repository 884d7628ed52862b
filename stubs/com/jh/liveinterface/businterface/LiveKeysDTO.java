// Stand-in for the live component's key/value DTO.
package com.jh.liveinterface.businterface;

public class LiveKeysDTO {
    private String keyName;
    private String keyValue;

    public LiveKeysDTO(String keyName, String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
