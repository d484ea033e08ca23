/*
 * Checks, without driving the UI, resources and constants that the app relies on. They are the
 * mapping from statuses to tags and labels, the restaurant defaults that override the user's
 * choices, and the build variant. Also checked are that each view binding inflates and the data
 * module's string ids and texts.
 */
package ir.tordarex.tsp

import android.view.LayoutInflater
import ir.tordarex.domain.user.defaults.UserDefaultValues
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.constants.AnalyticsConstants
import ir.tordarex.tsp.databinding.DialogTableNumberBinding
import ir.tordarex.tsp.databinding.FragmentPrimaryInfoBinding
import ir.tordarex.tsp.databinding.ViewPosInvoiceSummaryReceiptBinding
import ir.tordarex.tsp.databinding.ViewPosRestaurantOrderReceiptBinding
import ir.tordarex.tsp.databinding.ViewPosRestaurantOrderStuffItemBinding
import ir.tordarex.tsp.databinding.ViewPosRestaurantSummaryItemBinding
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager
import ir.tordarex.tsp.domain.invoice.InvoiceStatusManager.StatusTag
import ir.tordarex.tsp.domain.variant.DeviceType
import ir.tordarex.tsp.domain.variant.TspBusiness
import ir.tordarex.tsp.domain.variant.VariantUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies a real application and resources, so strings, colours and layouts resolve
 * as they do on a device.
 */
@RunWith(RobolectricTestRunner::class)
class BuildTest {
    /**
     * The app theme is set because the Material views in the inflated layouts, and colours that
     * depend on the theme, need it.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Tsp) }

    @Test
    fun statusTagsGroupTheStatusesWithTheirLabelsAndColours() {
        // Each status name maps to one tag. NoFurtherActionIsRequired has a label of its own, yet
        // its tag is UNDEFINED.
        assertEquals(StatusTag.SUCCESS, StatusTag.get("InquiryIntaSuccess"))
        assertEquals(StatusTag.PROCESSING, StatusTag.get("SentToIntaFailed"))
        assertEquals(StatusTag.VALIDATION_FAILURE, StatusTag.get("InvoiceIncorrectFields"))
        assertEquals(StatusTag.FAILURE, StatusTag.get("InquiryIntaFailed"))
        assertEquals(StatusTag.PROCESSING, StatusTag.get("InquiryIntaNotFound"))
        assertEquals(StatusTag.UNDEFINED, StatusTag.get("NoFurtherActionIsRequired"))
        StatusTag.entries.forEach {
            assertTrue(context.getString(it.tagStringRes).isNotEmpty())
            // Each tag needs a non-empty label and different background and foreground colours.
            assertNotEquals(context.getColor(it.backgroundColorRes), context.getColor(it.foregroundColorRes))
        }
        assertEquals("Undefined", context.getString(StatusTag.UNDEFINED.tagStringRes))
        // There are twenty entries in all, with InquiryIntaNotFound listed twice, so a list
        // without that duplicate fails here.
        assertEquals(20, InvoiceStatusManager.getInvoiceStatuses().size)
        assertEquals(2, InvoiceStatusManager.getInvoiceStatuses().count { it == "InquiryIntaNotFound" })
    }

    @Test
    fun statusLabels() {
        assertEquals(R.string.IntaError, InvoiceStatusManager.invoiceStatusStringRes("SentToIntaError"))
        assertEquals(R.string.InquiryIntaPending, InvoiceStatusManager.invoiceStatusStringRes("InquiryIntaInProgress"))
        // A status with no mapping falls back to the undefined label.
        assertEquals(R.string.undefined, InvoiceStatusManager.invoiceStatusStringRes("Unknown"))
        assertEquals("No further action is required", context.getString(InvoiceStatusManager.invoiceStatusStringRes("NoFurtherActionIsRequired")))
    }

    @Test
    fun restaurantDefaultsWinOverTheUsersInvoiceTypeAndPattern() {
        // The invoice type is 2 whatever the user chose, whether 1 or none. The pattern is 1 even
        // when the user chose 3, and changing either is switched off.
        assertEquals(2, UserDefaultValues.getBusinessInty(1))
        assertEquals(2, UserDefaultValues.getBusinessInty(null))
        assertEquals(1, UserDefaultValues.getBusinessInp(3))
        assertFalse(UserDefaultValues.canChangeIntyAndInp())
        // Only pattern 1 sell is offered, together with invoice types 1 and 2.
        assertEquals(listOf(InpType.PATTERN_1_SELL), UserDefaultValues.getDomainValidInpList())
        assertEquals(listOf(IntyType.INVOICE_TYPE_1, IntyType.INVOICE_TYPE_2), UserDefaultValues.getDomainValidIntyList())
        // Category view, quick payment, favourites and stock management are all on by default.
        assertTrue(UserDefaultValues.getShowCategoryEnabledByDefault() && UserDefaultValues.getDefaultQuickPaymentEnabled())
        assertTrue(UserDefaultValues.getFavoriteStuffEnabledByDefault() && UserDefaultValues.getStockManagementEnabledByDefault())
    }

    @Test
    fun variantAndAnalyticsConstants() {
        // The build under test is the restaurant POS variant, and AnalyticsConstants.isPos agrees
        // with it.
        assertEquals(TspBusiness.RESTAURANT, VariantUseCase.currentBusiness)
        assertEquals(DeviceType.POS, VariantUseCase.currentDevice)
        assertTrue(AnalyticsConstants.isPos)
        // Only the prefix of the platform string is checked.
        assertTrue(AnalyticsConstants.PLATFORM.startsWith("android-restaurantposdemo-restaurantposdemo-"))
        assertEquals("INVOICE_WORKER", AnalyticsConstants.INVOICE_WORKER_TAG)
    }

    @Test
    fun eachViewBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        DialogTableNumberBinding.inflate(inflater).inputEditText
        FragmentPrimaryInfoBinding.inflate(inflater).layoutForminator
        ViewPosInvoiceSummaryReceiptBinding.inflate(inflater).textViewTotalTaxPayed
        ViewPosRestaurantOrderReceiptBinding.inflate(inflater).tableLayoutStuffList
        ViewPosRestaurantOrderStuffItemBinding.inflate(inflater).textViewQuantity
        ViewPosRestaurantSummaryItemBinding.inflate(inflater).textViewFee
    }

    @Test
    fun theDataModulesStringsKeepTheirIds() {
        // Pins the generated id of generic_exception to a fixed value, along with the English
        // texts of two data-module strings.
        assertEquals(0x7f140131, ir.tordarex.data.R.string.generic_exception)
        assertEquals("Something went wrong, please try again", context.getString(ir.tordarex.data.R.string.generic_exception))
        assertEquals("No connection to the server", context.getString(ir.tordarex.data.R.string.network_error))
    }
}
