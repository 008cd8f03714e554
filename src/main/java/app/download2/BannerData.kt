package app.download2

/** One page of [BannerView]: an ad's page ([isBlocked], drawn by its networkType slot) or a resource's. */
class BannerData(val isBlocked: Boolean)
