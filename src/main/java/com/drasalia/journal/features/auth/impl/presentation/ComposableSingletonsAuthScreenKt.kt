/*
 * Holds shared composable lambdas that each draw one fixed Text caption for the auth screen.
 * Fields typed `() -> Unit` serve as field labels, and those with a `RowScope` receiver fit a
 * Material button's content slot. Each lambda is built once with the object and reused by every
 * caller.
 */
package com.drasalia.journal.features.auth.impl.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsAuthScreenKt {
	//region Unbound static variables
	@JvmField
	var emailLabel: @Composable() () -> Unit = @Composable {
		Text("Email")
	}

	/**
	 * Being a public `var`, any reassignment changes the caption for every later composition that
	 * reads this field.
	 */
	@JvmField
	var resendSignUpCodeButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Отправить код снова")
	}

	@JvmField
	var forgotPasswordButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Забыли пароль?")
	}

	@JvmField
	var backToSignInButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Вернуться ко входу")
	}

	@JvmField
	var sendRecoveryCodeButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Отправить код")
	}

	@JvmField
	var resendRecoveryCodeButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Отправить снова")
	}

	@JvmField
	var confirmationCodeLabel: @Composable() () -> Unit = @Composable {
		Text("Код подтверждения")
	}

	@JvmField
	var confirmButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Подтвердить")
	}

	@JvmField
	var recoveryEmailLabel: @Composable() () -> Unit = @Composable {
		Text("Email")
	}

	@JvmField
	var recoveryCodeLabel: @Composable() () -> Unit = @Composable {
		Text("Код восстановления")
	}

	@JvmField
	var updatePasswordButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
		Text("Обновить пароль")
	}
	//endregion
}
