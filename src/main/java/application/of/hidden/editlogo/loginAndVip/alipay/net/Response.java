/*
 * Holds the result of one HTTP exchange as a mutable object: the response body, the URL, the
 * status code, any exception and the HttpListener to notify. Each property uses two overloaded
 * methods with the same name. The no-argument form reads the value and the one-argument form
 * writes it.
 */
package application.of.hidden.editlogo.loginAndVip.alipay.net;

import java.io.Serializable;

import unnamed.HttpListener;
import unnamed.RequestParams;

public class Response implements Serializable {

    private String body;
    private String url;
    private int code;
    private Exception exception;
    private RequestParams requestParams;

    public RequestParams requestParams() {
        return null;
    }

    public void requestParams(RequestParams requestParams) {

    }

    private HttpListener httpListener;

    public String body() {
        return body;
    }

    /**
     * Stays 0 until code(int) is called, so a real 0 cannot be told apart from an unset code.
     */
    public int code() {
        return code;
    }

    public Exception exception() {
        return exception;
    }

    public HttpListener listener() {
        return this.httpListener;
    }

    public String url() {
        return url;
    }

    public void body(String body) {
        this.body = body;
    }

    public void code(int code) {
        this.code = code;
    }

    public void exception(Exception exception) {
        this.exception = exception;
    }

    public void listener(HttpListener httpListener) {
        this.httpListener = httpListener;
    }

    public void url(String url) {
        this.url = url;
    }
}
