package ads

import android.graphics.Bitmap
import android.view.View
import app.binding.BackendImageBinding

/** A backend feed ad's view: its image at the size it is shown. */
class BackendFeedViewHolder {
    lateinit var binding: BackendImageBinding

    fun rootView(): View = binding.root

    fun setAdImage(image: Bitmap, width: Int, height: Int) {
        binding.backendImage.setImageBitmap(image)
        binding.backendImage.layoutParams = binding.backendImage.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }
}
