// Stand-in for BlackReflection's top.niunaijun.blackreflection.annotation.BMethod: the method calls the instance method of the same name.
package top.niunaijun.blackreflection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BMethod {
}
