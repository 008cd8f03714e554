package app.ads

/** The ad networks by the id their adapters report ([AdSdk.promotionType]): the key the server names them by. */
object Promotions {
    private val keys = arrayOf("", "baidu", "manis", "tencent", "ksunion", "domob")
    private val names = arrayOf("", "Baidu", "Manis(CSJ)", "Tencent(GDT)", "KuaiShou", "Domob")

    @JvmStatic
    fun key(promotionType: Int): String = keys.getOrElse(promotionType) { "" }

    @JvmStatic
    fun displayName(promotionType: Int): String = names.getOrElse(promotionType) { "unknown($promotionType)" }
}
