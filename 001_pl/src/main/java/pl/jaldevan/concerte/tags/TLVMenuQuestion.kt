/*
 * Groups message display entries with an optional waiting time, null by default; the constructor
 * validates neither.
 */
package pl.jaldevan.concerte.tags

data class TLVMenuQuestion(
    val messageLines: List<TLVMessageDisplay>,
    val waitingTime: TLVWaitingTime? = null
) {
    companion object {
        const val MIN_LENGTH: Int = 1
        const val MAX_LENGTH: Int = 200
        const val TAG: String = "ZA"
    }
}
