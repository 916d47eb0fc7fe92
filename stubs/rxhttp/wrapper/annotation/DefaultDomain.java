// Stand-in for RxHttp's rxhttp.wrapper.annotation.DefaultDomain: marks the String field that holds
// the base URL (unnamed.ApiConfig.BASE_URL). Here rxhttp.RxHttp reads that field directly.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
