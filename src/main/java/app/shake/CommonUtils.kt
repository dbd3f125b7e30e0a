/*
 * Shared static helpers. Most of them are precondition checks: they build a message with format,
 * which fills %s placeholders, and pass it to testing4ImplicitNeverInvoked before throwing. That
 * method logs only when PreconditionsConfig enables it. The rest cover packed-color blending in
 * linear light built on srgbToLinear and linearToSrgb, builders for sets of qualified method
 * signatures, system UI flags and cutout padding, Compose factories for the shake helpers, and
 * deleting files through a FileStore. The object also serves as an ObjectConstructor that returns
 * a fresh LinkedHashMap.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.shake

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.pointer.PointerIcon as PointerIconType
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.text.input.TextFieldValue as TextInputValue
import androidx.compose.ui.unit.Density as DensityScale
import androidx.fragment.app.FragmentActivity
import app.ui.cutout.DisplayCutoutHelper
import co.sylavik.shared.Ln
import co.sylavik.shared.data.UserHabit
import com.google.android.gms.internal.measurement.zzim
import com.google.android.gms.internal.measurement.zzoj
import text.StringUtils
import com.google.android.gms.measurement.internal.zzeg
import com.google.gson.internal.ObjectConstructor
import config.PreconditionsConfig
import filestore.FileStore
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.UnknownHostException
import java.util.function.Function
import kotlin.math.pow

object CommonUtils : zzim, ObjectConstructor<Any> {
    @JvmField
    val defaultPointerIcon = PointerIconType(1000)

    init {
        // Further pointer icon types, created but not stored.
        PointerIconType(1007)
        PointerIconType(1008)
        PointerIconType(1002)
    }

    /**
     * Density 1 and font scale 1, so dp and sp values converted through it come out equal to
     * pixels.
     */
    @JvmField
    val unitDensity = DensityScale(1.0f, 1.0f)

    @JvmStatic
    fun ViewGroup.maybeApplyCutoutPadding(activity: Activity, extraTop: Int, extraBottom: Int) {
        // The cutout call is made only on API 28 and up. On older versions, or when no cutout is
        // returned, the padding is left as it is. The top and bottom padding are replaced, not
        // added to, so a safe top inset of 80 plus extraTop 16 gives a top padding of 96.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.getDisplayCutout(activity)?.let { cutout ->
                setPadding(
                    paddingLeft,
                    cutout.safeInsetTop + extraTop,
                    paddingRight,
                    cutout.safeInsetBottom + extraBottom
                )
            }
        }
    }

    @JvmStatic
    fun createTargetKeepers(
        internalName: String,
        vararg signatures: String
    ): LinkedHashSet<String> {
        // LinkedHashSet keeps the order of the signatures and drops repeats. For example, ("a/B",
        // "x()V") gives {"a/B.x()V"}.
        val set = LinkedHashSet<String>()
        for (signature in signatures) {
            set.add("$internalName.$signature")
        }
        return set
    }

    /**
     * Prefixes the class with java/lang/, so ("String", "length()I") gives
     * "java/lang/String.length()I".
     */
    @JvmStatic
    fun javaLangSignatures(
        className: String,
        vararg signatures: String
    ): LinkedHashSet<String> = createTargetKeepers("java/lang/$className", *signatures)

    @JvmStatic
    fun javaUtilSignatures(
        className: String,
        vararg signatures: String
    ): LinkedHashSet<String> = createTargetKeepers("java/util/$className", *signatures)

    @JvmStatic
    fun testing4ImplicitNeverInvoked(message: String) {
        // Initialization comes first so that the logging flag is read after the config is set up.
        // When the flag is off, the message is dropped.
        PreconditionsConfig.ensureInitialized()
        if (PreconditionsConfig.loggingEnabled) {
            Ln.e("Preconditions", message)
        }
    }

    @Composable
    @JvmStatic
    fun rememberRuleEngineHelper(): RuleEngineHelper {
        val maxDisplacement = 15f
        // remember keeps one helper per call site across recompositions. The 15f value reaches the
        // constructor only on the first composition.
        return remember { RuleEngineHelper(maxDisplacement) }
    }

    @Suppress("INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
    @JvmStatic
    fun LayoutNode.requireOwner(): Owner {
        // A LayoutNode that is not attached has a null owner and fails here.
        return owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
    }

    @JvmStatic
    fun capitalizationToString(value: Int): String {
        // Any value outside 0..3 maps to "Invalid".
        return when (value) {
            0 -> "None"
            1 -> "Characters"
            2 -> "Words"
            3 -> "Sentences"
            else -> "Invalid"
        }
    }

    @JvmStatic
    fun checkColor(fieldName: String?, value: String?) {
        // Values that StringUtils.isNotEmpty rejects skip the check. Anything else must be #
        // followed by exactly 3, 6 or 8 hex digits. "#fff", "#a1b2c3" and "#80a1b2c3" pass, while
        // "#abcd" throws IllegalStateException through checkState.
        if (StringUtils.isNotEmpty(value)) {
            checkState(
                value!!.matches(Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")),
                "`$fieldName`=$value does not match color pattern"
            )
        }
    }

    @JvmStatic
    fun <T> checkNoDuplicates(list: List<T>, function: Function<in T, out Any?>, fieldName: String) {
        val seen = HashSet<Any?>()
        // Keys are compared with equals and hashCode, and null is allowed as a key. The whole list
        // is scanned before throwing, so the message names every repeated key once. For keys [a,
        // b, a, a], duplicates is {a}.
        val duplicates = HashSet<Any?>()
        for (item in list) {
            val value = function.apply(item)
            if (!seen.add(value)) {
                duplicates.add(value)
            }
        }
        if (duplicates.isNotEmpty()) {
            throw IllegalArgumentException("Duplicate values found for field $fieldName: $duplicates")
        }
    }

    /**
     * Converts a color component from the sRGB color space to linear color space.
     * This function applies gamma correction to the sRGB component, producing a linear color component.
     *
     * @param component The sRGB color component to convert.
     * @return The linear color component.
     */
    @JvmStatic
    fun srgbToLinear(component: Float): Float {
        // This is the piecewise sRGB curve, with a linear segment at the low end. For example, 0.5
        // maps to (0.555 / 1.055)^2.4, about 0.214.
        return if (component <= 0.04045f)
            component / 12.92f
        else
            ((component + 0.055f) / (1.0f + 0.055f)).pow(2.4f)
    }

    /**
     * Converts a color component from the linear color space to sRGB.
     * This function applies gamma correction to the linear component, producing an sRGB component.
     *
     * @param component The linear color component to convert.
     * @return The sRGB color component.
     */
    @JvmStatic
    fun linearToSrgb(component: Float): Float {
        // This is the inverse of srgbToLinear: 0.214 maps to 1.055 * 0.214^(1/2.4) - 0.055, about
        // 0.5.
        return if (component <= 0.0031308f)
            component * 12.92f
        else
            (1.055f * Math.pow(component.toDouble(), (1.0f / 2.4f).toDouble()) - 0.055f).toFloat()
    }

    @JvmStatic
    fun intersects(first: Set<Any?>, second: Set<Any?>): Boolean {
        // The loop iterates the smaller set and does lookups in the larger one. If either set is
        // empty, the result is false.
        return if (first.size < second.size) {
            first.any { it in second }
        } else {
            second.any { it in first }
        }
    }

    @JvmStatic
    fun logThrowable(message: String?, throwable: Throwable?) {
        val details: String? = if (throwable != null) {
            var cause: Throwable? = throwable
            var unknownHost = false
            // Walks from throwable through its causes and stops at the first UnknownHostException,
            // however deep it sits.
            while (cause != null) {
                if (cause is UnknownHostException) {
                    unknownHost = true
                    break
                }
                cause = cause.cause
            }
            if (unknownHost) {
                "UnknownHostException (no network)"
            } else {
                // Tabs in the stack trace become four spaces.
                Log.getStackTraceString(throwable).trim().replace("\t", "    ")
            }
        } else {
            null
        }
        if (!TextUtils.isEmpty(details)) {
            // The formatted text is built but not written anywhere.
            details!!.replace("\n", "\n  ")
        }
    }

    @Composable
    @JvmStatic
    fun applyOrShakeIfExceeds(
        shakeState: ShakeAction,
        maxLength: Int,
        enabled: Boolean = false,
        scope: CoroutineScope = rememberCoroutineScope(),
        function: (TextInputValue) -> Unit
    ): ShakeTextLambda {
        // With the default enabled = false, input longer than maxLength launches a shake instead
        // of reaching function, and passing true sends every value to function. The default scope
        // comes from rememberCoroutineScope, so the shake coroutine lives with the composition.
        return ShakeTextLambda(enabled, maxLength, function, scope, shakeState)
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        // This variant has no message, so nothing goes to the logging gate.
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: String?) {
        if (!expression) {
            // Kotlin's toString on a null message yields the text "null".
            val text = message.toString()
            testing4ImplicitNeverInvoked("Check argument false: $text")
            throw IllegalArgumentException(text)
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, vararg args: Any?) {
        if (!expression) {
            // format understands only %s placeholders; other specifiers stay in the text as
            // written.
            val text = format(template, *args)
            testing4ImplicitNeverInvoked("Check argument false: $text")
            throw IllegalArgumentException(text)
        }
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, message: String?) {
        if (reference == null) {
            val text = message.toString()
            testing4ImplicitNeverInvoked("Check not null false: $text")
            throw NullPointerException(text)
        }
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, template: String, vararg args: Any?) {
        if (reference == null) {
            // Unlike the message variant, this one throws without passing through the logging
            // gate.
            throw NullPointerException(format(template, *args))
        }
    }

    @JvmStatic
    fun checkNotEmpty(value: String?) {
        // An empty value throws IllegalArgumentException rather than NullPointerException.
        if (StringUtils.isEmpty(value)) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkNotEmpty(message: String?, value: String?) {
        // The message comes first and the value second, the reverse of the other checks. The log
        // line reads "Check not null" even though this is an emptiness check.
        if (StringUtils.isEmpty(value)) {
            val text = message.toString()
            testing4ImplicitNeverInvoked("Check not null false: $text")
            throw IllegalArgumentException(text)
        }
    }

    @JvmStatic
    fun checkNotEmpty(value: String?, vararg args: Any?) {
        if (StringUtils.isEmpty(value)) {
            // The value does not appear in the text. The first of args fills the %s, so ("",
            // "name") gives "expected a non-null reference for name". A call with exactly two
            // strings and no spread resolves to the (message, value) overload instead.
            val text = format("expected a non-null reference for %s", *args)
            testing4ImplicitNeverInvoked("Check not null false: $text")
            throw IllegalArgumentException(text)
        }
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: String?) {
        if (!expression) {
            val text = message.toString()
            testing4ImplicitNeverInvoked("Check state false: $text")
            throw IllegalStateException(text)
        }
    }

    @JvmStatic
    fun checkState(expression: Boolean, template: String, vararg args: Any?) {
        if (!expression) {
            val text = format(template, *args)
            testing4ImplicitNeverInvoked("Check state false: $text")
            throw IllegalStateException(text)
        }
    }

    // The callers' names for the checks above.
    @JvmStatic
    fun checkArgumentMessage(expression: Boolean, message: String?) = checkArgument(expression, message)

    @JvmStatic
    fun checkArgumentFormat(expression: Boolean, template: String, vararg args: Any?) =
        checkArgument(expression, template, *args)

    /**
     * Calls the same overload as checkArgumentFormat.
     */
    @JvmStatic
    fun checkArgumentFormatted(expression: Boolean, template: String, vararg args: Any?) =
        checkArgument(expression, template, *args)

    @JvmStatic
    fun checkNotNullMessage(reference: Any?, message: String?) = checkNotNull(reference, message)

    @JvmStatic
    fun checkNotNullFormat(reference: Any?, template: String, vararg args: Any?) =
        checkNotNull(reference, template, *args)

    @JvmStatic
    fun checkNotEmptyMessage(message: String?, value: String?) = checkNotEmpty(message, value)

    /**
     * The spread operator forces the vararg overload even when only one extra string is passed.
     */
    @JvmStatic
    fun checkNotEmptyFormat(value: String?, vararg args: Any?) = checkNotEmpty(value, *args)

    @JvmStatic
    fun checkStateMessage(expression: Boolean, message: String?) = checkState(expression, message)

    @JvmStatic
    fun checkColorPattern(fieldName: String?, value: String?) = checkColor(fieldName, value)

    @JvmStatic
    fun <T> checkUniqueFields(list: List<T>, function: Function<in T, out Any?>, fieldName: String) =
        checkNoDuplicates(list, function, fieldName)

    /**
     * Calls deleteAllFiles directly, so it deletes every listed file in directory and copies
     * nothing.
     */
    @JvmStatic
    fun transferFiles(store: FileStore, directory: String) = deleteAllFiles(store, directory)

    @JvmStatic
    fun getFirstId(list: List<*>): String? = firstHabitId(list)

    @JvmStatic
    fun deleteAllFiles(store: FileStore, directory: String) {
        // Each listed entry is cast to java.io.File, so an element of any other type throws
        // ClassCastException. Files are deleted by name within directory.
        for (file in store.listFiles(directory)) {
            store.deleteFile(directory, (file as File).name)
        }
    }

    @JvmStatic
    fun constructorSignatures(vararg parameters: String): Array<String> {
        // Builds JVM constructor descriptors with a void return, so ("I", "Ljava/lang/String;")
        // gives ["<init>(I)V", "<init>(Ljava/lang/String;)V"].
        val list = ArrayList<String>(parameters.size)
        for (parameter in parameters) {
            list.add("<init>($parameter)V")
        }
        return list.toTypedArray()
    }

    @JvmStatic
    fun logIllegalArgument(e: IllegalArgumentException) {
        // The message passed is empty; only the exception's details are formatted.
        logThrowable("", e)
    }

    @JvmStatic
    fun enterImmersiveMode(activity: FragmentActivity) {
        // Plain assignment, so any flags set earlier on the decor view are cleared.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @JvmStatic
    fun enableLightSystemUi(activity: FragmentActivity) {
        // This call must come first, because it overwrites the flags. The OR that follows then
        // adds LAYOUT_HIDE_NAVIGATION on top.
        enterImmersiveMode(activity)
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    @JvmStatic
    fun encodeBase64(bytes: ByteArray?): String? {
        if (bytes == null) {
            return null
        }
        // With DEFAULT, Android inserts a line break every 76 output characters and ends the text
        // with a newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Blends from [srgba1] towards [srgba2] in linear color space using the specified [ratio].
     * [srgba1] and [srgba2] are sRGBA colors packed into 32-bit integers.
     */
    @JvmStatic
    fun _blend(ratio: Float, srgba1: Int, srgba2: Int): Int {
        // Identical inputs return early and skip the round trip, whose rounding could otherwise
        // move a channel.
        if (srgba1 == srgba2) return srgba1
        // The colors are packed as ARGB, with alpha in bits 24 to 31. Alpha is interpolated as is;
        // only R, G and B go through the sRGB curve.
        val startA = (srgba1 ushr 24 and 0xff) / 255f
        val startR = srgbToLinear((srgba1 ushr 16 and 0xff) / 255f)
        val startG = srgbToLinear((srgba1 ushr 8 and 0xff) / 255f)
        val startB = srgbToLinear((srgba1 and 0xff) / 255f)
        val endR = srgbToLinear((srgba2 ushr 16 and 0xff) / 255f)
        val endG = srgbToLinear((srgba2 ushr 8 and 0xff) / 255f)
        val endB = srgbToLinear((srgba2 and 0xff) / 255f)
        val endA = (srgba2 ushr 24 and 0xff) / 255f
        // ratio is not clamped: 0 yields the start color, 1 the end color, and values outside that
        // range extrapolate. Blending 0xFF000000 and 0xFFFFFFFF at 0.5 gives linear 0.5 per
        // channel. That converts back to sRGB 0.735, about 188, so the result is 0xFFBCBCBC, not
        // 0xFF808080.
        val a = (endA - startA) * ratio + startA
        val r = (endR - startR) * ratio + startR
        val g = (endG - startG) * ratio + startG
        val b = (endB - startB) * ratio + startB
        return Math.round(a * 255.0f) shl 24 or
            (Math.round(linearToSrgb(r) * 255.0f) shl 16) or
            (Math.round(linearToSrgb(g) * 255.0f) shl 8) or
            Math.round(linearToSrgb(b) * 255.0f)
    }

    /**
     * Replaces each `%s` in [template] with the next of [args]; arguments left over are
     * appended in square brackets.
     */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        // Capacity estimate: the template length plus 16 characters per argument.
        val builder = StringBuilder(template.length + args.size * 16)
        var argIndex = 0
        var templateStart = 0
        // The loop stops when either the arguments or the placeholders run out. format("%s is %s",
        // "a") gives "a is %s", and format("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
        while (argIndex < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template.substring(templateStart, placeholderStart))
            // A null argument appends the text "null".
            builder.append(args[argIndex])
            templateStart = placeholderStart + 2
            argIndex++
        }
        builder.append(template.substring(templateStart))
        if (argIndex < args.size) {
            builder.append(" [")
            builder.append(args[argIndex])
            for (i in argIndex + 1 until args.size) {
                builder.append(", ")
                builder.append(args[i])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun firstHabitId(list: List<*>): String? {
        if (list.isEmpty()) {
            return null
        }
        // Only element 0 is read, and it must be a UserHabit or a ClassCastException follows.
        return (list[0] as UserHabit).getHabit().getUid()
    }

    override fun construct(): Any {
        // Each call returns a new map, which keeps keys in insertion order.
        return LinkedHashMap<Any?, Any?>()
    }

    override fun zza(): Any? {
        // Accesses the shared defaults first.
        zzeg.zza
        return zzoj.zzb()
    }
}
