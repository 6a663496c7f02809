/*
 * New feedback submission holding the text, an optional TopicAttach, and the sender's terminal
 * type and IP; terminal starts at 0. It declares no serialVersionUID, so Java derives the stream
 * id from the class shape, and that id changes when fields change.
 */
package com.norralix.app.network.mode.request;

import com.norralix.app.network.mode.response.TopicAttach;

import java.io.Serializable;

public class RequestFeedback1 implements Serializable{

    private int terminal=0;
    private String terminalIp;
    private TopicAttach topicAttach;
    private String feedbackContent;

    /**
     * 终端类型
     */
    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public TopicAttach getTopicAttach() {
        return topicAttach;
    }

    /**
     * If topicAttach stays null, Gson leaves it out of the output.
     */
    public void setTopicAttach(TopicAttach topicAttach) {
        this.topicAttach = topicAttach;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }
}
