/*
 * Task list reply: DataBean holds an ArrayList of TaskBean entries together with an int total and
 * an int balance. Each TaskBean gives a name, a depiction text, a coin amount as a string, an id
 * and two flags, completed and daily. DataBean's setItems lets a caller replace the task list
 * after the reply is built.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCreditsTask extends ResponseStatus implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class TaskBean implements Serializable {
        private String name;
        private boolean completed;
        /**
         * coin is a String, unlike the int balance and total, so arithmetic on it needs parsing
         * first.
         */
        private String coin;
        private String depiction;
        private int id;
        private boolean daily;

        public String getName() {
            return name;
        }

        public boolean isCompleted() {
            return completed;
        }

        public String getCoin() {
            return coin;
        }

        public String getDepiction() {
            return depiction;
        }

        public int getId() {
            return id;
        }

        public boolean isDaily() {
            return daily;
        }
    }

    public static class DataBean implements Serializable {
        private ArrayList<TaskBean> items;
        private int total;
        private int balance;

        public int getBalance() {
            return balance;
        }

        public ArrayList<TaskBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the given list reference without copying, so later changes to that list show
         * through getItems. Passing null makes getItems return null.
         */
        public void setItems(ArrayList<TaskBean> items) {
            this.items = items;
        }
    }
}
