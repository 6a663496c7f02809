package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseAction extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class ListDTOBean implements Serializable {

        }
    }

    public static class Data implements Serializable {
        private List<ListDTOBean> listDTO;

        public List<ListDTOBean> getListDTO() {
            return listDTO;
        }
    }
}
