/*
 * Turns any value into its String.valueOf text, and maps null to an empty string rather than
 * "null".
 */
package app.storage2;

import java.util.function.Function;

public final class StringifyFunction implements Function {

  @Override
  public Object apply(Object value) {
    if (value != null) {
      return String.valueOf(value);
    }
    return "";
  }

}
