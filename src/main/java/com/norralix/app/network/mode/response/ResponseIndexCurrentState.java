/*
 * Declares a nested DataList with five int values, mc, mb, mw, ms and mf, each 0 when unset. The
 * outer class itself adds no fields beyond ResponseStatus.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseIndexCurrentState extends ResponseStatus implements Serializable {

    public static class DataList implements Serializable {
        private int mc;
        private int mb;
        private int mw;
        private int ms;
        private int mf;

        public int getMc() {
            return mc;
        }

        public int getMb() {
            return mb;
        }

        public int getMw() {
            return mw;
        }

        public int getMs() {
            return ms;
        }

        public int getMf() {
            return mf;
        }
    }
}
