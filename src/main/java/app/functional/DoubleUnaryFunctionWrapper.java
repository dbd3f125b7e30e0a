package app.functional;

import java.util.function.DoubleUnaryOperator;

import app.lambda.UnaryFunction;

/** Adapts a boxed unary function to a DoubleUnaryOperator. */
public final class DoubleUnaryFunctionWrapper implements DoubleUnaryOperator {
  public final UnaryFunction function;

  public DoubleUnaryFunctionWrapper(WrappedFunction function) {
    this.function = function;
  }

  @Override
  public double applyAsDouble(double operand) {
    // The function must return a Number; other types throw ClassCastException, and null throws
    // NullPointerException.
    return ((Number) function.invoke(operand)).doubleValue();
  }
}
