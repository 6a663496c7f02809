/*
 * An empty Serializable request type with no fields.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class Requeststockemotion implements Serializable {
}
