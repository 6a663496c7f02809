// Stand-in for the Getui push SDK: the result of a command, as handed to GTIntentService.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
