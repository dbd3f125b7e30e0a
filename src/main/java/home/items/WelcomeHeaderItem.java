/*
 * A greeting row keyed by the greeting and name joined with underscores; "Hello" and "you" give
 * "WelcomeHeader_Hello_you".
 */
package home.items;

public final class WelcomeHeaderItem extends CardData {

    public final String greeting;
    public final String name;

    public WelcomeHeaderItem(String greeting, String name) {
        this.greeting = greeting;
        this.name = name;
    }

    @Override
    public final String getKey() {
        return "WelcomeHeader_" + greeting + "_" + name;
    }
}
