package ir.tordarex.printer

/** INTERNAL prints on the POS device's own printer; EXTERNAL on a printer over the network. */
enum class PrinterServiceType { INTERNAL, EXTERNAL }
