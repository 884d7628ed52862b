// Stand-in for the QGP load modes.
package com.jh.qgp.contacts;

public enum ActionModeEnum {
    INIT_LOAD, RE_LOAD, UP_LOAD, DOWN_LOAD
}
