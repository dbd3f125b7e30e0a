/*
 * Boxes each operand, calls the Kotlin function with it and unboxes the Number it returns; a null
 * result throws NullPointerException when unboxed.
 */
package app.functional;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

/** Adapts a boxed unary function to a DoubleUnaryOperator. */
public final class DoubleUnaryFunctionWrapper implements DoubleUnaryOperator {
  public final Function1 function;

  public DoubleUnaryFunctionWrapper(Function1 function) {
    this.function = function;
  }

  @Override
  public double applyAsDouble(double operand) {
    return ((Number) function.invoke(operand)).doubleValue();
  }
}
