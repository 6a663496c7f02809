/*
 * Request body for forwarding a topic: two topic ids, a stock code, the forwarded text and a
 * terminal code.
 */
package com.norralix.app.network.mode.request;

public class RequestTransmitTopic {

    private int topicId;//话题ID
    private String stockCode;//股票代码
    private String transpondContent;//转发内容
    /**
     * Explicitly set to 0, the same value an int field takes by default, so a request that never
     * calls setTerminal sends 0.
     */
    private int terminal = 0;
    private int transpondTopicId;

    /**
     * Kept apart from topicId; both start at 0 and their setters accept any int.
     */
    public int getTranspondTopicId() {
        return transpondTopicId;
    }

    public void setTranspondTopicId(int transpondTopicId) {
        this.transpondTopicId = transpondTopicId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }


    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getTranspondContent() {
        return transpondContent;
    }

    public void setTranspondContent(String transpondContent) {
        this.transpondContent = transpondContent;
    }


}
