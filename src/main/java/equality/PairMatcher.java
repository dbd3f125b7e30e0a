package equality;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker;
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl;

/**
 * Decides whether two Kotlin types match. Matcher2 does the same for pairs of type
 * constructors. DEFAULT is kotlin-reflect's default type checker.
 */
public interface PairMatcher {
    public static final NewKotlinTypeCheckerImpl DEFAULT = NewKotlinTypeChecker.Companion.getDefault();

    public interface Matcher2 {
        boolean matches(TypeConstructor element, TypeConstructor element2);
    }

    boolean matches(KotlinType captureResultUtils, KotlinType captureResultUtils2);
}
