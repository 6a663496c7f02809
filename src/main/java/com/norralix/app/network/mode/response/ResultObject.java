package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResultObject<T> extends ResponseStatus implements Serializable {
}
