/*
 * Serializable request holding comment text, the target topic id, and the sender's terminal IP and
 * device name. Every field can only be written through a setter, and topicId stays 0 if it is
 * never set.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestComment implements Serializable {
    private String content;
    private int topicId;
    private String terminalIp;
    private String deviceName;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
