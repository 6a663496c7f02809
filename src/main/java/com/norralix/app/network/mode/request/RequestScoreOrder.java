/*
 * Request holding an int current value, a client ip string and an int terminal. Current and
 * terminal stay 0 until their setters are called.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestScoreOrder implements Serializable {
    private int current;
    private String ip;
    private int terminal;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }
}
