/*
 * Shows the stored printer settings in a form and writes them back on save. onViewCreated reads
 * the user config once and falls back to a new UserConfigEntity when none is stored. It fills the
 * fields from that config's configMeta. The save button then copies that same snapshot with a new
 * ConfigMeta built from the fields, and leaves the screen.
 */
package ir.tordarex.tsp.ui.components.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.tordarex.data.LocalStore
import ir.tordarex.data.model.entity.ConfigMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.tsp.R

/** The printer settings (address, port, dpi, paper width, print on it), kept in the user config. */
class SettingsFragment : Fragment() {
    /**
     * The layout is inflated without attaching it, because the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val store = LocalStore(requireContext())
        val address = view.findViewById<EditText>(R.id.edit_text_printer_address)
        val port = view.findViewById<EditText>(R.id.edit_text_printer_port)
        val dpi = view.findViewById<EditText>(R.id.edit_text_printer_dpi)
        val width = view.findViewById<EditText>(R.id.edit_text_paper_width)
        val external = view.findViewById<CheckBox>(R.id.check_box_print_from_external)
        // This config is read only once, here. The save handler copies this snapshot, so every
        // field except configMeta is kept as it was when the view was made.
        val config = store.userConfig ?: UserConfigEntity()
        config.configMeta.let {
            address.setText(it.printerIpAddr)
            // A missing number leaves its field empty, because setText gets null.
            port.setText(it.printerPort?.toString())
            dpi.setText(it.printerDpi?.toString())
            width.setText(it.printerWidthMM?.toString())
            // A null flag counts as unchecked.
            external.isChecked = it.printFromExternal == true
        }
        view.findViewById<View>(R.id.button_save).setOnClickListener {
            // Empty or non-numeric text in a number field is stored as null; for example, a port
            // of 91o0 gives null. Only the address is trimmed.
            store.userConfig = config.copy(
                configMeta = ConfigMeta(
                    printerIpAddr = address.text.toString().trim(),
                    printerPort = port.text.toString().toIntOrNull(),
                    printFromExternal = external.isChecked,
                    printerDpi = dpi.text.toString().toIntOrNull(),
                    printerWidthMM = width.text.toString().toIntOrNull(),
                )
            )
            // Returns to the screen that opened the settings, after the config has been written.
            findNavController().navigateUp()
        }
    }
}
