// Stand-in for the GDT ad SDK, which is not served here.
package com.qq.e.comm.util;

public record AdError(int code, String msg) {
    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
