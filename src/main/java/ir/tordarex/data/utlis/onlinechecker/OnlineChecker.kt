package ir.tordarex.data.utlis.onlinechecker

import javax.inject.Inject

/** Tells whether the device is online; the screens that have it injected keep it for their calls. */
class OnlineChecker @Inject constructor()
