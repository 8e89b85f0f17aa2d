/*
 * Checks the first screen is sign-in and renders the window to target/start.png; native graphics
 * mode makes the drawing produce real pixels.
 */
package com.drasalia.journal

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : JournalTest() {
    @Test
    fun startShowsSignInAndSavesPicture() {
        shows("Войти")
        shows("Забыли пароль?")
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
