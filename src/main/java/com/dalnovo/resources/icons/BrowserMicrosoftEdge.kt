/*
 * Builds a 24 by 24 dp vector icon on first read of the extension property and caches it in a
 * private file-level field, so every later read returns that same ImageVector instance. The getter
 * checks the cache and, if it is empty, assembles six filled paths with ImageVector.Builder, then
 * stores and returns the result. Paths are painted in order, each over the ones before it, and
 * come in three pairs: one outline is drawn first with a base gradient and then again, point for
 * point, with a shading gradient. The two copies of each outline must stay identical, or the
 * shading will not line up with the base.
 */
package com.dalnovo.resources.icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built icon; null until the first getter call fills it, and never reset afterwards.
 */
private var _BrowserMicrosoftEdge: ImageVector? = null

/**
 * The getter never reads its ABDMIcons receiver, so the warning is suppressed; the receiver only
 * makes the call read as ABDMIcons.BrowserMicrosoftEdge.
 */
@Suppress("UnusedReceiverParameter")
val ABDMIcons.BrowserMicrosoftEdge: ImageVector
    get() {
        if (_BrowserMicrosoftEdge != null) {
            // The `!!` is needed because Kotlin will not smart-cast a mutable top-level var after
            // a null check.
            return _BrowserMicrosoftEdge!!
        }
        // The viewport matches the default size, so one path unit equals one dp at 24.dp; drawn at
        // 48.dp, every coordinate is scaled by two.
        _BrowserMicrosoftEdge = ImageVector.Builder(
            name = "BrowserMicrosoftEdge",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Both gradient ends share y 16.596, so the color changes only from left to right,
            // between x 5.504 and x 22.218. Points past either end take the nearer end color.
            path(
                fill = Brush.linearGradient(
                    colorStops = arrayOf(
                        0f to Color(0xFF0C59A4),
                        1f to Color(0xFF114A8B),
                    ),
                    start = Offset(5.504f, 16.596f),
                    end = Offset(22.218f, 16.596f)
                ),
                fillAlpha = 1f,
                strokeAlpha = 1f,
            ) {
                // This outline starts at the right edge, sweeps left through (9.009, 11.944) and
                // down to (13.266, 23.813), then curves back to close where it started.
                moveTo(21.656f, 17.859f)
                curveTo(21.337f, 18.028f, 21.009f, 18.178f, 20.672f, 18.3f)
                curveTo(19.594f, 18.703f, 18.459f, 18.909f, 17.306f, 18.909f)
                curveTo(12.872f, 18.909f, 9.009f, 15.863f, 9.009f, 11.944f)
                curveTo(9.019f, 10.875f, 9.609f, 9.891f, 10.547f, 9.384f)
                curveTo(6.534f, 9.553f, 5.503f, 13.734f, 5.503f, 16.181f)
                curveTo(5.503f, 23.109f, 11.887f, 23.813f, 13.266f, 23.813f)
                curveTo(14.006f, 23.813f, 15.122f, 23.597f, 15.797f, 23.381f)
                lineTo(15.919f, 23.344f)
                curveTo(18.506f, 22.453f, 20.7f, 20.709f, 22.163f, 18.394f)
                curveTo(22.275f, 18.216f, 22.219f, 17.991f, 22.05f, 17.878f)
                curveTo(21.928f, 17.803f, 21.778f, 17.794f, 21.656f, 17.859f)
                close()
            }
            // The shadow is transparent out to 0.72 of the radius, about 6.44 units from (14.737,
            // 16.728), and darkens toward black at the rim. With fillAlpha 0.35, the 0.95 stop
            // shows at about 0.53 × 0.35 ≈ 0.19 opacity.
            path(
                fill = Brush.radialGradient(
                    colorStops = arrayOf(
                        0.72f to Color.Transparent.copy(alpha = 0f),
                        0.95f to Color.Black.copy(alpha = 0.5294118f),
                        1f to Color.Black
                    ),
                    center = Offset(14.737f, 16.728f),
                    radius = 8.941f
                ),
                fillAlpha = 0.35f,
                strokeAlpha = 0.35f,
            ) {
                // This is the same outline as the first path, so the shadow covers exactly the
                // shape painted under it.
                moveTo(21.656f, 17.859f)
                curveTo(21.337f, 18.028f, 21.009f, 18.178f, 20.672f, 18.3f)
                curveTo(19.594f, 18.703f, 18.459f, 18.909f, 17.306f, 18.909f)
                curveTo(12.872f, 18.909f, 9.009f, 15.863f, 9.009f, 11.944f)
                curveTo(9.019f, 10.875f, 9.609f, 9.891f, 10.547f, 9.384f)
                curveTo(6.534f, 9.553f, 5.503f, 13.734f, 5.503f, 16.181f)
                curveTo(5.503f, 23.109f, 11.887f, 23.813f, 13.266f, 23.813f)
                curveTo(14.006f, 23.813f, 15.122f, 23.597f, 15.797f, 23.381f)
                lineTo(15.919f, 23.344f)
                curveTo(18.506f, 22.453f, 20.7f, 20.709f, 22.163f, 18.394f)
                curveTo(22.275f, 18.216f, 22.219f, 17.991f, 22.05f, 17.878f)
                curveTo(21.928f, 17.803f, 21.778f, 17.794f, 21.656f, 17.859f)
                close()
            }
            // The gradient runs diagonally, from the upper right at (14.322, 9.351) to the lower
            // left at (3.881, 20.724).
            path(
                fill = Brush.linearGradient(
                    colorStops = arrayOf(
                        0f to Color(0xFF1B9DE2),
                        0.16f to Color(0xFF1595DF),
                        0.67f to Color(0xFF0680D7),
                        1f to Color(0xFF0078D4),
                    ),
                    start = Offset(14.322f, 9.351f),
                    end = Offset(3.881f, 20.724f)
                ),
                fillAlpha = 1f,
                strokeAlpha = 1f,
            ) {
                // This second outline covers the left part of the figure. It starts low at (9.909,
                // 22.631) and reaches up to (10.547, 9.384), the same point the first outline
                // passes through, so the two shapes meet there.
                moveTo(9.909f, 22.631f)
                curveTo(9.075f, 22.116f, 8.353f, 21.431f, 7.781f, 20.634f)
                curveTo(5.316f, 17.259f, 6.056f, 12.525f, 9.431f, 10.059f)
                curveTo(9.788f, 9.806f, 10.153f, 9.572f, 10.547f, 9.384f)
                curveTo(10.838f, 9.244f, 11.334f, 9f, 12f, 9.009f)
                curveTo(12.947f, 9.019f, 13.838f, 9.469f, 14.409f, 10.228f)
                curveTo(14.784f, 10.734f, 15f, 11.344f, 15.009f, 11.981f)
                curveTo(15.009f, 11.962f, 17.306f, 4.519f, 7.509f, 4.519f)
                curveTo(3.394f, 4.519f, 0.009f, 8.428f, 0.009f, 11.85f)
                curveTo(-0.009f, 13.659f, 0.384f, 15.459f, 1.144f, 17.1f)
                curveTo(3.731f, 22.612f, 10.031f, 25.313f, 15.806f, 23.391f)
                curveTo(13.828f, 24.009f, 11.672f, 23.737f, 9.909f, 22.631f)
                close()
            }
            // The transparent zone reaches 0.76 × 13.443 ≈ 10.22 units from (6.62, 18.657). The
            // 0.95 stop then shows at about 0.50 × 0.41 ≈ 0.20 opacity.
            path(
                fill = Brush.radialGradient(
                    colorStops = arrayOf(
                        0.76f to Color.Transparent.copy(alpha = 0f),
                        0.95f to Color.Black.copy(alpha = 0.49803922f),
                        1f to Color.Black
                    ),
                    center = Offset(6.62f, 18.657f),
                    radius = 13.443f
                ),
                fillAlpha = 0.41f,
                strokeAlpha = 0.41f,
            ) {
                // This repeats the second outline, so any edit to it must be copied here.
                moveTo(9.909f, 22.631f)
                curveTo(9.075f, 22.116f, 8.353f, 21.431f, 7.781f, 20.634f)
                curveTo(5.316f, 17.259f, 6.056f, 12.525f, 9.431f, 10.059f)
                curveTo(9.788f, 9.806f, 10.153f, 9.572f, 10.547f, 9.384f)
                curveTo(10.838f, 9.244f, 11.334f, 9f, 12f, 9.009f)
                curveTo(12.947f, 9.019f, 13.838f, 9.469f, 14.409f, 10.228f)
                curveTo(14.784f, 10.734f, 15f, 11.344f, 15.009f, 11.981f)
                curveTo(15.009f, 11.962f, 17.306f, 4.519f, 7.509f, 4.519f)
                curveTo(3.394f, 4.519f, 0.009f, 8.428f, 0.009f, 11.85f)
                curveTo(-0.009f, 13.659f, 0.384f, 15.459f, 1.144f, 17.1f)
                curveTo(3.731f, 22.612f, 10.031f, 25.313f, 15.806f, 23.391f)
                curveTo(13.828f, 24.009f, 11.672f, 23.737f, 9.909f, 22.631f)
                close()
            }
            // The last stop sits at 0.67, so beyond about 0.67 × 18.989 ≈ 12.72 units from (2.424,
            // 4.443) the fill stays the final green.
            path(
                fill = Brush.radialGradient(
                    colorStops = arrayOf(
                        0f to Color(0xFF35C1F1),
                        0.11f to Color(0xFF34C1ED),
                        0.23f to Color(0xFF2FC2DF),
                        0.31f to Color(0xFF2BC3D2),
                        0.67f to Color(0xFF36C752),
                    ),
                    center = Offset(2.424f, 4.443f),
                    radius = 18.989f
                ),
                fillAlpha = 1f,
                strokeAlpha = 1f,
            ) {
                // The third outline spans the top of the viewport, from the left edge at (0,
                // 11.831) to the right edge at (24, 10.247). It is drawn after the first two
                // paths, so it paints over any area they share.
                moveTo(14.278f, 13.959f)
                curveTo(14.203f, 14.053f, 13.969f, 14.194f, 13.969f, 14.494f)
                curveTo(13.969f, 14.738f, 14.128f, 14.972f, 14.409f, 15.169f)
                curveTo(15.759f, 16.106f, 18.3f, 15.984f, 18.309f, 15.984f)
                curveTo(19.313f, 15.984f, 20.288f, 15.712f, 21.15f, 15.206f)
                curveTo(22.913f, 14.175f, 24.0f, 12.291f, 24.0f, 10.247f)
                curveTo(24.028f, 8.147f, 23.25f, 6.75f, 22.941f, 6.131f)
                curveTo(20.953f, 2.241f, 16.659f, 0.0f, 12.0f, 0.0f)
                curveTo(5.438f, 0.0f, 0.094f, 5.269f, 0.0f, 11.831f)
                curveTo(0.047f, 8.409f, 3.45f, 5.644f, 7.5f, 5.644f)
                curveTo(7.828f, 5.644f, 9.703f, 5.672f, 11.438f, 6.591f)
                curveTo(12.966f, 7.397f, 13.772f, 8.363f, 14.325f, 9.328f)
                curveTo(14.906f, 10.331f, 15.009f, 11.587f, 15.009f, 12.094f)
                curveTo(15.009f, 12.591f, 14.756f, 13.341f, 14.278f, 13.959f)
                close()
            }
            // The second color keeps the same RGB as the first but has zero alpha, so this
            // highlight fades out around (22.506, 7.257) over 9.124 units instead of turning dark.
            path(
                fill = Brush.radialGradient(
                    colorStops = arrayOf(
                        0f to Color(0xFF66EB6E),
                        1f to Color(0x0066EB6E),
                    ),
                    center = Offset(22.506f, 7.257f),
                    radius = 9.124f
                ),
                fillAlpha = 1f,
                strokeAlpha = 1f,
            ) {
                // This is the third outline again; 24f and 0f here are the same values as 24.0f
                // and 0.0f above.
                moveTo(14.278f, 13.959f)
                curveTo(14.203f, 14.053f, 13.969f, 14.194f, 13.969f, 14.494f)
                curveTo(13.969f, 14.738f, 14.128f, 14.972f, 14.409f, 15.169f)
                curveTo(15.759f, 16.106f, 18.3f, 15.984f, 18.309f, 15.984f)
                curveTo(19.313f, 15.984f, 20.288f, 15.712f, 21.15f, 15.206f)
                curveTo(22.913f, 14.175f, 24f, 12.291f, 24f, 10.247f)
                curveTo(24.028f, 8.147f, 23.25f, 6.75f, 22.941f, 6.131f)
                curveTo(20.953f, 2.241f, 16.659f, 0f, 12f, 0f)
                curveTo(5.438f, 0f, 0.094f, 5.269f, 0f, 11.831f)
                curveTo(0.047f, 8.409f, 3.45f, 5.644f, 7.5f, 5.644f)
                curveTo(7.828f, 5.644f, 9.703f, 5.672f, 11.438f, 6.591f)
                curveTo(12.966f, 7.397f, 13.772f, 8.363f, 14.325f, 9.328f)
                curveTo(14.906f, 10.331f, 15.009f, 11.587f, 15.009f, 12.094f)
                curveTo(15.009f, 12.591f, 14.756f, 13.341f, 14.278f, 13.959f)
                close()
            }
        }.build()
        // The assignment above has just set the field, so the `!!` cannot fail here.
        return _BrowserMicrosoftEdge!!
    }
