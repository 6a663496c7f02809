/*
 * Adds no fields; the result is read only from the inherited status fields.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseNotification extends ResponseStatus implements Serializable {
}
