package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestTopic implements Serializable {
    private String topicContent;
    private String terminalIp;
    private String type;
    private String deviceName;
    private TopicAttach topicAttach;

    public String getTopicContent() {
        return topicContent;
    }

    public TopicAttach getTopicAttach() {
        return topicAttach;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setTopicAttach(TopicAttach topicAttach) {
        this.topicAttach = topicAttach;
    }

    public static class TopicAttach implements Serializable {

    }
}
