package co.sylavik.shared.util;

import co.sylavik.shared.data.Validatable;

/**
 * Subclasses supply writeJson and parseJson. The final wrappers turn every failure into one of two
 * checked exceptions.
 */
public abstract class JsonConverter {

    /**
     * Serialize specified object to json.
     *
     * @param obj  the object.
     * @param type the type.
     * @return the json string.
     * @throws JSONStructureException the json structure exception
     */
    public final String serialize(Object obj, Class type) throws JSONStructureException {
        // Any exception from writeJson is wrapped, so callers only need to handle
        // JSONStructureException.
        try {
            return writeJson(obj, type);
        } catch (Exception e) {
            throw new JSONStructureException("Failed to serialize json, type =[" + type + "]", e);
        }
    }

    /**
     * Deserialize specified object.
     *
     * @param json      the json.
     * @param classType the type.
     * @return the object.
     * @throws JSONStructureException  the json structure exception
     * @throws JSONValidationException the json validation exception
     */
    public final <T> T deserialize(String json, Class<T> classType) throws JSONStructureException, JSONValidationException {
        Object object;
        // Parsing and validation use separate try blocks, so a malformed document and an invalid
        // object stay distinguishable.
        try {
            object = parseJson(json, classType);
        } catch (Exception e) {
            throw new JSONStructureException("Failed to deserialize json, type =[" + classType + "]", e);
        }

        try {
            // Only Validatable results are validated. A null from parseJson fails instanceof and
            // is returned unchecked.
            if (object instanceof Validatable) {
                ((Validatable) object).validate();
            }
        } catch (Exception e) {
            // object is non-null here, because only a Validatable can reach validate().
            throw new JSONValidationException("Failed to validate json, type=" + object.getClass().getSimpleName() + ", error=" + e.getMessage(), e);
        }
        return (T) object;
    }

    /**
     * Write json.
     *
     * @param obj       the object.
     * @param classType the classType.
     * @return json string
     * @throws Exception json structure exception
     */

    public abstract String writeJson(Object obj, Class classType) throws Exception;

    /**
     * Parse json to specific classType
     *
     * @param json      json string
     * @param classType the classType.
     * @return specific object
     * @throws Exception json structure exception
     */
    public abstract Object parseJson(String json, Class classType) throws Exception;
}
