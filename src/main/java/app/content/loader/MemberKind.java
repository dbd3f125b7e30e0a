/*
 * Four kinds of member: a function, a property, or a property's getter or setter.
 */
package app.content.loader;

public enum MemberKind {

    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER;

    MemberKind() {
    }

}
