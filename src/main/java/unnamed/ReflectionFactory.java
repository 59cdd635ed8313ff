package unnamed;

import java.lang.reflect.Type;

/** Kotlin reflection without kotlin-reflect: class references and lambda names. */
public class ReflectionFactory {
    private static final String FUNCTIONS_PREFIX = "kotlin.jvm.functions.";

    public KotlinClassRef getOrCreateKotlinClass(Class javaClass) {
        return new KotlinClassRef(javaClass);
    }

    /** A lambda as its function type, such as "(kotlin.Any?) -> kotlin.Any?". */
    public static String renderLambdaToString(Object lambda) {
        Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String text = interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
        if (text.startsWith("interface ")) {
            text = text.substring("interface ".length());
        }
        return text.startsWith(FUNCTIONS_PREFIX) ? text.substring(FUNCTIONS_PREFIX.length()) : text;
    }
}
