package model

import xc.b0

data class ControlItem(val labelRes: b0, val value:Float)
