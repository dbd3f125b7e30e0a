/*
 * Holds one batch of SQL statements for each supported language, plus a default batch that goes in
 * front of them. getSql picks a batch by language tag and returns the default statements followed
 * by that language's, ready for AppDatabase.tryExecSql to run. Every getter returns an empty array
 * unless a subclass overrides it.
 */
package app.database;

import java.lang.reflect.Array;

public abstract class LocalizedQueries {

    /**
     * Default entries come first: two default and three French statements give five entries, with
     * the defaults at positions 0 and 1. If either side is null, the other array is returned
     * itself rather than a copy.
     */
    private String[] concatArrays(String[] secondArray) {
        String[] defaultQueries = getDefaultQueries();

        if (defaultQueries == null) {
            return secondArray;
        } else if (secondArray == null) {
            return defaultQueries;
        }

        String[] result = (String[])Array.newInstance(
                String.class, defaultQueries.length + secondArray.length);
        System.arraycopy(defaultQueries, 0, result, 0, defaultQueries.length);
        System.arraycopy(secondArray, 0, result, defaultQueries.length, secondArray.length);

        return result;
    }

    public String[] getEnglishQueries() {
        return new String[0];
    }

    public String[] getFrenchQueries() {
        return new String[0];
    }

    public String[] getSpanishQueries() {
        return new String[0];
    }

    public String[] getDefaultQueries() {
        return new String[0];
    }

    public String[] getPortugueseBrazilianQueries() {
        return new String[0];
    }

    public String[] getSimplifiedChineseQueries() {
        return new String[0];
    }

    public String[] getGermanQueries() {
        return new String[0];
    }

    /**
     * The tag must match one of the six strings below exactly, case included; a null tag makes the
     * switch throw NullPointerException.
     */
    public String[] getSql(String languageTag) {

        switch (languageTag) {
            case "en":
                return concatArrays(getEnglishQueries());
            case "fr":
                return concatArrays(getFrenchQueries());
            case "es":
                return concatArrays(getSpanishQueries());
            case "pt_br":
                return concatArrays(getPortugueseBrazilianQueries());
            case "zh_cn":
                return concatArrays(getSimplifiedChineseQueries());
            case "de":
                return concatArrays(getGermanQueries());
            default:
                throw new RuntimeException("User language is not supported");
        }
    }
}
