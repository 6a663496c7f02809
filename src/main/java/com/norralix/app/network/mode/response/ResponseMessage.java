/*
 * Message list reply: MessageList holds the item list, and each MessageItem has a date string,
 * content text and two ints, reminder and type. MessageItem is mutable, with a setter for every
 * field and two constructors, so callers can build items locally as well as receive them.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ResponseMessage extends ResponseStatus implements Serializable {
    private MessageList data;

    public MessageList getData() {
        return data;
    }

    public static class MessageList implements Serializable {
        private List<MessageItem> item;

        public List<MessageItem> getItem() {
            return item;
        }

        public static class MessageItem implements Serializable {
            private String date;
            private String content;
            private int reminder;
            private int type;

            public String getDate() {
                return date;
            }

            public String getContent() {
                return content;
            }

            public int getReminder() {
                return reminder;
            }

            public int getType() {
                return type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setReminder(int reminder) {
                this.reminder = reminder;
            }

            /**
             * Leaves every field at its default: null strings, and 0 for reminder and type.
             */
            public MessageItem() {
            }

            /**
             * Sets content, date and reminder but leaves type at 0, so call setType afterwards
             * when another type is needed. Note the argument order: content comes before date, the
             * reverse of the field order.
             */
            public MessageItem(String content, String date, int reminder) {
                this.content = content;
                this.date = date;
                this.reminder = reminder;
            }
        }
    }
}
