package annotations;

/** A declaration: the common type of what can be declared and marked. */
public interface Declaration {
}
