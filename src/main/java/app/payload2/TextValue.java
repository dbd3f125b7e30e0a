package app.payload2;

/** A payload that carries one string. */
public interface TextValue {
}
