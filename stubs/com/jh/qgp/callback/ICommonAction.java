// Stand-in for the QGP load actions.
package com.jh.qgp.callback;

public interface ICommonAction {
    void getInitInfo();

    void getInfoUp(Object object);

    void getInfoDown(Object object);
}
