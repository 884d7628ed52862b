// Stand-in for the app's address settings: server addresses read from address.properties on the
// class path (they point at this machine's loopback).
package com.jh.common.app.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AddressConfig {
    private static final AddressConfig INSTANCE = new AddressConfig();
    private final Properties addresses = new Properties();

    private AddressConfig() {
        try (InputStream in = AddressConfig.class.getClassLoader().getResourceAsStream("address.properties")) {
            if (in != null) {
                addresses.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static AddressConfig getInstance() {
        return INSTANCE;
    }

    public String getAddress(String key) {
        return addresses.getProperty(key, "");
    }
}
