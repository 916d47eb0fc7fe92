/*
 * Turns an OkHttp Response into a typed value. It takes the body from
 * ExceptionHelper.throwIfFatal, looks up the response's IConverter and tells it whether the body
 * is streaming. The response is closed afterwards, whether conversion succeeds or throws.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.exception.ExceptionHelper;

public final class ResponseConvertersKt {
	public static final <R> R convertBody(Response $this$convert, Type type) throws IOException {
		Intrinsics.checkNotNullParameter($this$convert, "$this$convert");
		Intrinsics.checkNotNullParameter(type, "type");
		ResponseBody body = ExceptionHelper.throwIfFatal($this$convert);
		Intrinsics.checkNotNullExpressionValue(body, "ExceptionHelper.throwIfFatal(this)");
		boolean isStreamingBody = ResponseExtensions.isStreamingBody($this$convert);
		IConverter converter = ResponseExtensions.getConverter($this$convert);
		// A response with no converter fails here with a NullPointerException, before the body is
		// read.
		Intrinsics.checkNotNull(converter);
		try {
			return converter.convert(body, type, isStreamingBody);
		} finally {
			// The response is closed once the converter has read its body.
			CloseableKt.closeFinally($this$convert, null);
		}
	}
}
