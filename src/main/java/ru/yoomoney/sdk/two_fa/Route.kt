/*
 * Sealed set of serializable navigation destinations, so a when over Route can be exhaustive; the
 * object routes carry no arguments.
 */
package ru.yoomoney.sdk.two_fa

import kotlinx.serialization.Serializable
import ru.yoomoney.sdk.two_fa.domain.SessionType

@Serializable
internal sealed interface Route {
    @Serializable
    data object EntryPoint : Route

    @Serializable
    data object SmsConfirm : Route

    @Serializable
    data object EmailConfirm : Route

    /**
     * SessionType must also be serializable for this route to encode.
     */
    @Serializable
    data class ConfirmationHelp(val sessionType: SessionType) : Route

    /**
     * Holds a SessionType argument, so decoding this route restores that value as well.
     */
    @Serializable
    data class PhoneCall(val nextSessionType: SessionType) : Route
}
