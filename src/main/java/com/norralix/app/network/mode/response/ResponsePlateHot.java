/*
 * Carries one ResponseHomePlatehotItem in item, which holds a list of PlateHot entries and one
 * update_time for the whole list. Each PlateHot gives a plate name and id, the top stock name, a
 * float plate_increase and a float array plate_mood.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponsePlateHot extends ResponseStatus implements Serializable {
    private ResponsePlateHot.ResponseHomePlatehotItem item;

    public ResponsePlateHot.ResponseHomePlatehotItem getItem() {
        return item;
    }

    public static class PlateHot implements Serializable {
        private String plate_name;
        private float plate_increase;
        /**
         * The array's length is not fixed here. getPlate_mood returns the array itself, so writes
         * through it change this object.
         */
        private float[] plate_mood;
        private String plate_id;
        private String top_stockname;

        public String getPlate_name() {
            return plate_name;
        }

        public float getPlate_increase() {
            return plate_increase;
        }

        public float[] getPlate_mood() {
            return plate_mood;
        }

        public String getPlate_id() {
            return plate_id;
        }

        public String getTop_stockname() {
            return top_stockname;
        }
    }

    public static class ResponseHomePlatehotItem implements Serializable {
        private List<PlateHot> platehot;
        private String update_time;

        public List<PlateHot> getPlatehot() {
            return platehot;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
