/*
 * Picks invoice defaults by the business build flavour. The two Int getters return a code fixed by
 * the flavour when one is defined and otherwise pass the caller's value through. The Boolean
 * getters give feature defaults, and the list getters give the invoice types and patterns offered
 * for selection.
 */
package ir.tordarex.domain.user.defaults

import ir.tordarex.domain.user.BuildConfig
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.IntyType

object UserDefaultValues {

    fun getBusinessInty(inty: Int?): Int? {
        val defaultInty = when (BuildConfig.FLAVOR_business) {
            "restaurant" -> IntyType.INVOICE_TYPE_2.code
            else -> null
        }
        // The flavour's code wins over the argument; under any flavour other than "restaurant" the
        // argument, null included, is returned unchanged.
        return defaultInty ?: inty
    }

    fun getBusinessInp(inp: Int?): Int? {
        val defaultInp = when (BuildConfig.FLAVOR_business) {
            "restaurant" -> InpType.PATTERN_1_SELL.code
            "gold" -> InpType.PATTERN_3_JEWELLERY.code
            else -> null
        }
        // Under "gold" this yields PATTERN_3_JEWELLERY's code whatever inp is; flavours outside
        // the two listed return inp as given.
        return defaultInp ?: inp
    }

    /**
     * Each of these four flag getters has only an else branch, so every flavour yields true.
     */
    fun getShowCategoryEnabledByDefault(): Boolean = when (BuildConfig.FLAVOR_business) {
        else -> true
    }

    fun getDefaultQuickPaymentEnabled(): Boolean = when (BuildConfig.FLAVOR_business) {
        else -> true
    }

    fun getFavoriteStuffEnabledByDefault(): Boolean = when (BuildConfig.FLAVOR_business) {
        else -> true
    }

    fun getStockManagementEnabledByDefault(): Boolean = when (BuildConfig.FLAVOR_business) {
        else -> true
    }

    /**
     * With this build's business flavour, "restaurant", this returns false.
     */
    fun canChangeIntyAndInp(): Boolean = when (BuildConfig.FLAVOR_business) {
        "restaurant" -> false
        "gold" -> false
        else -> true
    }

    /**
     * This list is the same for every flavour.
     */
    fun getDomainValidIntyList(): List<IntyType> {
        return listOf(
            IntyType.INVOICE_TYPE_1, IntyType.INVOICE_TYPE_2
        )
    }

    /**
     * The else branch lists nine patterns; each named flavour narrows it to a single one.
     */
    fun getDomainValidInpList(): List<InpType> {

        // This build's business flavour is "restaurant", so this yields only PATTERN_1_SELL.
        val domainValidInpList = when (BuildConfig.FLAVOR_business) {
            "restaurant" -> listOf(
                InpType.PATTERN_1_SELL
            )

            "gold" -> listOf(
                InpType.PATTERN_3_JEWELLERY
            )

            else -> listOf(
                InpType.PATTERN_1_SELL,
                InpType.PATTERN_2_CURRENCY,
                InpType.PATTERN_3_JEWELLERY,
                InpType.PATTERN_4_CONTRACT,
                InpType.PATTERN_5_SERVICE,
                InpType.PATTERN_6_AIRPLANE_TICKET,
                InpType.PATTERN_7_EXPORT,
                InpType.PATTERN_8_SHIPMENT,
                InpType.PATTERN_11_STOCK
            )
        }

        return domainValidInpList
    }

}
