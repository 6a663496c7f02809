/*
 * Empty Serializable type that declares only a serialVersionUID and holds no data.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class SerialPlaceholder implements Serializable {
	
	private static final long serialVersionUID = 342715410921327449L;
    
}
