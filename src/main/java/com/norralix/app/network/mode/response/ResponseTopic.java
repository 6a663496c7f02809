/*
 * Models a topic response: data holds a ResponseDTO whose listDTO carries Topic entries, and whose
 * totalNumber is a separate count.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

public class ResponseTopic extends ResponseStatus {

    private ResponseDTO data;

    public ResponseDTO getData() {
        return data;
    }

    public void setData(ResponseDTO data) {
        this.data = data;
    }

    public class ResponseDTO {

        private ArrayList<Topic> listDTO;
        /**
         * totalNumber is stored apart from listDTO and isn't derived from its size, so the two can
         * differ, for example a total of 40 with a list of 10.
         */
        private int totalNumber;

        public ArrayList<Topic> getListDTO() {
            return listDTO;
        }

        public void setListDTO(ArrayList<Topic> listDTO) {
            this.listDTO = listDTO;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }

}
