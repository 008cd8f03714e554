/*
 * Shows one ad material inside a FrameLayout and sizes it to a given area. The material is a
 * bitmap in an ImageView, a video played by a MediaPlayer onto a TextureView, or a view supplied
 * by a MaterialViewHolder. Each update method switches materialView, and all later sizing and
 * gravity calls act on that view. The layout is adjusted only once both sizes are known, in either
 * order: the area from autoAdjustLayout, and the material's own size from the bitmap or the video
 * size callback. A video starts only when its player is prepared and needShow is set; show() and
 * window attachment turn needShow on, and detachment turns it off.
 */
package com.pellaren.sdk.zendezo.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import app.ads.AdErrorCode
import app.zendezo.download.AdLogHolder
import app.ads3.MaterialLifecycle
import app.ads3.MaterialLoadFailListener
import app.ads3.MaterialViewHolder
import app.ads3.VideoMaterialPreparedListener
import utils.setVisible
import com.pellaren.sdk.zendezo.api.AdFailException
import kotlin.math.abs

@Keep
class AdMaterialView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
  TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
  MaterialLifecycle, MediaPlayer.OnVideoSizeChangedListener {

  private val imageMaterialView: ImageView
  private val videoMaterialView: TextureView

  private var videoUrl: String? = null
  private var onVideoMaterialPreparedEventListener: VideoMaterialPreparedListener? = null
  private var onLoadMaterialFailListener: MaterialLoadFailListener? = null
  private var mediaPlayer: MediaPlayer? = null

  /**
   * Set by addMaterialView; pause, resume and release are forwarded to it after the player has
   * been handled.
   */
  private var lifecycleMaterial: MaterialLifecycle? = null
  /**
   * The child that updateMaterialLayout and setMaterialGravity act on; while it is null, both do
   * nothing.
   */
  private var materialView: View? = null

  private var isVideoMaterial: Boolean = false
  /**
   * Both sizes must be set before adjustMaterialLayout changes anything.
   */
  private var availableSize: WidgetSize? = null
  private var materialOriginSize: WidgetSize? = null

  init {
    imageMaterialView = ImageView(context).apply {
      this.setVisible(false)
      scaleType = ImageView.ScaleType.CENTER_CROP
    }
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    addView(imageMaterialView, LayoutParams(-1, -2))

    videoMaterialView = TextureView(context).apply {
      this.setVisible(false)
    }
    // Starts one pixel tall and centered; its real size comes from adjustMaterialLayout after the
    // video size is reported.
    addView(videoMaterialView,
      LayoutParams(-1, 1).apply {
        gravity = Gravity.CENTER
      })
  }

  /**
   * Set in onPrepared; the time getters and playOrPause treat the player as unusable until then.
   */
  private var isMediaPlayPrepared = false
  private var needShow = false

  /**
   * Muted by default. The setter changes a live player at once, and startPlay applies the current
   * value to a new player, so this may be set before or after the video.
   */
  var isMute: Boolean = true
    set(enable) {
      val player = mediaPlayer
      if (enable) {
        player?.setVolume(0F, 0F)
      } else {
        player?.setVolume(1F, 1F)
      }
      field = enable
    }

  fun updateMaterialLayout(width: Int, height: Int) {
    val material = materialView ?: return
    val lp = material.layoutParams
    lp.width = width
    lp.height = height
    material.requestLayout()
  }

  /**
   * Compares width/height ratios by absolute difference. A 1.78 material in a 2.0 container
   * differs by 0.22 and fills the container; a 1.0 material in that container differs by 1.0 and
   * is scaled.
   */
  private fun isRatioSimilar(ratio1: Float, ratio2: Float): Boolean {
    return abs(ratio1 - ratio2) <= 0.5F
  }

  private fun adjustMaterialLayout() {
    val availableSize = availableSize ?: return
    val materialOriginSize = materialOriginSize ?: return
    // 如果物料与容器的宽高比相差不大，就直接填充容器的大小
    if (isRatioSimilar(availableSize.ratio, materialOriginSize.ratio)) {
      AdLogHolder.logger.log(
        2,
        "similar material layout, parent: $availableSize, original material: $materialOriginSize"
      )
      updateMaterialLayout(availableSize.intWidth, availableSize.intHeight)
      return
    }

    // Example: a 1000*500 material (ratio 2) in a 300*600 area (ratio 0.5) is fitted to the width,
    // giving 300*150.
    val materialSize = materialOriginSize.scaleCenterSize(availableSize)
    AdLogHolder.logger.log(
      2,
      "new material size: $materialSize, parent: $availableSize, original material: $materialOriginSize"
    )
    updateMaterialLayout(materialSize.intWidth, materialSize.intHeight)
  }

  override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    // Routes video output to the texture once it exists; with no player yet, nothing is attached.
    mediaPlayer?.setSurface(Surface(surfaceTexture))
  }

  override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) = Unit

  override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
    mediaPlayer?.setDisplay(null)
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true
  }

  override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit

  override fun onPrepared(mp: MediaPlayer) {
    AdLogHolder.logger.log(Log.VERBOSE, "AdMaterialView onPrepared")
    isMediaPlayPrepared = true
    // The player starts here only if the view should be showing; otherwise show() or
    // resumeMaterial starts it later.
    if (needShow) {
      mediaPlayer?.start()
    }
  }

  override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
    AdLogHolder.logger.log(Log.VERBOSE, "AdMaterialView onError, what: $what, extra: $extra")
    onLoadMaterialFailListener?.onShowMaterialFail(
      AdFailException(
        AdErrorCode.LoadVideoFail,
        "Load $videoUrl fail, what: $what, extra: $extra",
        null
      )
    )
    // Returning false reports the error to MediaPlayer as unhandled.
    return false
  }

  private fun startPlay() {
    // At most one player exists, so a second call returns here; no player is made without a URL.
    if (mediaPlayer != null) {
      return
    }

    val videoUrl = this.videoUrl ?: return
    // Errors from setDataSource or prepareAsync go to the fail listener. mediaPlayer then stays
    // null, because the assignment happens only after apply finishes.
    runCatching {
      mediaPlayer = MediaPlayer().apply {
        setDataSource(videoUrl)
        setOnPreparedListener(this@AdMaterialView)
        setScreenOnWhilePlaying(true) // 保持屏幕常亮状态
        isLooping = false
        setOnVideoSizeChangedListener(this@AdMaterialView)
        setOnErrorListener(this@AdMaterialView)
        if (isMute) setVolume(0F, 0F) else setVolume(1F, 1F)
        prepareAsync()
      }
    }.onFailure {
      AdLogHolder.logger.e("set video material fail: $it")
      onLoadMaterialFailListener?.onShowMaterialFail(it)
    }
  }

  val duration: Int
    get() {
      // -1 means no player and 0 means not yet prepared; otherwise this is the player's value in
      // milliseconds.
      val player = mediaPlayer ?: return -1
      if (!isMediaPlayPrepared) return 0
      return player.duration
    }

  val currentPosition: Int
    get() {
      val player = mediaPlayer ?: return -1
      if (!isMediaPlayPrepared) return 0
      return player.currentPosition
    }

  /**
   * Zero for image materials, before preparation, or without a player.
   */
  val videoDurationInMillis: Int
    // 返回视频的时长，单位为毫秒
    get() = if (isVideoMaterial && isMediaPlayPrepared) {
      (mediaPlayer ?: return 0).duration
    } else 0

  // 根据容器可视大小自适应物料大小
  fun autoAdjustLayout(availableSize: WidgetSize) {
    this.availableSize = availableSize
    adjustMaterialLayout()
  }

  override fun pauseMaterial() {
    playOrPause(pause = true)
    lifecycleMaterial?.pauseMaterial()
  }

  override fun resumeMaterial() {
    playOrPause(pause = false)
    lifecycleMaterial?.resumeMaterial()
  }

  override fun releaseMaterial() {
    // Drops both the player and the holder, so a later updateVideoMaterial builds a new player.
    mediaPlayer?.release()
    mediaPlayer = null

    lifecycleMaterial?.releaseMaterial()
    lifecycleMaterial = null
  }

  fun setImageAdjustViewBounds(adjust: Boolean) {
    imageMaterialView.adjustViewBounds = adjust
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Attaching starts playback through show() when a prepared video is the current material.
    show()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Only clears the flag. A playing player is not paused here, but later onPrepared or resume
    // calls will not start it.
    needShow = false
  }

  fun show() {
    // Returns while already shown, so repeated calls do nothing; the flag is set even for image
    // materials.
    if (needShow) {
      return
    }
    needShow = true
    if (!isVideoMaterial) return
    // A holder view added after the video replaces it as materialView, so in that case the video
    // is not started.
    if (materialView != videoMaterialView) return

    val mediaPlayer = mediaPlayer
    if (mediaPlayer != null && isMediaPlayPrepared && !mediaPlayer.isPlaying) {
      mediaPlayer.start()
    }
  }

  private fun playOrPause(pause: Boolean) {
    val mediaPlayer = mediaPlayer ?: return
    if (!isMediaPlayPrepared) return

    // Pausing needs only a playing player; resuming also needs needShow, so a detached view stays
    // paused.
    if (pause) {
      if (mediaPlayer.isPlaying) {
        AdLogHolder.logger.log(Log.VERBOSE, "pause material player")
        mediaPlayer.pause()
      }
    } else {
      if (needShow && !mediaPlayer.isPlaying) {
        AdLogHolder.logger.log(Log.VERBOSE, "resume material player")
        mediaPlayer.start()
      }
    }
  }

  fun setMaterialGravity(gravity: Int) {
    // Only FrameLayout params are changed; params of any other type are left alone.
    val layoutParams = materialView?.layoutParams as? LayoutParams ?: return
    layoutParams.gravity = gravity
  }

  fun updateImageMaterial(image: Bitmap) {
    imageMaterialView.setImageBitmap(image)
    imageMaterialView.setVisible(true)
    isVideoMaterial = false
    materialView = imageMaterialView

    // The bitmap's pixel size becomes the material size used for fitting.
    materialOriginSize = WidgetSize(image.width, image.height)
    adjustMaterialLayout()
  }

  fun updateVideoMaterial(
    videoUrl: String,
    videoPreparedListener: VideoMaterialPreparedListener,
    loadFailListener: MaterialLoadFailListener,
  ) {
    // Listeners are stored before startPlay so a failure inside it is reported.
    this.videoUrl = videoUrl
    onVideoMaterialPreparedEventListener = videoPreparedListener
    onLoadMaterialFailListener = loadFailListener

    startPlay()

    videoMaterialView.run {
      // Registered after the player exists so onSurfaceTextureAvailable can hand it the surface.
      surfaceTextureListener = this@AdMaterialView
      this.setVisible(true)
    }

    isVideoMaterial = true
    materialView = videoMaterialView

    // 视频的大小需要待到onVideoSizeChanged时动态调整
  }

  fun addMaterialView(lifecycleMaterialView: MaterialViewHolder) {
    val materialView = lifecycleMaterialView.mediaView
    // Added as another child with the holder's own layout params; materialOriginSize is left as it
    // was.
    addView(materialView, lifecycleMaterialView.layoutParams)
    this.materialView = materialView

    lifecycleMaterial = lifecycleMaterialView
  }

  override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
    val videoSize = WidgetSize(width, height)
    AdLogHolder.logger.log(Log.VERBOSE, "AdMaterialView onVideoSizeChanged: $videoSize")
    // The listener gets the size and whether onPrepared has already run; the size then drives the
    // layout fit.
    onVideoMaterialPreparedEventListener?.onVideoMaterialPrepared(videoSize, isMediaPlayPrepared)
    this.materialOriginSize = videoSize
    adjustMaterialLayout()
  }
}
