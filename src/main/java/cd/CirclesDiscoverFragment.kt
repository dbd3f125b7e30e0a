package cd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.FragmentCirclesDiscoverBinding

/**
 * The circles discovery page shown inside CirclesDiscoverActivity.
 */
class CirclesDiscoverFragment : Fragment() {
    var binding: FragmentCirclesDiscoverBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentCirclesDiscoverBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
