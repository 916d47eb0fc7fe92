// Stand-in for RxHttp's rxhttp.wrapper.param.Method: the HTTP method of a request.
package rxhttp.wrapper.param;

public enum Method {
    GET, HEAD, POST, PUT, PATCH, DELETE
}
