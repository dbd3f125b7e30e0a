/*
 * Shows a confirm dialog whose title, message and button labels come from a parcelable Config in
 * the fragment arguments, and reports the outcome through an activity-scoped ConfigViewModel keyed
 * by a tag string. The dialog and any observer fetch the same model from the activity's
 * ViewModelProvider with that tag, so a host fragment that calls ConfigDialogs.observeConfirm or
 * observeDismiss with the tag receives the extras bundle when a result is posted. onCreate must
 * fetch the model before onCreateDialog copies the extras into it and before a cancel or button
 * callback posts to model.result.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.util.MessageDialogBuilder
import co.thefab.mind.R
import lazyutil.lazyUnsafe
import observers.DismissObserver
import text.StringUtils

class ConfigDialogFragment : AppCompatDialogFragment() {

  /**
   * Set in onCreate and read by ConfigDialogListener; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var model: ConfigViewModel

  /**
   * Read on first use; requireArguments throws if the fragment has no arguments, and the !! throws
   * if "EXTRA_CONFIG" is absent.
   */
  private val config by lazyUnsafe { requireArguments().getParcelable<Config>("EXTRA_CONFIG")!! }
  /**
   * Must equal the tag the observing fragment passes to ConfigDialogs, or the two sides get
   * different model instances.
   */
  private val modelTag by lazyUnsafe { requireArguments().getString("EXTRA_MODEL_TAG")!! }
  /**
   * Optional, so this stays null when no "EXTRA" bundle was supplied.
   */
  private val extraBundle by lazyUnsafe { arguments?.getBundle("EXTRA") }

  override fun onCancel(dialog: DialogInterface) {
    // Cancelling counts as the negative result; postValue delivers it to observers on the main
    // thread after this method returns.
    model.result.postValue(DialogInterface.BUTTON_NEGATIVE)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Scoped to the activity rather than this fragment, so the model outlives the dialog and is
    // shared with the host fragment under the same tag.
    model = ViewModelProvider(requireActivity())
        .get(modelTag, ConfigViewModel::class.java)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Copied into the model so observers can read these extras together with the posted result.
    model.extras = extraBundle

    val builder = MessageDialogBuilder(requireActivity())
    builder.enabled = true
    builder.setPositiveText(config.negativeButtonResId)
    builder.setNegativeTextColor(R.color.lipstick)
    builder.setNeutralText(config.positiveButtonResId)
    builder.setPositiveTextColor(R.color.lipstick)
    // The header callbacks read this fragment's model, which onCreate has already set by the time
    // the dialog is built.
    builder.headerSection = ConfigDialogListener(this)
    val titleSection = builder.TextSectionBuilder(builder)
    titleSection.setText(config.titleResId)
    titleSection.setTextColor(R.color.black_87pc)
    titleSection.textSize = 20
    titleSection.textSizeUnit = TypedValue.COMPLEX_UNIT_SP
    titleSection.typeface = StringUtils.getTypeface()
    // The message section is chained from the title section, so it appears below the title in the
    // built dialog.
    val messageSection = titleSection.toTextMessage()
    messageSection.setText(config.messageResId)
    messageSection.setTextColor(R.color.black_60pc)
    messageSection.textSize = 16
    messageSection.textSizeUnit = TypedValue.COMPLEX_UNIT_SP
    messageSection.typeface = Typeface.SANS_SERIF
    return messageSection.buildDialog()
  }

  /**
   * Holds only string resource IDs, so the dialog text is resolved from resources when it is
   * built.
   */
  data class Config(
      @StringRes val titleResId: Int,
      @StringRes val messageResId: Int,
      @StringRes val positiveButtonResId: Int,
      @StringRes val negativeButtonResId: Int
  ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel; swapping either side would
     * swap the title, message or button labels.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(titleResId)
      dest.writeInt(messageResId)
      dest.writeInt(positiveButtonResId)
      dest.writeInt(negativeButtonResId)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Config> {
        override fun createFromParcel(source: Parcel): Config =
            Config(source.readInt(), source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
      }
    }
  }

  class ConfigViewModel : ViewModel() {
    /**
     * Holds the last posted button code; being LiveData, it hands that value to an observer that
     * attaches later.
     */
    val result = MutableLiveData<Int>()
    @JvmField
    var extras: Bundle? = null
  }

  object ConfigDialogs {

    fun observeConfirm(fragment: Fragment, modelTag: String, listener: (extras: Bundle?) -> Unit) {
      val model =
          ViewModelProvider(fragment.requireActivity()).get(modelTag, ConfigViewModel::class.java)
      // Bound to the fragment's view lifecycle, so observation stops when its view is destroyed;
      // viewLifecycleOwner throws if called while the fragment has no view.
      model.result.observe(fragment.viewLifecycleOwner, ButtonObserver(listener, model))
    }

    fun observeDismiss(fragment: Fragment, modelTag: String, listener: (extras: Bundle?) -> Unit) {
      val model =
          ViewModelProvider(fragment.requireActivity()).get(modelTag, ConfigViewModel::class.java)
      model.result.observe(fragment.viewLifecycleOwner, DismissObserver(1, listener, model))
    }
  }
}
