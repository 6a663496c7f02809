/*
 * Request holding a num string, a client ip string and an int terminal. Num is stored as text, so
 * nothing here checks that it is numeric.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestReWard implements Serializable {
    private String num;
    private String ip;
    private int terminal;

    public void setNum(String num) {
        this.num = num;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }
}
