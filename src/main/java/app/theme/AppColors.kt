package app.theme

import androidx.compose.ui.graphics.Color

/** The named colours the screens read through AppTheme.colors. */
class AppColors {

    val whiteColor = Color.White
    val textSecondary = Color(0xFF6D6D6D)
    /** Text and icons on the brand-coloured button. */
    val colorContent = Color.White
    val imagePlaceholder = Color(0xFFEEEEEE)
    /** Scrim drawn over images, faded in by alpha. */
    val overlay = Color.Black
    /** Text of a button on the brand container colour. */
    val buttonText = Color(0xFF3949AB)

    val brand = Brand()
    val surface = Surface()
    val palette = Palette()
    val base = Base()
    val warning = Warning()
    val success = Success()
    val splashPage = SplashPage()
    val neutral = Neutral()
    val lines = Lines()
    val content = Content()
    val button = Button()
    val background = Background()
    val info = Info()
    val error = Error()
    val rating = Rating()

    class Brand {
        val main = Color(0xFF3949AB)
        val primary = Color(0xFF3949AB)
        /** Background of a brand-tinted card. */
        val container = Color(0xFFE8EAF6)
        val soft = Color(0xFF7986CB)
        /** Background of a selected choice. */
        val highlight = Color(0xFFE8EAF6)
    }

    class Surface {
        val primaryText = Color(0xFF212121)
        /** Subtitle and typed-answer text. */
        val divider = Color(0xFF616161)
        /** Background of the answer field. */
        val error = Color(0xFFF5F5F5)
        /** Placeholder text of the answer field. */
        val border = Color(0xFF9E9E9E)
        /** Background of an unselected choice. */
        val hint = Color(0xFFF5F5F5)
        val subtleText = Color(0xFF616161)
    }

    class Palette {
        val foreground = Color.White
        val gradientStart = Color(0xFF3949AB)
        val gradientEnd = Color(0xFF283593)
    }

    class Base {
        val content = Color(0xFF212121)
        val card = Color.White
        val accent = Color(0xFFE8EAF6)
    }

    class Warning {
        val main = Color(0xFFFFA000)
    }

    class Success {
        val soft = Color(0xFF81C784)
    }

    class SplashPage {
        val actionBtnColor = Color(0xFF3949AB)
    }

    class Neutral {
        val main = Color(0xFF9E9E9E)
        val primaryTextColor = Color(0xFF212121)
        val backgroundWhiteColor = Color.White
    }

    class Lines {
        val divider = Color(0xFFE0E0E0)
    }

    class Content {
        val primary = Color(0xFF212121)
        val secondary = Color(0xFF6D6D6D)
        val hint = Color(0xFF9E9E9E)
        val fieldBackground = Color(0xFFF5F5F5)
    }

    class Button {
        val container = Color(0xFF3949AB)
    }

    class Info {
        val secondary = Color(0xFF1E88E5)
    }

    class Error {
        val tertiary = Color(0xFFE53935)
    }

    class Rating {
        val secondary = Color(0xFFFFB300)
    }

    class Background {
        val secondary = Color(0xFFF5F5F5)
    }
}
