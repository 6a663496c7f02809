/*
 * Reply to an existing feedback entry, named by userFeedbackId. It carries the reply text plus the
 * sender's terminal type and IP.
 */
package com.norralix.app.network.mode.request;

public class RequestFeedBackReplay {

    /**
     * 终端类型
     */
    private int terminal;

    /**
     * 终端Ip
     */
    private String terminalIp;

    /**
     * 反馈内容
     */
    private String content;

    /**
     * userFeedbackId
     */
    private long userFeedbackId;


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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A primitive long, so it is 0 when unset, and Gson still writes it because primitives are
     * never null.
     */
    public long getUserFeedbackId() {
        return userFeedbackId;
    }

    public void setUserFeedbackId(long userFeedbackId) {
        this.userFeedbackId = userFeedbackId;
    }
}
