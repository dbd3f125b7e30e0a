/*
 * Describes top-bar buttons grouped in lists under string keys, with DEFAULT_KEY naming the
 * "default" group; each button carries a type, deeplink, title, color and id. validate walks every
 * list in the map and validates each button, while a null map passes without checks. Button types
 * come from a fixed set of lower-case config strings that ButtonType matches exactly.
 */
package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.shake.CommonUtils;
import text.StringUtils;

public class TopBarConfig implements Serializable, Validatable {

    public static final String DEFAULT_KEY = "default";

    public static class ButtonConfig implements Validatable, Serializable {
        String deeplink;
        String type;
        String title;
        String color;
        String id;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ButtonConfig that = (ButtonConfig) o;

            return (Objects.equals(deeplink, that.deeplink)
                    && Objects.equals(type, that.type)
                    && Objects.equals(title, that.title)
                    && Objects.equals(color, that.color)
                    && Objects.equals(id, that.id));
        }

        public ButtonType getButtonType() {
            // Throws IllegalArgumentException for an unknown or null type, since forConfigValue
            // never returns null.
            return ButtonType.forConfigValue(type);
        }

        public String getColor() {
            return color;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            return Objects.hash(deeplink, type, title, color, id);
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public void validate() throws RuntimeException {
            // The null test on type comes first so a missing type reports its own message; an
            // unknown type fails inside getButtonType before the second check is reached.
            CommonUtils.checkNotNullMessage(type, "type==null");
            CommonUtils.checkNotNullMessage(getButtonType(), "type is not from a given range");
            // Only the notification feed button may omit its deeplink.
            if (getButtonType() != ButtonType.NOTIFICATION_FEED) {
                CommonUtils.checkNotNullMessage(deeplink, "deeplink==null");
            }

            // Mutates the button: a null color is stored as an empty string before the pattern
            // check, so getColor no longer returns null after validation.
            color = StringUtils.nullToEmpty(color);
            CommonUtils.checkColorPattern("color", color);
        }
    }

    Map<String, List<ButtonConfig>> configsMap;

    public List<ButtonConfig> get(String key) {
        // Returns null both when no map has been set and when the key is absent.
        return configsMap != null ? configsMap.get(key) : null;
    }

    public void setConfigsMap(Map<String, List<ButtonConfig>> configsMap) {
        this.configsMap = configsMap;
    }

    @Override
    public void validate() {
        if (configsMap != null) {
            configsMap.values().stream().forEach(buttonConfigs -> buttonConfigs.stream().forEach(ButtonConfig::validate));
        }
    }

    public enum ButtonType {
        FIREWORKS("fireworks"),
        GIFT("gift"),
        NEW("new"),
        SPHERE("sphere"),
        UPGRADE("upgrade"),
        INSTAGRAM("instagram"),
        HELP("help"),
        GOLDEN_TICKET("golden_ticket"),
        ACCESS_PASS("access_pass"),
        PLUS_THREE("plus_three"),
        NOTIFICATION_FEED("notification_feed"),
        HUMAN_COACHING("human_coaching"),
        UPGRADE_ICON("upgrade_icon");


        public final String configValue;

        ButtonType(String configValue) {
            this.configValue = configValue;
        }

        /**
         * Matching is exact and case-sensitive, e.g. "golden_ticket" gives GOLDEN_TICKET, but
         * "Golden_Ticket" or null falls through to the exception.
         */
        public static ButtonType forConfigValue(String configValue) {
            for (ButtonType type : values()) {
                if (type.configValue.equals(configValue)) {
                    return type;
                }
            }

            throw new IllegalArgumentException("Cannot find a button type that matches " + configValue);
        }
    }
}
