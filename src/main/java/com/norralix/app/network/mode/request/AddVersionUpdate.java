/*
 * An empty Serializable request type with no fields, so an instance carries no data of its own.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class AddVersionUpdate implements Serializable {
}
