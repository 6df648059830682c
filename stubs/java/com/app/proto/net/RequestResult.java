// Stand-in for the outside network library's result object: code, parsed reply and error text of one request.
package com.app.proto.net;

public class RequestResult {
    public int code;
    public Object data;
    public String message;
}
