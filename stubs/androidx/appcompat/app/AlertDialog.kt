// Stand-in: androidx.appcompat AlertDialog (not served as a jar): the platform AlertDialog with the Builder members the
// SDK calls.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.view.View

open class AlertDialog protected constructor(context: Context) : android.app.AlertDialog(context) {

    class Builder(private val context: Context) {
        private var message: CharSequence? = null
        private var view: View? = null
        private var cancelable = true
        private val buttons = ArrayList<Triple<Int, CharSequence, DialogInterface.OnClickListener?>>()
        private var onDismiss: DialogInterface.OnDismissListener? = null

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setView(view: View?): Builder = apply { this.view = view }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons += Triple(DialogInterface.BUTTON_POSITIVE, text, listener) }

        fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons += Triple(DialogInterface.BUTTON_NEGATIVE, text, listener) }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder = apply { onDismiss = listener }

        fun create(): AlertDialog = object : AlertDialog(context) {}.also { dialog ->
            message?.let { dialog.setMessage(it) }
            view?.let { dialog.setView(it) }
            dialog.setCancelable(cancelable)
            buttons.forEach { (which, text, listener) -> dialog.setButton(which, text, listener) }
            dialog.setOnDismissListener(onDismiss)
        }

        fun show(): AlertDialog = create().also { it.show() }
    }
}
