// Stand-in for BlackReflection's top.niunaijun.blackreflection.annotation.BClassName: names the class a mirror interface reflects on.
package top.niunaijun.blackreflection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BClassName {
    String value();
}
