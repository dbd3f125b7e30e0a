package onboardingui

/**
 * The sign-contract step as shown: its resolved texts and colours (colours as ARGB ints).
 */
data class SignContractState(
    val title: String,
    val subtitle: String,
    val hintText: String,
    val background: BackgroundSpec,
    val ctaColor: Int,
    val congratTextColor: Int,
    val titleColor: Int,
    val subtitleColor: Int,
    val hintColor: Int,
    val congratText1: String,
    val congratText2: String,
    val congratText3: String
)
