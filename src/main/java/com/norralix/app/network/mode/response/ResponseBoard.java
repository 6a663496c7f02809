/*
 * Serializable type that carries only its serialization version identifier.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseBoard  implements Serializable {

    private static final long serialVersionUID = 3881591628908481522L;

}
