package co.sylavik.shared.data;

/** The type of a key-value row's text value; read back by ordinal: int, long, float, string, boolean. */
public enum KeyValueType {
    INTEGER,
    LONG,
    FLOAT,
    STRING,
    BOOLEAN
}
