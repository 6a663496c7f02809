package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseRemindPhysicalTradeAdd extends ResponseStatus implements Serializable {
}
