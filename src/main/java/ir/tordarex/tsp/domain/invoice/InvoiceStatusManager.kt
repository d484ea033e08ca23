/*
 * Classifies invoice status strings into display tags and maps each status to its label string.
 * StatusTag lists the statuses of each tag; its companion flattens them into one list in
 * declaration order and records the index range each tag occupies, and get resolves a status by
 * its first index in that list. The outer companion exposes the flattened list and a separate
 * per-status string lookup that does not go through the tags.
 */
package ir.tordarex.tsp.domain.invoice

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ir.tordarex.tsp.R

class InvoiceStatusManager {

    /**
     * Each tag carries its member statuses and the string, background and foreground colour
     * resources used to show it.
     */
    enum class StatusTag(
        val  statuses: List<String>,
        @StringRes val tagStringRes: Int,
        @ColorRes val backgroundColorRes: Int,
        @ColorRes val foregroundColorRes: Int,
    ) {
        SUCCESS(
            listOf(
                "InquiryIntaSuccess"
            ),
            R.string.success,
            R.color.success_background,
            R.color.success_text,
        ),
        PROCESSING(
            listOf(
                "InsertedInDb",
                "ValidationSuccess",
                "SentToIntaSuccess",
                "SentForValidation",
                "SentToInta",
                "SentInquiry",
                "InquiryIntaInProgress",
                "ReadyForSending",
                "CheckByAdmin",
                "InquiryFailed",
                "InquiryError",
                "InquiryIntaNotFound",
                "InquiryIntaTimeout",
                "SentToIntaError",
                "SentToIntaFailed",
            ),
            R.string.processing,
            R.color.processing_background,
            R.color.processing_text,
        ),
        VALIDATION_FAILURE(
            listOf(
                "ValidationFailed",
                "InvoiceIncorrectFields",
            ),
            R.string.validator_failure,
            R.color.validation_failure_background,
            R.color.validation_failure_text,
        ),
        FAILURE(
            listOf(
                "InquiryIntaFailed",
                "InquiryIntaNotFound",
            ),
            R.string.failure,
            R.color.failure_background,
            R.color.failure_text,
        ),
        UNDEFINED(
            listOf(
            ),
            R.string.undefined,
            R.color.undefined_background,
            R.color.undefined_text,
        );

        companion object {
            /**
             * Flattened in declaration order into 20 entries; "InquiryIntaNotFound" appears twice,
             * once in PROCESSING and once in FAILURE.
             */
            internal val statusTagList = entries.map(StatusTag::statuses).flatten()

            // Number of statuses of each tag, in declaration order
            private val statusTagSizes: List<Int> = entries.map{ it.statuses.size }

            // Index range of each tag's statuses within statusTagList
            private val statusTagListRanges: List<IntRange>

            init {
                // Seeding with -1..-1 makes the first tag start at index 0; the seed is dropped
                // afterwards.
                val ranges: ArrayList<IntRange> = arrayListOf(IntRange(-1, -1))
                statusTagSizes.forEach {
                    val r = ranges.last()
                    // Each range starts right after the previous end: sizes 1, 15, 2, 2, 0 give
                    // 0..0, 1..15, 16..17, 18..19 and the empty 20..19 for UNDEFINED.
                    ranges.add(IntRange(r.last + 1, r.last + it))
                }
                // Because the ranges are built from entries, position n matches the tag with
                // ordinal n, which get relies on.
                statusTagListRanges = ranges.drop(1)
            }

            fun get(status: String): StatusTag {
                // indexOf returns the first match, so "InquiryIntaNotFound" lands at index 12 and
                // resolves to PROCESSING, never FAILURE; an unknown status gives -1.
                val i = statusTagList.indexOf(status)

                // -1 falls in none of the ranges, so any status not listed in a tag becomes
                // UNDEFINED.
                return when(i) {
                    in statusTagListRanges[SUCCESS.ordinal] -> SUCCESS
                    in statusTagListRanges[PROCESSING.ordinal] -> PROCESSING
                    in statusTagListRanges[VALIDATION_FAILURE.ordinal] -> VALIDATION_FAILURE
                    in statusTagListRanges[FAILURE.ordinal] -> FAILURE
                    else -> UNDEFINED
                }
            }
        }
    }

    companion object {

        /**
         * Returns the flattened list as is, so "InquiryIntaNotFound" is included twice.
         */
        fun getInvoiceStatuses(): List<String> {
            return StatusTag.statusTagList
        }

        /**
         * Matches the exact, case-sensitive string; some statuses map to differently named
         * resources, e.g. "SentToIntaError" to IntaError, and anything unmatched gets the
         * undefined label.
         */
        fun invoiceStatusStringRes(status:String):Int{
            when(status){
                "InsertedInDb" -> {
                    return R.string.InsertedInDb
                }
                "SentForValidation" -> {
                    return R.string.SentForValidation
                }
                "ValidationSuccess" -> {
                    return R.string.ValidationSuccess
                }
                "ValidationFailed" -> {
                    return R.string.ValidationFailed
                }
                "ReadyForSending" -> {
                    return R.string.ReadyForSending
                }
                "SentToInta" -> {
                    return R.string.SentToInta
                }
                "CheckByAdmin" -> {
                    return R.string.CheckByAdmin
                }
                "SentToIntaError" -> {
                    return R.string.IntaError
                }
                "SentToIntaFailed" -> {
                    return R.string.IntaFailed
                }

                "SentToIntaSuccess" -> {
                    return R.string.IntaSuccess

                }
                "NoFurtherActionIsRequired" -> {
                    // This status has a label here but belongs to no StatusTag, so its tag is
                    // UNDEFINED.
                    return R.string.NoFurtherActionIsRequired

                }
                "InvoiceIncorrectFields" -> {
                    return R.string.InvoiceIncorrectFields

                }
                "InquiryFailed" -> {
                    return R.string.InquiryFailed
                }
                "InquiryError" -> {
                    return R.string.InquiryError
                }
                "SentInquiry" -> {
                    return R.string.SentInquiry
                }
                "InquiryIntaSuccess" -> {
                    return R.string.InquiryIntaSuccess
                }
                "InquiryIntaFailed" -> {
                    return R.string.InquiryIntaFailed
                }
                "InquiryIntaInProgress" -> {
                    return R.string.InquiryIntaPending
                }
                "InquiryIntaTimeout" -> {
                    return R.string.InquiryIntaTimeOut
                }
                "InquiryIntaNotFound" -> {
                    return R.string.InquiryIntaNotFound
                }
                else -> {
                    return R.string.undefined
                }
            }
        }
    }
}
