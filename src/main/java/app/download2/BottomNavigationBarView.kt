/*
 * Draws an empty full-width box as tall as the system navigation bar's bottom inset, so the space
 * that bar takes at the bottom of the screen is reserved.
 */
package app.download2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BottomNavigationBarView(
    modifier: Modifier) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(
                height = WindowInsets.navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding()
            )
    )

}
