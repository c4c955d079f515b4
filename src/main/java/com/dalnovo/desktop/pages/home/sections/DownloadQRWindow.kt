/*
 * Shows a fixed-size window that displays a download's QR data, which may be split across several
 * codes, and lets the user step through the parts or copy the full text. DownloadQRWindow opens
 * the window and hands the data to DownloadQRPage. DownloadQRPage builds a code from qrCode and
 * wraps its parts in a render controller. It also creates a player bound to that controller and
 * the composition's coroutine scope. The controller's current index drives the painted image, the
 * segmented bar drawn by RenderParts, and the back and next buttons. The copy button always takes
 * the whole code, not just the part on screen.
 */
package com.dalnovo.desktop.pages.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.v2.WindowBoundsProvider
import androidx.compose.ui.window.v2.WindowPositionProvider
import androidx.compose.ui.window.v2.WindowSizeProvider
import androidx.compose.ui.window.v2.rememberWindowState

import com.dalnovo.desktop.window.custom.CustomWindow
import com.dalnovo.desktop.window.custom.rememberWindowController
import com.dalnovo.resources.Res
import com.dalnovo.shared.pages.home.CopyDownloadAsQRCode
import com.dalnovo.shared.ui.widget.PrimaryMainActionButton
import com.dalnovo.shared.ui.widget.IconActionButton
import com.dalnovo.shared.util.ClipboardUtil
import com.dalnovo.shared.util.div
import com.dalnovo.shared.util.qrcode.QRCodeCreator
import com.dalnovo.shared.util.qrcode.QRCodePlayer
import com.dalnovo.shared.util.qrcode.QRCodeRenderController
import com.dalnovo.shared.util.ui.myColors
import com.dalnovo.shared.util.ui.icon.MyIcons
import com.dalnovo.shared.util.ui.theme.myShapes
import com.dalnovo.shared.util.ui.theme.LocalUiScale
import com.dalnovo.shared.util.ui.theme.mySpacings

import io.github.alexzhirkevich.qrose.rememberQrCodePainter
import io.github.alexzhirkevich.qrose.options.QrBrush
import io.github.alexzhirkevich.qrose.options.QrColors
import io.github.alexzhirkevich.qrose.options.solid

import ir.amirab.util.compose.asStringSource
import ir.amirab.util.compose.resources.myStringResource
import ir.amirab.util.desktop.screen.applyUiScale

@Composable
fun DownloadQRWindow(
    data: CopyDownloadAsQRCode,
    onClose: () -> Unit,
) {
    // The UI scale is read here so the fixed 400 by 450 dp size can go through applyUiScale before
    // the window is placed centered on screen.
    val uiScale = LocalUiScale.current
    // Closing the window only forwards to onClose, and the title comes from data.title, so the
    // caller decides whether the window stays shown.
    CustomWindow(
        state = rememberWindowState(
            initialBoundsProvider = WindowBoundsProvider(
                WindowSizeProvider.Fixed(
                    DpSize(
                        400.dp,
                        450.dp,
                    ).applyUiScale(uiScale)
                ),
                WindowPositionProvider.CenteredOnScreen,
            ),
        ),
        onCloseRequest = onClose,
        controller = rememberWindowController(
            title = data.title.rememberString()
        ),
    ) {
        DownloadQRPage(
            data
        )
    }
}

@Composable
private fun DownloadQRPage(
    state: CopyDownloadAsQRCode,
) {
    val qrCode = state.qrCode
    // Each remember is keyed on the value before it: a new qrCode gives a new code, which gives a
    // new controller, which gives a new player. Unchanged input keeps the same objects across
    // recompositions.
    val code = remember(qrCode) { QRCodeCreator.createQRCode(qrCode) }
    val controller = remember(code) { QRCodeRenderController(code.asList()) }

    val scope = rememberCoroutineScope()
    val player = remember(controller,scope) {
        QRCodePlayer(controller, scope)
    }
    // This is read during composition so the middle button can switch between the pause and resume
    // icons.
    val isPlaying = player.isPlaying()
    // The effect is keyed on the player, so play runs once per player. When the player is replaced
    // or the page leaves composition, stop runs on the old player before any new one starts.
    DisposableEffect(player) {
        player.play()
        onDispose {
            player.stop()
        }
    }
    // The index, total and current QR content are all read from the controller. Moving to another
    // part therefore repaints the image and moves the highlighted segment together.
    val selectedPart = controller.currentIndex
    val total = controller.total
    val painter = rememberQrCodePainter(
        controller.currentQRCode,
        colors = QrColors(
            dark = QrBrush.solid(Color.Black),
            light = QrBrush.solid(Color.White),
        ),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
        ) {
            // fillMaxWidth followed by wrapContentWidth, with aspectRatio 1 and weight 1, keeps
            // the image square and sized by the height left over, centered across the width. The
            // white background and 12 dp padding leave a white margin around the black modules.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .aspectRatio(1f)
                    .weight(1f)
                    .clip(myShapes.defaultRounded)
                    .background(Color.White)
                    .padding(12.dp)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(myColors.surface)
        ) {
            // This is a 1 dp divider drawn in onSurface at 15% alpha, separating the code from the
            // controls below.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(myColors.onSurface / 0.15f)
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
            ) {
                // The part bar and the navigation buttons appear only when the controller is not
                // single. With one part, only the copy button is shown.
                if (!controller.isSingle) {
                    val shape = CircleShape
                    // The bar is half of thumbSize tall and clipped to a pill shape with a
                    // hairline border. Tapping a segment passes its index to selectCurrentIndex.
                    RenderParts(
                        total = total,
                        current = selectedPart,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(mySpacings.thumbSize / 2)
                            .clip(shape)
                            .border(Dp.Hairline, myColors.onSurface / 0.15f, shape)
                            .background(myColors.background, shape),
                        onItemSelected = {
                            controller.selectCurrentIndex(it)
                        }
                    )
                    Spacer(Modifier.height(8.dp))
                }
                Row {
                    if (!controller.isSingle) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            IconActionButton(
                                icon = MyIcons.back,
                                contentDescription = Res.string.back.asStringSource(),
                                onClick = {
                                    controller.previous()
                                }
                            )
                            IconActionButton(
                                icon = if (isPlaying) {
                                    MyIcons.pause
                                } else {
                                    MyIcons.resume
                                },
                                contentDescription = Res.string.pause.asStringSource(),
                                onClick = {
                                    player.togglePlayback()
                                }
                            )
                            IconActionButton(
                                icon = MyIcons.next,
                                contentDescription = Res.string.next.asStringSource(),
                                onClick = {
                                    controller.next()
                                }
                            )
                        }
                    }
                    // The weighted spacer pushes the copy button to the right edge, whether or not
                    // the navigation row is present.
                    Spacer(Modifier.weight(1f))
                    // This copies code.full, so the user gets the complete payload even while a
                    // single part is displayed.
                    PrimaryMainActionButton(
                        text = myStringResource(Res.string.copy),
                        modifier = Modifier,
                        onClick = {
                            ClipboardUtil.copy(
                                code.full
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Splits the row into total equal-weight segments and fills only the one whose index equals
 * current with selectedColor. For example, total 4 with current 2 colors the third segment. A
 * total of 0 draws nothing, and a current outside 0 until total leaves every segment transparent.
 */
@Composable
private fun RenderParts(
    total: Int,
    current: Int,
    modifier: Modifier = Modifier,
    onItemSelected: (Int) -> Unit,
    selectedColor: Color = myColors.primary,
) {
    Row(
        modifier = modifier
    ) {
        for (i in 0 until total) {
            // Keying by index gives each segment a stable identity when total changes.
            key(i) {
                Box(
                    modifier = Modifier
                        .clickable {
                            onItemSelected(i)
                        }
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            if (i == current) {
                                selectedColor
                            } else {
                                Color.Transparent
                            }
                        )
                )
            }
        }
    }
}
