package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseStock extends ResponseStatus implements Serializable {
}
