/*
 * Abstract RecyclerView holder base whose constructor only subclasses can call.
 */
package ui.cover

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseCoverViewHolder protected constructor(view: View) : RecyclerView.ViewHolder(view)
