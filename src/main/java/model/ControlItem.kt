/*
 * Pairs a Compose string resource label with a float value.
 */
package model

import org.jetbrains.compose.resources.StringResource

data class ControlItem(val labelRes: StringResource, val value:Float)
