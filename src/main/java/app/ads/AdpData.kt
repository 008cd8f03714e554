package app.ads

import app.zendezo.json.JsonDataReader

/** One adp of a reward policy's aggregate ad, with its load timeout. */
class AdpData(json: JsonDataReader) : CharArrayPool(json.getNonEmptyString("adp"), json.json)
