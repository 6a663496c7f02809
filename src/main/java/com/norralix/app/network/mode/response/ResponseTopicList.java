package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseTopicList extends ResponseStatus implements Serializable {
}
