package util;

import java.util.ArrayList;
import java.util.List;

/** Builds an object's toString: its simple class name and its labelled values, as Name{a=1, b}. */
public final class ObjectDescriber {

    private ObjectDescriber() {
    }

    public static Builder of(Object self) {
        return new Builder(self.getClass().getSimpleName());
    }

    public static Builder describe(Object self) {
        return of(self);
    }

    public static final class Builder {
        private final String className;
        private final List<String> parts = new ArrayList<>();

        public Builder(String className) {
            this.className = className;
        }

        /** Adds the value under its label. */
        public Builder add(Object value, String name) {
            parts.add(name + "=" + value);
            return this;
        }

        /** Adds a value with no label. */
        public Builder addValue(Object value) {
            parts.add(String.valueOf(value));
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(className).append('{');
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(parts.get(i));
            }
            return builder.append('}').toString();
        }
    }
}
