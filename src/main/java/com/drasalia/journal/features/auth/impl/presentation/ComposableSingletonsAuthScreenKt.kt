package com.drasalia.journal.features.auth.impl.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda here captures no state and is held in a static field, so every caller reuses one
 * instance instead of allocating a new lambda on each recomposition.
 */
object ComposableSingletonsAuthScreenKt {
	//region Unbound static variables
	@JvmField
	var `lambda-1`: @Composable() () -> Unit = @Composable {
		Text("Email")
	}

	/**
	 * The RowScope receiver lets these fill Row-based slots such as Material3 button content. The
	 * plain ones suit slots without a receiver, such as a text field label.
	 */
	@JvmField
	var `lambda-2`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Отправить код снова")
	}

	@JvmField
	var `lambda-3`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Забыли пароль?")
	}

	@JvmField
	var `lambda-4`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Вернуться ко входу")
	}

	@JvmField
	var `lambda-5`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Отправить код")
	}

	@JvmField
	var `lambda-6`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Отправить снова")
	}

	@JvmField
	var `lambda-7`: @Composable() () -> Unit = @Composable {
		Text("Код подтверждения")
	}

	@JvmField
	var `lambda-8`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Подтвердить")
	}

	@JvmField
	var `lambda-9`: @Composable() () -> Unit = @Composable {
		Text("Email")
	}

	@JvmField
	var `lambda-10`: @Composable() () -> Unit = @Composable {
		Text("Код восстановления")
	}

	@JvmField
	var `lambda-11`: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Обновить пароль")
	}
	//endregion
}
