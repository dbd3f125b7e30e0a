/*
 * Abstract holder of three strings, text, textColor and image, implemented by SydeTorConfigModel.
 */
package challenge.model;

public abstract class SydeTorConfig {

    public abstract String text();

                public abstract String textColor();

        public abstract String image();

        }
