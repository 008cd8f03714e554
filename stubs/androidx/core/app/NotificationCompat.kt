// Stand-in: androidx.core NotificationCompat (androidx.core is served only as an AAR): the builder members the SDK's
// download notification calls, over android.app.Notification.Builder.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews

object NotificationCompat {
    abstract class Style internal constructor() {
        internal abstract fun platform(): Notification.Style
    }

    class DecoratedCustomViewStyle : Style() {
        override fun platform(): Notification.Style = Notification.DecoratedCustomViewStyle()
    }

    class Builder(context: Context, channelId: String) {
        @Suppress("DEPRECATION")
        constructor(context: Context) : this(context, "")

        private val builder =
            if (channelId.isEmpty()) @Suppress("DEPRECATION") Notification.Builder(context)
            else Notification.Builder(context, channelId)

        fun setSmallIcon(icon: Int): Builder = apply { builder.setSmallIcon(icon) }
        fun setStyle(style: Style?): Builder = apply { builder.setStyle(style?.platform()) }
        fun setOngoing(ongoing: Boolean): Builder = apply { builder.setOngoing(ongoing) }
        fun setAutoCancel(autoCancel: Boolean): Builder = apply { builder.setAutoCancel(autoCancel) }
        fun setOnlyAlertOnce(onlyAlertOnce: Boolean): Builder = apply { builder.setOnlyAlertOnce(onlyAlertOnce) }
        fun setWhen(time: Long): Builder = apply { builder.setWhen(time) }
        fun setCustomContentView(views: RemoteViews?): Builder = apply { builder.setCustomContentView(views) }
        fun setContentIntent(intent: PendingIntent?): Builder = apply { builder.setContentIntent(intent) }
        fun build(): Notification = builder.build()
    }
}
