/*
 * Boxes each operand, calls the Kotlin function with it and unboxes the Number it returns, so an
 * Integer 3 becomes 3.0; a non-Number result throws ClassCastException.
 */
package app.functional;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

/** Adapts a boxed unary function to a DoubleUnaryOperator. */
public final class DoubleUnaryFunctionAdapter implements DoubleUnaryOperator {
  public final Function1 function;

  public DoubleUnaryFunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public double applyAsDouble(double operand) {
    return ((Number) function.invoke(operand)).doubleValue();
  }
}
