/*
 * Request for posting a topic: content text, terminal IP, a type string, device name and an
 * attachment object from the response package. Content and attachment have getters as well as
 * setters, so code can read them back after filling the request. The other three fields can only
 * be written.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestTopic implements Serializable {
    private String topicContent;
    private String terminalIp;
    private String type;
    private String deviceName;
    /**
     * Stored by reference, so changes made to the attachment object after setTopicAttach still
     * show in this request.
     */
    private com.norralix.app.network.mode.response.TopicAttach topicAttach;

    public String getTopicContent() {
        return topicContent;
    }

    public com.norralix.app.network.mode.response.TopicAttach getTopicAttach() {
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

    public void setTopicAttach(com.norralix.app.network.mode.response.TopicAttach topicAttach) {
        this.topicAttach = topicAttach;
    }
}
