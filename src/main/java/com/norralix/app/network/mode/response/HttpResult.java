package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class HttpResult extends ResponseStatus implements Serializable {
}
