/*
 * Holds one name and value pair. Pairs compare by both parts with null-tolerant equality, and a
 * pair prints back in query form.
 */
package query;

import java.util.Objects;

/** One name=value pair of a URL's query; the value may be null (a bare name). */
public final class QueryParam {

    private final String name;
    private final String value;

    public QueryParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueryParam)) {
            return false;
        }
        QueryParam other = (QueryParam) o;
        // Objects.equals makes a null value equal only to another null, consistent with
        // Objects.hash in hashCode.
        return Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        // A null value prints the bare name. For example, ("debug", null) gives debug and ("id",
        // "7") gives id=7.
        return value == null ? name : name + "=" + value;
    }
}
