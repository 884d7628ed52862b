// Stand-in for the framework's task exception (the real library is not available here).
package com.jh.exception;

public class JHException extends Exception {
    public JHException(String message) {
        super(message);
    }
}
