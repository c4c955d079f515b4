/*
 * Holds four stored composable lambdas: two invoke the row content they receive unchanged, one
 * hands a header cell to DefaultRenderHeader, and one has an empty body.
 */
package com.dalnovo.shared.ui.widget.customtable

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Shared default composable lambdas used by Table.
internal object ComposableSingletonsTableKt {
  internal val lambda_1519967247: @Composable TableScope.(@Composable () -> Unit) -> Unit = { row: @Composable () -> Unit ->
    row()
  }

  /**
   * The Int and Any? arguments are discarded, so the row content renders the same for every
   * position and value.
   */
  internal val lambda_758794530: @Composable TableScope.(Int, Any?, @Composable () -> Unit) -> Unit = { _: Int, _: Any?, row: @Composable () -> Unit ->
    row()
  }

  internal val lambda_2109256867: @Composable (TableCell) -> Unit = { column: TableCell ->
    DefaultRenderHeader(column)
  }

  internal val lambda_105101464: @Composable BoxScope.() -> Unit = {
  }
}
