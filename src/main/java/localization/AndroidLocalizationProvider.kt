/*
 * Supplies text to shared code by looking up Android resources by name at runtime. getString and
 * getFormatted both go through getLocalizedString, which tries a string resource with the key's
 * name, then a plurals resource, and otherwise logs the key and returns it. Ritual type labels map
 * three enum values to fixed resources. At construction, the country-list base class receives one
 * localized string taken from the context.
 */
package localization

import android.content.Context
import android.content.res.Resources
import app.localization.CountryListStrings
import co.thefab.mind.R
import co.sylavik.shared.Ln
import co.sylavik.shared.data.enums.RitualType

class AndroidLocalizationProvider(val context: Context) : CountryListStrings(context.getString(R.string.circles_from_country)) {

    override fun getFormatted(key: String, vararg formatArgs: Any): String {
        return getLocalizedString(key, *formatArgs)
    }

    /**
     * Read from the context on every access rather than cached.
     */
    val resources: Resources
        get() {
            return context.resources
        }

    /**
     * Any ritual type other than the three listed yields an empty string.
     */
    override fun getEnumLabel(ritualType: RitualType): String {
        return when (ritualType) {
            RitualType.MORNING -> resources.getString(R.string.morning_ritual)
            RitualType.AFTERNOON -> resources.getString(R.string.afternoon_ritual)
            RitualType.EVENING -> resources.getString(R.string.evening_ritual)
            else -> ""
        }
    }

    // Looks the key up as a string resource first, then as a plurals resource.
    fun getLocalizedString(key: String, vararg formatArgs: Any): String {
        val resources = resources
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package.
        var identifier = resources.getIdentifier(key, "string", context.packageName)
        if (identifier != 0) {
            return if (formatArgs.isNotEmpty()) {
                resources.getString(identifier, *formatArgs)
            } else {
                resources.getString(identifier)
            }
        }
        identifier = resources.getIdentifier(key, "plurals", context.packageName)
        return if (identifier != 0) {
            // The quantity defaults to 1 when the first argument is missing or is not an Int; for
            // example, the args (3, "x") pick the count 3, and all args, including the 3, are
            // still passed as format arguments.
            var plurals = 1
            if (formatArgs.isNotEmpty() && formatArgs[0] is Int) {
                plurals = formatArgs[0] as Int
            } else {
                Ln.e("AndroidLocalizationProviderImpl", "plural string requested without specified quantity")
            }
            resources.getQuantityString(
                identifier, plurals,
                *formatArgs
            )
        } else {
            Ln.e("AndroidLocalizationProviderImpl",
                "Core library requested unknown translation key: %s", key)
            // Unknown keys are returned unchanged, so callers show the raw key instead of failing.
            key
        }
    }

    override fun getString(key: String): String {
        return getLocalizedString(key)
    }
}
